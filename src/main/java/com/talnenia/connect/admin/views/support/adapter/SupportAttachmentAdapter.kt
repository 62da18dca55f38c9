/*
 * Lists attachments from a list shared with the caller, showing each file name and a label for its
 * kind. New files go through addElement, which appends the file and notifies only the new last
 * row.
 */
package com.talnenia.connect.admin.views.support.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.support.AttachmentType
import com.talnenia.connect.admin.views.support.SupportAttachment

/** The files attached to a support issue, with their kind. */
class SupportAttachmentAdapter(
    private val list: ArrayList<SupportAttachment>
) : RecyclerView.Adapter<SupportAttachmentAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvAttachmentName)
        val tvType: TextView = itemView.findViewById(R.id.tvAttachmentType)
    }

    /**
     * Adding to a list of size 2 puts the item at index 2 and notifies that position. Adding to
     * the list directly would not refresh the rows.
     */
    fun addElement(attachment: SupportAttachment) {
        list.add(attachment)
        notifyItemInserted(list.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_support_attachment, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = list[position]
        holder.tvName.text = attachment.name
        holder.tvType.setText(
            when (attachment.type) {
                AttachmentType.IMAGE -> R.string.ah_attachment_image
                AttachmentType.VIDEO -> R.string.ah_attachment_video
                AttachmentType.DOCUMENT -> R.string.ah_attachment_document
            }
        )
    }

    override fun getItemCount(): Int = list.size
}
