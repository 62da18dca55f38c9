/*
 * Lists tutors as item_parent_call_tutor rows with a name, a batch and up to three contact
 * buttons. Which buttons appear depends on the tutor's phone and on flags read from Prefs at every
 * bind. A tap reports the row position and a channel code to DualEventListeners.click.
 */
package com.talnenia.parentmodule.ui.tutor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.tutor.AdminFacultyDetails
import kotlinx.android.synthetic.main.item_parent_call_tutor.view.*

class ParentCallTutorAdapter(
    private val list: List<AdminFacultyDetails>,
    private val eventListeners: DualEventListeners
) : RecyclerView.Adapter<ParentCallTutorAdapter.TutorVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TutorVH {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_parent_call_tutor, parent, false)
        return TutorVH(view)
    }

    override fun onBindViewHolder(holder: TutorVH, pos: Int) {
        holder.bindData(list[pos], pos)
    }

    override fun getItemCount(): Int = list.size

    inner class TutorVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(tutor: AdminFacultyDetails, pos: Int) {
            itemView.tvName.text = tutor.name
            itemView.tvBatch.text = tutor.batchName

            // The batch line is hidden when the batch name is null, empty or whitespace.
            itemView.tvBatch.isVisible = !tutor.batchName.isNullOrBlank()

            // Phone and WhatsApp each need a non-blank phone and their own flag; an unset flag
            // reads as true, so both buttons show by default.
            itemView.ibCallPhone.isVisible = !tutor.phone.isNullOrBlank() && Prefs.getBoolean("is_phone_call_allowed", true)
            itemView.ibWhatsapp.isVisible = !tutor.phone.isNullOrBlank() && Prefs.getBoolean("is_whatsapp_allowed", true)
            // Zoom ignores the phone number and depends on its flag alone.
            itemView.ibCallZoom.isVisible = Prefs.getBoolean("is_zoom_call_allowed", true)

            // Channel codes sent with the position are 1 for Zoom, 2 for a phone call and 3 for
            // WhatsApp.
            itemView.ibCallZoom.setOnClickListener(fun(view: View?) {
                eventListeners.click(pos, 1)
            })
            itemView.ibCallPhone.setOnClickListener(fun(view: View?) {
                eventListeners.click(pos, 2)
            })
            itemView.ibWhatsapp.setOnClickListener(fun(view: View?) {
                eventListeners.click(pos, 3)
            })
        }
    }
}
