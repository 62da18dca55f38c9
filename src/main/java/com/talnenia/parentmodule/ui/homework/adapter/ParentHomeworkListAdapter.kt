/*
 * Binds homework records to item_homework_list rows that show the title, the batch names, a status
 * label, an optional "view submission" action and optional marks. A tap on that action is
 * forwarded with the row's bind position to the EventListeners passed in by the caller, which
 * resolves it against its own copy of the list. The status labels work the same way as in
 * ParentHomeworkAdapter.
 */
package com.talnenia.parentmodule.ui.homework.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.homework.RespFetchAllHomework

class ParentHomeworkListAdapter(
    private val list: List<RespFetchAllHomework>,
    private val eventListeners: EventListeners
) : RecyclerView.Adapter<ParentHomeworkListAdapter.HomeworkVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeworkVH {
        return HomeworkVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_homework_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: HomeworkVH, pos: Int) {
        holder.bindData(list[pos], pos)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    inner class HomeworkVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(homework: RespFetchAllHomework, pos: Int) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = homework.title
            // The batch names are joined with a bullet, so ["A","B"] becomes "A • B", and null
            // batches give empty text.
            itemView.findViewById<TextView>(R.id.tvBatch).text = homework.batches?.joinToString(" \u2022 ") ?: ""

            itemView.findViewById<TextView>(R.id.tvSubmitted).visibility = if (homework.type == "submitted") View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvUpcoming).visibility = if (homework.type == "upcoming") View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvMissed).visibility = if (homework.type == "notSubmitted") View.VISIBLE else View.GONE

            // A null submissions list is treated as empty, which hides both the view-submission
            // action and the marks.
            val submissions = homework.submissions ?: emptyList()

            itemView.findViewById<TextView>(R.id.tvViewSubmission).visibility = if (submissions.isNotEmpty()) View.VISIBLE else View.GONE
            // The listener is set on every bind, even while the action is hidden, and it reports
            // the position as it was at bind time.
            itemView.findViewById<TextView>(R.id.tvViewSubmission).setOnClickListener { eventListeners.click(pos) }

            if (submissions.isNotEmpty()) {
                // Only the first submission's marks are read, and that entry may itself be null.
                val marks = submissions.first()?.marks
                val totalMarks = homework.marks
                itemView.findViewById<TextView>(R.id.tvMarks).visibility = if (marks != null && totalMarks != null) View.VISIBLE else View.GONE
                // The text is set even when the view is hidden; with marks 8 and homework marks 10
                // it reads "Marks obtained: 8/10".
                itemView.findViewById<TextView>(R.id.tvMarks).text = "Marks obtained: $marks/$totalMarks"

            } else {
                // Hiding the marks here stops a recycled row from keeping the marks of the row it
                // showed before.
                itemView.findViewById<TextView>(R.id.tvMarks).visibility = View.GONE
            }

        }

    }

}
