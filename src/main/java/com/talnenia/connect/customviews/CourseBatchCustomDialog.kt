package com.talnenia.connect.customviews

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.talnenia.connect.data.model.user.Batche
import com.talnenia.connect.utils.events.CourseBatchEvent
import org.greenrobot.eventbus.EventBus

/** Lets the user pick one of their batches; the choice is posted as a CourseBatchEvent. */
class CourseBatchCustomDialog {
    fun showDialog(context: Context, batches: List<Batche>) {
        AlertDialog.Builder(context)
            .setTitle("Select batch")
            .setItems(batches.map { it.name }.toTypedArray()) { d, which ->
                EventBus.getDefault().post(CourseBatchEvent(batches[which].id))
                d.dismiss()
            }
            .show()
    }
}
