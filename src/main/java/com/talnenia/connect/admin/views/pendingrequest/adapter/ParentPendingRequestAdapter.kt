/*
 * Binds one row per request from the given list, which it neither copies nor changes. Clicks
 * become (position, flag) calls on the DualEventListeners, and the caller decides what each flag
 * does.
 */
package com.talnenia.connect.admin.views.pendingrequest.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.parent.RespFetchParentPendingRequests
import com.talnenia.connect.admin.utility.DualEventListeners

/**
 * Parents' join requests: parent and student of each; on a pending list Approve (flag 1) and
 * Reject (flag 2), on a rejected one Restore (flag 3); a tap on the row shows the details (flag 4).
 */
class ParentPendingRequestAdapter(
    private val list: List<RespFetchParentPendingRequests>,
    private val isPending: Boolean,
    private val listeners: DualEventListeners
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The holder caches no views, so each bind looks them up again with findViewById.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_parent_pending_request, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        // A null name shows as "-".
        view.findViewById<TextView>(R.id.tvParentName).text = list[position].parentName ?: "-"
        view.findViewById<TextView>(R.id.tvStudentName).text = list[position].userName ?: "-"
        // isPending picks which controls show. A pending list shows the Approve/Reject row and
        // hides Restore; a rejected list does the opposite.
        view.findViewById<View>(R.id.llRequestActions).visibility = if (isPending) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.btnRestore).visibility = if (isPending) View.GONE else View.VISIBLE
        // The position is read when the button is clicked, not captured at bind, so after rows
        // move the listener still gets the row's current index. Listeners set on each bind replace
        // those left on a recycled view.
        view.findViewById<View>(R.id.btnApprove).setOnClickListener { listeners.click(holder.adapterPosition, 1) }
        view.findViewById<View>(R.id.btnReject).setOnClickListener { listeners.click(holder.adapterPosition, 2) }
        view.findViewById<View>(R.id.btnRestore).setOnClickListener { listeners.click(holder.adapterPosition, 3) }
        view.setOnClickListener { listeners.click(holder.adapterPosition, 4) }
    }

    override fun getItemCount(): Int = list.size
}
