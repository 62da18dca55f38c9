/*
 * Lists a homework's GenericAttachment files in AssignmentFileHolder rows. The same holder is
 * shared with the submission and to-be-uploaded adapters. Each row shows the file name and a
 * download action. That action passes the file's url and name to AssignmentDetailActivity's static
 * assignmentDetailInterface, with a null url or name sent as an empty string.
 */
package com.talnenia.connect.views.assignment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.views.assignment.activity.AssignmentDetailActivity
import com.talnenia.connect.views.assignment.model.GenericAttachment

/** The homework's own files; each can be downloaded. */
class AssignmentAttachmentAdapter(private val list: ArrayList<GenericAttachment>, private val context: Context) :
    RecyclerView.Adapter<AssignmentFileHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AssignmentFileHolder.create(context, parent)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AssignmentFileHolder, position: Int) {
        val file = list[position]
        holder.bind(file.name, context.getString(R.string.hw_download)) {
            // The interface is read from a static field at tap time, so AssignmentDetailActivity
            // must have set it before any row is tapped.
            AssignmentDetailActivity.assignmentDetailInterface.onDownload(file.url.orEmpty(), file.name.orEmpty())
        }
    }
}

/** A file row: its name and one action. */
class AssignmentFileHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
    fun bind(name: String?, action: String?, onAction: () -> Unit) {
        itemView.findViewById<TextView>(R.id.tvFileName).text = name
        itemView.findViewById<TextView>(R.id.tvFileAction).apply {
            text = action
            // A null action hides the button, which is how the submission adapter drops delete
            // when canDelete is false; the click listener is still attached.
            visibility = if (action == null) android.view.View.GONE else android.view.View.VISIBLE
            setOnClickListener { onAction() }
        }
    }

    companion object {
        fun create(context: Context, parent: ViewGroup) =
            AssignmentFileHolder(LayoutInflater.from(context).inflate(R.layout.item_assignment_file, parent, false))
    }
}
