/*
 * Shows a dialog with no title and two cards for choosing ascending or descending order. The card
 * matching the current filterValue is highlighted, and tapping either card reports its value to
 * mListener, then closes the dialog.
 */
package com.talnenia.connect.views.content

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.Window
import androidx.cardview.widget.CardView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.EventListeners

public class SortDialog(val mListener : EventListeners, val filterValue : Int) {
    fun showDialog(activity: Context) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.sort_dialog_layout)

        val cdAsc = dialog.findViewById<View>(R.id.cdAscending) as CardView
        val cdDes = dialog.findViewById<View>(R.id.cdDescending) as CardView

        // -1 highlights ascending and 1 highlights descending. Any other value leaves both cards
        // with the colors set in the layout.
        if(filterValue == -1) {
            cdAsc.setCardBackgroundColor(Color.parseColor("#0088ff"))
            cdDes.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        else if(filterValue == 1) {
            cdAsc.setCardBackgroundColor(Color.parseColor("#FFFFFF"))
            cdDes.setCardBackgroundColor(Color.parseColor("#0088ff"))
        }


        cdAsc.setOnClickListener {
            // Tapping a card reports the same value that highlights it, -1 here and 1 for
            // descending.
            mListener.click(-1)
            dialog.dismiss()
        }

        cdDes.setOnClickListener {
            mListener.click(1)
            dialog.dismiss()
        }

        dialog.show(
        )
    }
}
