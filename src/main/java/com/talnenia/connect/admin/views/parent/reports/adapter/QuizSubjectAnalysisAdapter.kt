/*
 * Lists one row per quiz section with its name, marks and answer breakdown. onBindViewHolder
 * passes each Sections entry to SubjectVH.bindView. bindView writes each count as a fraction over
 * the section's question total, computed as correct plus incorrect plus unattempted.
 */
package com.talnenia.connect.admin.views.parent.reports.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.talnenia.connect.quizrevamp.model.analysis.Sections

import java.util.ArrayList

class QuizSubjectAnalysisAdapter(
    private val list: ArrayList<Sections>,
) : RecyclerView.Adapter<QuizSubjectAnalysisAdapter.SubjectVH>() {

    inner class SubjectVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindView(subject: Sections) {
            with(itemView) {

                findViewById<TextView>(R.id.tvSubjectName).text = subject.name

                // Marks are printed as obtained over total, exactly as stored, for example 18/25.
                findViewById<TextView>(R.id.tvScore).text = "${subject.marksObtained}/${subject.totalMarks}"

                // The shared denominator is recomputed for each field. With 6 correct, 3 incorrect
                // and 1 unattempted, this row shows 1/10 and the next two show 6/10 and 3/10. All
                // three counts must be non-null, since each !! throws a NullPointerException
                // otherwise.
                findViewById<TextView>(R.id.tvTimeTaken).text = "${subject.unattemptedCount}/${subject.correctCount!!+subject.incorrectCount!!+subject.unattemptedCount!!}"

                findViewById<TextView>(R.id.tvCorrectAnswers).text = "${subject.correctCount}/${subject.correctCount!!+subject.incorrectCount!!+subject.unattemptedCount!!}"

                findViewById<TextView>(R.id.tvIncorrectAnswers).text = "${subject.incorrectCount}/${subject.correctCount!!+subject.incorrectCount!!+subject.unattemptedCount!!}"
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectVH {
        return SubjectVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_quiz_subject_analysis, parent, false)
        )
    }

    override fun onBindViewHolder(holder: SubjectVH, pos: Int) {
        holder.bindView(list[pos])
    }

    override fun getItemCount(): Int = list.size
}
