package com.talnenia.connect.views.homepage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R

/** A screen with a toolbar (its title and a back button) and a line saying what the screen is for. */
open class SimpleScreenActivity(private val titleRes: Int, private val descriptionRes: Int) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_screen)
        findViewById<TextView>(R.id.tvToolbarHeading).setText(titleRes)
        findViewById<View>(R.id.btToolbarBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvSimpleScreenDescription).setText(descriptionRes)
    }
}
