/*
 * Binds a fixed list of homework records to item_homework rows that show only information and
 * handle no clicks. Each row shows the title, the description, the due date and one status label
 * chosen by the record's type.
 */
package com.talnenia.parentmodule.ui.homework.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.homework.RespFetchAllHomework

class ParentHomeworkAdapter(
    private val list: List<RespFetchAllHomework>
) : RecyclerView.Adapter<ParentHomeworkAdapter.HomeworkVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkVH {
        return HomeworkVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_homework, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HomeworkVH, pos: Int) {
        holder.bindData(list[pos])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class HomeworkVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(homework: RespFetchAllHomework) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = homework.title
            // The description goes into the view whose id is tvBatch.
            itemView.findViewById<TextView>(R.id.tvBatch).text = homework.description
            // A null endDate is passed to TimeUtility.getDateText as an empty string.
            itemView.findViewById<TextView>(R.id.tvDate).text = "Due: " + TimeUtility.getDateText(homework.endDate ?: "")

            // Each status label is shown only when type matches its string exactly, so a null or
            // unknown type such as "late" hides all three labels.
            itemView.findViewById<TextView>(R.id.tvSubmitted).visibility = if (homework.type == "submitted") View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvUpcoming).visibility = if (homework.type == "upcoming") View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvMissed).visibility = if (homework.type == "notSubmitted") View.VISIBLE else View.GONE
        }

    }

}
