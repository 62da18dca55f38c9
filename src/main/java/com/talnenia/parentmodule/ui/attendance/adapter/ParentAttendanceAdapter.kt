/*
 * A RecyclerView adapter that shows one attendance summary card per RespFetchAllAttendance entry
 * in a fixed list. onCreateViewHolder inflates item_parent_attendance, and AttendanceVH.bindData
 * fills the percentage, a circular indicator and the attended and total counts, using zero
 * wherever a field is null.
 */
package com.talnenia.parentmodule.ui.attendance.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.progressindicator.CircularProgressIndicator

import androidx.recyclerview.widget.RecyclerView

import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.attendance.RespFetchAllAttendance

class ParentAttendanceAdapter(
    private val list: List<RespFetchAllAttendance>) : RecyclerView.Adapter<ParentAttendanceAdapter.AttendanceVH>() {

    inner class AttendanceVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(attendance: RespFetchAllAttendance) {
            with(itemView) {
                val percent = attendance.percentage ?: 0.0
                // Rounds to one decimal place: 87.46 gives Math.round(874.6) = 875, and 875 / 10.0
                // shows "87.5%".
                findViewById<TextView>(R.id.tvPercent).text = "${Math.round(percent * 10) / 10.0}%"
                // toInt truncates rather than rounds, so 87.9 fills the indicator to 87.
                findViewById<CircularProgressIndicator>(R.id.cpi).progress = percent.toInt()
                findViewById<TextView>(R.id.tvAttended).text = "${attendance.totalAttendedClasses ?: 0}"
                findViewById<TextView>(R.id.tvTotal).text = "${attendance.totalClasses ?: 0}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttendanceVH {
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
