/*
 * Shows a dialog titled with the item's name. Choosing Download calls the listener with position
 * 0, and Cancel just closes it.
 */
package com.talnenia.connect.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.talnenia.connect.admin.model.content.FoldersItem
import com.talnenia.connect.admin.utility.EventListeners

/** For a document the app can't show: offers to download it. */
class ContentDownloadDialog {
    /**
     * No download happens here; the listener does that work.
     */
    fun showDialog(context: Context, item: FoldersItem, listener: EventListeners) {
        AlertDialog.Builder(context)
            .setTitle(item.name)
            .setMessage("This document can't be opened here. Download it?")
            .setPositiveButton("Download") { _, _ -> listener.click(0) }
            .setNegativeButton("Cancel", null)
            .show()
    }
}
