/*
 * Binds each attempted quiz to an item_parent_attempted_quiz row showing its name, its start and
 * end dates converted from UTC by TimeUtility, and its duration in minutes. The row's
 * view-analysis control passes the bound position to eventListeners.click, so the receiver must
 * resolve that position against the same list order.
 */
package com.talnenia.parentmodule.ui.quiz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.quizrevamp.model.display.DataItem
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.parentmodule.R
import kotlinx.android.synthetic.main.item_parent_attempted_quiz.view.*
import java.util.concurrent.TimeUnit

class ParentAttemptedQuizAdapter(
    private val list: List<DataItem>,
    private val eventListeners: EventListeners
) : RecyclerView.Adapter<ParentAttemptedQuizAdapter.QuizVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_parent_attempted_quiz, parent, false)
        return QuizVH(view)
    }

    override fun onBindViewHolder(holder: QuizVH, pos: Int) {
        holder.bindData(list[pos], pos)
    }

    override fun getItemCount(): Int = list.size

    inner class QuizVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(quiz: DataItem, pos: Int) {
            itemView.tvQuizName.text = quiz.name
            itemView.tvCourseName.text = "${quiz.startDate?.let { TimeUtility.getLocalFromUTC(it) }} to ${quiz.endDate?.let { TimeUtility.getLocalFromUTC(it) }}"
            // duration is read as seconds and must be non-null; toMinutes truncates, so 5400 shows
            // as 90 mins and 150 as 2 mins.
            itemView.tvMarks.text = "${TimeUnit.SECONDS.toMinutes(quiz.duration!!)} mins"

            // The listener captures pos at bind time, and a reused holder gets a fresh listener on
            // its next bind.
            itemView.tvViewAnalysis.setOnClickListener {
                eventListeners.click(pos)
            }
        }
    }
}
