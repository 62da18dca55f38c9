/*
 * Lists upcoming meetings with admin name, student name, a start–end time range and a join chip.
 * Rows are built, bound and counted as in the scheduled-calls adapter.
 */
package com.talnenia.parentmodule.ui.call.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talnenia.connect.admin.model.parent.RespFetchAllScheduledMeetings
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.parentmodule.R
import kotlinx.android.synthetic.main.item_parent_upcoming_calls.view.*

class ParentUpcomingCallsAdapter(
    private val list: List<RespFetchAllScheduledMeetings>,
    private val eventListeners: DualEventListeners
) : RecyclerView.Adapter<ParentUpcomingCallsAdapter.CallVH>() {

    inner class CallVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(call: RespFetchAllScheduledMeetings, pos: Int) {
            itemView.apply {
                tvTutorName.text = call.adminName
                tvStudentName.text = call.studentName
                // Each end is formatted separately, with a null time becoming an empty string, and
                // the two are joined with " - ". A missing endsAt therefore leaves the dash with
                // an empty right side.
                tvTime.text = "${TimeUtility.getDateTimeFromISO(call.startsAt ?: "")} - ${TimeUtility.getDateTimeFromISO(call.endsAt ?: "")}"

                // Join is the only action here and reports the row position with code 1, the same
                // code that accept uses in the scheduled adapter.
                chipJoin.setOnClickListener {
                    eventListeners.click(pos, 1)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_parent_upcoming_calls, parent, false)
        return CallVH(view)
    }

    override fun onBindViewHolder(holder: CallVH, pos: Int) {
        holder.bindData(list[pos], pos)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
