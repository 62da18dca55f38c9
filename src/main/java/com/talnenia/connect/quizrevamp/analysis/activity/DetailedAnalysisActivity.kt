/*
 * Loads a finished attempt's questions through the injected QuizViewModel and lists them, one card
 * per question. onCreate registers the success and error observers first, then calls quizShow with
 * the attemptId extra. Each success result replaces the whole adapter. Each card shows the
 * numbered question and its explanation, plus either the numeric answer beside the first option's
 * value, or a nested option list given the chosen ids.
 */
package com.talnenia.connect.quizrevamp.analysis.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.quizrevamp.analysis.adapter.AnalysisOptionAdapter
import com.talnenia.connect.quizrevamp.model.preview.QuestionData
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import org.koin.android.ext.android.inject

/** The solutions of a finished attempt (extras attemptId, quizName): each question with the answer given and the right one. */
class DetailedAnalysisActivity : AppCompatActivity() {

    private val quizViewModel: QuizViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detailed_analysis)
        // A missing quizName extra leaves the heading empty.
        findViewById<TextView>(R.id.tvHeading).text = intent.getStringExtra("quizName")
        findViewById<ImageView>(R.id.bt_back).setOnClickListener { onBackPressed() }
        val rv = findViewById<RecyclerView>(R.id.rvSolutions)
        rv.layoutManager = LinearLayoutManager(this)
        quizViewModel.respQuizQuestionSuccess().observe(this) {
            rv.adapter = SolutionsAdapter(it.data?.attemptData.orEmpty())
        }
        // An error reuses the heading for its message, replacing the quiz name.
        quizViewModel.quizError().observe(this) { findViewById<TextView>(R.id.tvHeading).text = it }
        // Without an attemptId extra, the id sent is 0.
        quizViewModel.quizShow(intent.getLongExtra("attemptId", 0))
    }

    private class SolutionsAdapter(private val questions: List<QuestionData>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.solution_item, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val q = questions[position]
            val v = holder.itemView
            // Each element is cast to Number and narrowed to Long, so 3.0 and 3 both become 3L. A
            // non-numeric element throws ClassCastException.
            val chosen = q.selectedOptIds.orEmpty().map { (it as Number).toLong() }
            // Numbering is 1-based from the adapter position; for example, position 0 shows "1. "
            // before the body.
            v.findViewById<TextView>(R.id.tvSolutionQuestion).text = "${position + 1}. ${q.body}"
            val options = v.findViewById<RecyclerView>(R.id.rvSolutionOptions)
            val answer = v.findViewById<TextView>(R.id.tvSolutionAnswer)
            // Numeric questions hide the option list and show one formatted line from
            // numericAnswer and the first option's value, using an empty string when either is
            // missing.
            if (q.type == "numeric") {
                options.visibility = View.GONE
                answer.visibility = View.VISIBLE
                answer.text = v.context.getString(R.string.quiz_numeric_solution, q.numericAnswer.orEmpty(), q.options?.firstOrNull()?.value.orEmpty())
            } else {
                answer.visibility = View.GONE
                options.visibility = View.VISIBLE
                // Views are recycled, so both visibilities and the nested layout manager and
                // adapter are set again on every bind.
                options.layoutManager = LinearLayoutManager(v.context)
                // chosen.isNotEmpty() is false for a question with no selected option.
                options.adapter = AnalysisOptionAdapter(v.context, q.options, chosen, q.isLatex, q.type.orEmpty(), chosen.isNotEmpty())
            }
            // Set outside the branch, so the explanation shows for both question kinds.
            v.findViewById<TextView>(R.id.tvSolutionText).text = q.answerDescription
        }

        override fun getItemCount() = questions.size
    }
}
