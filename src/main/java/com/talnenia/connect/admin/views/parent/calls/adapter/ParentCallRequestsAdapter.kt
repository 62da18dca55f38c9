/*
 * Binds each parent's call request to a row showing the parent, the student and the message. Taps
 * on the row's two buttons go to a DualEventListeners with the row's position and a flag. The
 * listener resolves that position against its own list, so it has to be given the same list as
 * this adapter.
 */
package com.talnenia.connect.admin.views.parent.calls.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.parent.RespFetchParentRequestedMeetings
import com.talnenia.connect.admin.utility.DualEventListeners

/** One row per parent's call request; its buttons report the row and 1 (schedule) or 2 (delete). */
class ParentCallRequestsAdapter(
    private val list: List<RespFetchParentRequestedMeetings>,
    private val eventListeners: DualEventListeners
) : RecyclerView.Adapter<ParentCallRequestsAdapter.RequestVH>() {

    inner class RequestVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(request: RespFetchParentRequestedMeetings, pos: Int) {
            itemView.findViewById<TextView>(R.id.tvParentName).text = request.parentName
            itemView.findViewById<TextView>(R.id.tvStudentName).text = request.studentName
            itemView.findViewById<TextView>(R.id.tvMessage).text = request.message
            // Listeners are set afresh on each bind, so a recycled row reports its new position
            // and not the one it had before.
            itemView.findViewById<View>(R.id.btnSchedule).setOnClickListener { eventListeners.click(pos, 1) }
            itemView.findViewById<View>(R.id.btnDelete).setOnClickListener { eventListeners.click(pos, 2) }
        }
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        RequestVH(LayoutInflater.from(parent.context).inflate(R.layout.item_call_request, parent, false))

    override fun onBindViewHolder(holder: RequestVH, pos: Int) = holder.bindData(list[pos], pos)

    override fun getItemCount() = list.size
}
