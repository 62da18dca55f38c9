/*
 * Shows one image full-screen from a URL given in the "imgurl" intent extra, with pinch-to-zoom
 * and a back button in a toolbar whose heading is cleared. In onCreate the image is first loaded
 * by Glide, then its matrix is reset, and then the zoom touch handler is attached.
 */
package com.talnenia.connect.ui.parent.doubts.answerdoubt

import android.graphics.Matrix
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.talnenia.connect.utils.ToolbarHelper
import org.koin.android.ext.android.inject

class BigImageActivity : AppCompatActivity() {

    private val toolbarHelper by inject<ToolbarHelper>()
    var url = ""
    var list = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_big_image)

        findViewById<TextView>(R.id.tvToolbarHeading).text = ""
        findViewById<LinearLayout>(R.id.btToolbarBack).setOnClickListener { super.onBackPressed() }

        url = intent.getStringExtra("imgurl")!!
        // With an empty URL nothing is loaded and no touch handler is set, so the image view stays
        // blank.
        if (url.isNotEmpty()) {
            Glide.with(this)
                .load(url).into(findViewById(R.id.imgPinch))
            // Starts from an identity matrix, so zoom gestures begin from an unscaled, unshifted
            // image.
            findViewById<ImageView>(R.id.imgPinch).imageMatrix = Matrix()
            findViewById<ImageView>(R.id.imgPinch).invalidate()
            findViewById<ImageView>(R.id.imgPinch)
                .setOnTouchListener(ImageMatrixTouchHandler(this))
        }

    }

}
