/*
 * Shows each batch filter as a checkable row. A tap flips isSelected in place on the list's own
 * objects, so whoever holds that list sees the choice at once, without a callback.
 */
package com.talnenia.connect.admin.views.pendingrequest.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.admin.model.pendingrequest.RespFetchStudentPendingRequests

/** The batches to narrow the requests to; a tap picks or drops one. */
class PendingBatchFilterAdapter(
    private val list: List<RespFetchStudentPendingRequests.PendingBatchFilter>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because the platform's simple_list_item_multiple_choice layout has a
        // CheckedTextView as its root.
        val view = holder.itemView as CheckedTextView
        view.text = list[position].batchName
        view.isChecked = list[position].isSelected
        view.setOnClickListener {
            list[holder.adapterPosition].isSelected = !list[holder.adapterPosition].isSelected
            // Rebinding the row shows the new check state.
            notifyItemChanged(holder.adapterPosition)
        }
    }

    override fun getItemCount(): Int = list.size
}
