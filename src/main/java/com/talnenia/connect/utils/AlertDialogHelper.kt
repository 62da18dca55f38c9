/*
 * Shows a dialog on the given activity. Allow requests the read and write storage permissions
 * under PERMISSION_REQUEST, and Cancel only closes it. The answer comes back to that activity's
 * permission-result callback.
 */
package com.talnenia.connect.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

/** The dialog that asks for the storage permission that downloads and uploads need. */
class AlertDialogHelper(private val context: Context) {
    fun showDialog(activity: Activity) {
        AlertDialog.Builder(activity)
            .setTitle("Permission required")
            .setMessage("Storage permission is required to continue.")
            .setPositiveButton("Allow") { dialog, _ ->
                ActivityCompat.requestPermissions(
                    activity,
                    arrayOf(
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                    ),
                    PERMISSION_REQUEST
                )
                dialog.dismiss()
            }
            .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    companion object {
        /**
         * The request code the permission-result handler must check to recognise this request.
         */
        const val PERMISSION_REQUEST = 101
    }
}
