/*
 * A RecyclerView adapter that lists per-date attendance rows, each with offline and online class
 * totals and attended counts, from a list of DataItem. The list type allows null entries, but
 * onBindViewHolder asserts each bound entry is non-null. bindData reads the date and both nested
 * attendance blocks straight into the views of item_parent_attendance_list.
 */
package com.talnenia.parentmodule.ui.attendance.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnenia.connect.utils.TimeUtility
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.attendance.DataItem

class ParentAttendanceListAdapter(
    private val list: List<DataItem?>) : RecyclerView.Adapter<ParentAttendanceListAdapter.AttendanceVH>() {

    inner class AttendanceVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(attendance: DataItem) {
            with(itemView) {
                // A missing date is passed to TimeUtility as an empty string rather than skipped.
                findViewById<TextView>(R.id.tvDate).text = TimeUtility.get_d_mm_yyyy_from_yyyy_mm_dd(attendance.date?:"")
                // Unlike the summary adapter, there is no zero default here: a missing block or
                // count goes through toString on a null value and is shown as the text "null".
                findViewById<TextView>(R.id.tvTotal).text = attendance.offlineAttendance?.totalClasses.toString()
                findViewById<TextView>(R.id.tvAttended).text = attendance.offlineAttendance?.attendedClasses.toString()

                findViewById<TextView>(R.id.tvOnlineClassCount).text = attendance.onlineAttendance?.totalClasses.toString()
                findViewById<TextView>(R.id.tvOnlineAttendedCount).text = attendance.onlineAttendance?.attendedClasses.toString()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_parent_attendance_list, parent, false)
        return AttendanceVH(view)
    }

    override fun onBindViewHolder(holder: AttendanceVH, pos: Int) {
        // A null entry at this position throws NullPointerException here.
        holder.bindData(list[pos]!!)
    }

    override fun getItemCount(): Int {
        return list.size
    }

}
