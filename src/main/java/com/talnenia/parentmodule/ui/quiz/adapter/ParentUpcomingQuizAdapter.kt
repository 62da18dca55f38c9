/*
 * Shows upcoming quizzes as read-only item_parent_upcoming_quiz rows, each with the quiz name and
 * a start-to-end date range; unlike the attempted-quiz rows, no click handling is attached.
 */
package com.talnenia.parentmodule.ui.quiz.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.quizrevamp.model.display.DataItem
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.parentmodule.R
import kotlinx.android.synthetic.main.item_parent_upcoming_quiz.view.*

class ParentUpcomingQuizAdapter(
    private val list: List<DataItem>
) : RecyclerView.Adapter<ParentUpcomingQuizAdapter.QuizVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_parent_upcoming_quiz, parent, false)
        return QuizVH(view)
    }

    override fun onBindViewHolder(holder: QuizVH, pos: Int) {
        holder.bindData(list[pos])
    }

    override fun getItemCount(): Int = list.size

    inner class QuizVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(quiz: DataItem) {
            itemView.tvQuizName.text = quiz.name.toString()
            // Each end of the range is converted from UTC by TimeUtility only when it is present,
            // and the two results are joined with " to ".
            itemView.tvQuizDate.text = "${quiz.startDate?.let { TimeUtility.getLocalFromUTC(it) }} to ${quiz.endDate?.let { TimeUtility.getLocalFromUTC(it) }}"
        }
    }
}
