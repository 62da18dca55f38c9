/*
 * Shows pending ReqStoreSubmission attachments as "name (size)" rows, each with a remove action.
 * The adapter never changes its own list. It only tells the listener which position was tapped, so
 * the owner must remove the item and notify the adapter.
 */
package com.talnenia.connect.views.assignment.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.assignment.ReqStoreSubmission
import com.talnenia.connect.admin.utility.EventListeners

/** Uploaded files waiting to be submitted; removing one reports its position. */
class AssignmentToBeUploadedAdapter(
    private val list: ArrayList<ReqStoreSubmission.Attachement>,
    private val context: Context,
    private val listener: EventListeners
) : RecyclerView.Adapter<AssignmentFileHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AssignmentFileHolder.create(context, parent)

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AssignmentFileHolder, position: Int) {
        holder.bind("${list[position].name} (${list[position].size})", context.getString(R.string.hw_remove)) {
            // adapterPosition is read at tap time, so it follows moves made after binding.
            listener.click(holder.adapterPosition)
        }
    }
}
