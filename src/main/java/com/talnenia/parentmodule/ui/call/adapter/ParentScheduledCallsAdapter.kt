/*
 * Lists scheduled meetings, one row each, with admin name, student name and formatted start time.
 * onCreateViewHolder inflates rows, onBindViewHolder passes the entry and its position to
 * CallVH.bindData, and getItemCount follows the list size. Accept and reject taps reach the shared
 * DualEventListeners as the row position plus action code 1 or 2.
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
import kotlinx.android.synthetic.main.item_parent_scheduled_calls.view.*

class ParentScheduledCallsAdapter(
    private val list: List<RespFetchAllScheduledMeetings>,
    private val eventListeners: DualEventListeners
) : RecyclerView.Adapter<ParentScheduledCallsAdapter.CallVH>() {

    inner class CallVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(call: RespFetchAllScheduledMeetings, pos: Int) {
            itemView.apply {
                tvTutorName.text = call.adminName
                tvStudentName.text = call.studentName
                // A null startsAt is replaced by an empty string, so the formatter always gets a
                // non-null argument.
                tvTime.text = TimeUtility.getDateTimeFromISO(call.startsAt ?: "")

                // The click listeners are set again on every bind, so a recycled row reports the
                // position it was last bound to.
                ibAccept.setOnClickListener {
                    eventListeners.click(pos, 1)
                }

                ibReject.setOnClickListener {
                    eventListeners.click(pos, 2)
                }
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_parent_scheduled_calls, parent, false)
        return CallVH(view)
    }

    override fun onBindViewHolder(holder: CallVH, pos: Int) {
        holder.bindData(list[pos], pos)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
