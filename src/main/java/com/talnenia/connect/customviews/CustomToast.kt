package com.talnenia.connect.customviews

import android.content.Context
import android.widget.Toast

/**
 * Short messages to the user: errors and plain notices.
 */
class CustomToast(private val context: Context) {
    fun showError(message: String?) {
        Toast.makeText(context, message ?: "", Toast.LENGTH_LONG).show()
    }

    fun showMessage(message: String?) {
        Toast.makeText(context, message ?: "", Toast.LENGTH_SHORT).show()
    }
}
