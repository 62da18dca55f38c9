/*
 * Shows the quizzes a student has attempted, one row per QuizData with its quiz and course names.
 * onBindViewHolder passes each entry and its position to QuizVH.bindData. Tapping a row's tvView
 * reports that position through the shared EventListeners.
 */
package com.talnenia.connect.admin.views.parent.reports.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.parent.RespFetchStudentAttemptedQuizzes
import com.talnenia.connect.admin.utility.EventListeners

class StudentAttemptedQuizAdapter(
    private val list: List<RespFetchStudentAttemptedQuizzes.QuizData>,
    private val eventListeners: EventListeners
) : RecyclerView.Adapter<StudentAttemptedQuizAdapter.QuizVH>() {

    inner class QuizVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindData(quiz: RespFetchStudentAttemptedQuizzes.QuizData,pos:Int) {

            with(itemView) {

                findViewById<TextView>(R.id.tvQuizName).text = quiz.quizName
                findViewById<TextView>(R.id.tvCourseName).text = quiz.courseName

                // The listener receives only the position captured at bind time, not the QuizData.
                // The caller must therefore index into a list in the same order as the one given
                // to this adapter.
                findViewById<TextView>(R.id.tvView).setOnClickListener {
                    eventListeners.click(pos)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuizVH {
        return QuizVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_student_attempted_quiz, parent, false)
        )
    }

    override fun onBindViewHolder(holder: QuizVH, pos: Int) {
        holder.bindData(list[pos],pos)
    }

    override fun getItemCount() = list.size
}
