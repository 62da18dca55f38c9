/*
 * Shows a title-less, cancelable dialog that lists the given emails in a vertical RecyclerView.
 * Taps come back from the adapter as a position plus flags, and the flags decide which
 * EventListeners method is called before the dialog closes.
 */
package com.talnenia.connect.admin.views.zoom.fragment

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.zoom.adapter.ZoomLicenseAdapter

class ZoomLicenseDialog {
    fun showDialog(activity: Context, emailList: ArrayList<String>, mListener: EventListeners) {
        val dialog = Dialog(activity)
        // Android requires window features to be requested before the content view is set, so this
        // call has to stay ahead of setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.zoom_license_dialog_layout)

        // The cast is to a non-null type, so the layout must contain rvLicense.
        val rvLicense = dialog.findViewById<View>(R.id.rvLicense) as RecyclerView

        rvLicense.layoutManager = LinearLayoutManager(activity)

        val zoomLicenseAdapter =
            ZoomLicenseAdapter(activity,emailList) { pos,callEvent,chatEvent, message ->

            if (callEvent){
                mListener.getZoomidEvent(pos)
                dialog.dismiss()
            }
            if (message){
                    mListener.getMessages(pos)
                    dialog.dismiss()
            }

        }
        rvLicense.adapter = zoomLicenseAdapter

        dialog.show()
    }
}
