/*
 * Lays out one tappable number per question of a single section. The numbering offset comes from
 * startNo and the row count from the section's holder in sectionMap. The label, the answer-state
 * lookup and the click all use the same quiz-wide index, so answeredQuestionsMap must be keyed by
 * position in the whole quiz, not in the section.
 */
package com.talnenia.connect.quizrevamp.student.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.quizrevamp.model.preview.QuestionData
import com.talnenia.connect.quizrevamp.model.preview.QuestionHolder
import com.talnenia.connect.quizrevamp.utils.QuizEventListener

/**
 * The question numbers of one section, from startNo + 1; each coloured by its answer state
 * (0 not answered, 1 answered, 2 not yet sent). A tap reports the question's position in the quiz.
 */
class QuizSectionQuestionsAdapter(
    val context: Context,
    val questionsList: ArrayList<QuestionData>,
    val sectionMap: HashMap<Long, QuestionHolder>,
    val sectionId: Long,
    val startNo: Int,
    val answeredQuestionsMap: HashMap<Int, Int>?,
    val mListener: QuizEventListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        LayoutInflater.from(context).inflate(R.layout.quiz_question_number, parent, false)
    ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With startNo 10, the first row gets index 10, shows "11", reads answeredQuestionsMap[10]
        // and reports 10 when tapped.
        val index = startNo + position
        (holder.itemView as TextView).apply {
            text = (index + 1).toString()
            setBackgroundResource(
                when (answeredQuestionsMap?.get(index)) {
                    1 -> R.drawable.selected_option_bg
                    2 -> R.drawable.incorrect_option_bg
                    else -> R.drawable.button_outline_bg
                }
            )
            setOnClickListener { mListener.click(index) }
        }
    }

    /**
     * Zero when sectionMap has no holder for sectionId, which leaves the list empty.
     */
    override fun getItemCount() = sectionMap[sectionId]?.count ?: 0
}
