package com.talnenia.connect.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.alvalix.talnenia.R

/** Fills a screen's new_toolbar: its heading and the back button. */
class ToolbarHelper(private val context: Context, private val utils: Utils) {

    fun setToolbarBackButton(activity: Activity, title: String) {
        activity.findViewById<TextView>(R.id.tvToolbarHeading)?.text = title
        activity.findViewById<View>(R.id.btToolbarBack)?.setOnClickListener { activity.onBackPressed() }
    }
}
