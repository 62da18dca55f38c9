package com.talnenia.parentmodule.ui.attendance.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.attendance.RespFetchAllAttendance

/**
 * One row per entry of list; the count always equals list.size, so list must not change size
 * unless the adapter is notified.
 */
class ParentAttendanceAdapter(
    private val list: List<RespFetchAllAttendance>) : RecyclerView.Adapter<ParentAttendanceAdapter.AttendanceVH>() {

    inner class AttendanceVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(attendance: RespFetchAllAttendance) {
            with(itemView) {

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceVH {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed so
        // its layout params apply.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_parent_attendance, parent, false)
        return AttendanceVH(view)
    }

    override fun onBindViewHolder(holder: AttendanceVH, pos: Int) {
        holder.bindData(list[pos])
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
