package com.talnenia.connect.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.alvalix.talnenia.R

/** Fills a screen's new_toolbar: its heading and the back button. */
class ToolbarHelper(private val context: Context, private val utils: Utils) {

    /** [isSearchVisible] is accepted for the callers that pass it; new_toolbar has no search button. */
    fun setToolbarBackButton(activity: Activity, title: String, isSearchVisible: Boolean = false) {
        activity.findViewById<TextView>(R.id.tvToolbarHeading)?.text = title
        activity.findViewById<View>(R.id.btToolbarBack)?.setOnClickListener { activity.onBackPressed() }
    }

    /** The same for a fragment's own toolbar inside [view]; its back button shows only when [showBack]. */
    fun setToolbarInFragment(view: View, activity: Activity, title: String, showBack: Boolean) {
        view.findViewById<TextView>(R.id.tvToolbarHeading)?.text = title
        view.findViewById<View>(R.id.btToolbarBack)?.apply {
            visibility = if (showBack) View.VISIBLE else View.GONE
            setOnClickListener { activity.onBackPressed() }
        }
    }
}
