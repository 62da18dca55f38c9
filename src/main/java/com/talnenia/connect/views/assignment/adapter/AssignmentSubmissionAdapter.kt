/*
 * Lists the student's handed-in attachments in AssignmentFileHolder rows labelled "name (size)".
 * When canDelete is false the action text is null, so the holder hides the button. Otherwise a tap
 * sends the attachment's _id, or an empty string, to AssignmentDetailActivity's
 * assignmentDetailInterface.onDelete.
 */
package com.talnenia.connect.views.assignment.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.assignment.RespFetchStudentSubmission
import com.talnenia.connect.views.assignment.activity.AssignmentDetailActivity

/** The files the student has handed in; while the homework is open ([canDelete]) each can be removed. */
class AssignmentSubmissionAdapter(
    private val list: List<RespFetchStudentSubmission.Attachement>,
    private val canDelete: Boolean,
    private val context: Context
) : RecyclerView.Adapter<AssignmentFileHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AssignmentFileHolder.create(context, parent)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AssignmentFileHolder, position: Int) {
        val file = list[position]
        // A null name or size is printed as "null" inside the label.
        holder.bind("${file.name} (${file.size})", if (canDelete) context.getString(R.string.hw_delete) else null) {
            AssignmentDetailActivity.assignmentDetailInterface.onDelete(file._id.orEmpty())
        }
    }
}
