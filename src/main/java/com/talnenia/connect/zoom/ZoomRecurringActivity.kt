package com.talnenia.connect.zoom

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R

/**
 * Shown when a session of a recurring Zoom class ends: the student joins the class again (with the
 * same keys and meeting) or leaves.
 */
class ZoomRecurringActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_recurring)
        findViewById<Button>(R.id.btRejoin).setOnClickListener {
            startActivity(Intent(this, ZoomCallActivity::class.java).putExtras(intent).putExtra("recurring", true))
            finish()
        }
        findViewById<Button>(R.id.btExit).setOnClickListener { finish() }
    }
}
