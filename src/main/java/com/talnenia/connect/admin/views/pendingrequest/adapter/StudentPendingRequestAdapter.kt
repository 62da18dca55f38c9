/*
 * Binds one row per join request, showing a null name or batch as "-". Clicks are reported to the
 * DualEventListeners as (current position, flag). When isPending is false the action row is
 * hidden, so only the row tap (flag 4) remains. There is no Restore button and no flag 3 here.
 */
package com.talnenia.connect.admin.views.pendingrequest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.pendingrequest.RespFetchStudentPendingRequests
import com.talnenia.connect.admin.utility.DualEventListeners

/**
 * Join requests: name and batch of each; on a pending list Approve (flag 1) and Reject (flag 2);
 * a tap on the row shows the details (flag 4).
 */
class StudentPendingRequestAdapter(
    private val list: List<RespFetchStudentPendingRequests.PendingRequest>,
    private val isPending: Boolean,
    private val listeners: DualEventListeners
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder caches no views, so every bind finds them again.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_student_pending_request, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        view.findViewById<TextView>(R.id.tvRequestName).text = list[position].userName ?: "-"
        view.findViewById<TextView>(R.id.tvRequestBatch).text = list[position].batchName ?: "-"
        view.findViewById<View>(R.id.llRequestActions).visibility = if (isPending) View.VISIBLE else View.GONE
        // adapterPosition is read at click time, so the index matches the row even after the list
        // has moved. Each bind replaces the listeners left on a recycled view.
        view.findViewById<View>(R.id.btnApprove).setOnClickListener { listeners.click(holder.adapterPosition, 1) }
        view.findViewById<View>(R.id.btnReject).setOnClickListener { listeners.click(holder.adapterPosition, 2) }
        view.setOnClickListener { listeners.click(holder.adapterPosition, 4) }
    }

    override fun getItemCount(): Int = list.size
}
