/*
 * Binds a fixed list of homework submission attachments into a RecyclerView, one row per
 * attachment showing its name, formatted creation date and a download chip. The adapter handles no
 * downloads itself: tapping the chip reports only the row position to the shared EventListeners,
 * so the receiver gets an index into the list rather than the attachment.
 */
package com.talnenia.parentmodule.ui.homework.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.homework.RespFetchHomeworkSubmissions

class ParentHomeworkSubmissionsAdapter(
    private val list: List<RespFetchHomeworkSubmissions.Attachement>,
    private val eventListeners: EventListeners
) : RecyclerView.Adapter<ParentHomeworkSubmissionsAdapter.SubmissionVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubmissionVH {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_parent_homework_submission, parent, false)
        return SubmissionVH(itemView)
    }

    override fun onBindViewHolder(holder: SubmissionVH, position: Int) {
        holder.bindData(list[position], position)
    }

    override fun getItemCount(): Int = list.size

    inner class SubmissionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(attachment: RespFetchHomeworkSubmissions.Attachement, pos: Int) {
            itemView.findViewById<TextView>(R.id.tvName).text = attachment.name
            // A null created_at is passed to TimeUtility as an empty string rather than skipping
            // the date view.
            itemView.findViewById<TextView>(R.id.tvDate).text =
                TimeUtility.getDateText(attachment.created_at ?: "")

            // The chip is hidden when url is null, empty or whitespace only, so a row with nothing
            // to download cannot fire a click.
            itemView.findViewById<Chip>(R.id.chipDownload).visibility =
                if (attachment.url.isNullOrBlank()) View.GONE else View.VISIBLE
            // The listener is replaced on every bind, so a recycled row reports the position it
            // was last bound to.
            itemView.findViewById<Chip>(R.id.chipDownload).setOnClickListener {
                eventListeners.click(pos)
            }
        }
    }
}
