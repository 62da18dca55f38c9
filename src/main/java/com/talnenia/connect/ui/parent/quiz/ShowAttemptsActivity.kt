package com.talnenia.connect.ui.parent.quiz

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityQuizAttemptBinding
import com.talnenia.connect.quizrevamp.analysis.activity.QuizAnalysisActivity
import com.talnenia.connect.quizrevamp.model.analysis.RespAttemptList
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.TimeUtility
import org.koin.android.ext.android.inject

/** The student's finished attempts of a quiz (extras quiz_id, quizName); each opens its analysis. */
class ShowAttemptsActivity : AppCompatActivity() {

    private val quizViewModel: QuizViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityQuizAttemptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val quizId = intent.getSerializableExtra("quiz_id") as Long
        val quizName = intent.getStringExtra("quizName").orEmpty()
        title = quizName
        binding.rvQuizScoreList.layoutManager = LinearLayoutManager(this)
        quizViewModel.respFetchListOfAttemptsSuccess().observe(this) { resp ->
            val attempts = resp.data.orEmpty()
            binding.pbQuizScoreList.visibility = View.GONE
            binding.llNoQuizAttempt.visibility = if (attempts.isEmpty()) View.VISIBLE else View.GONE
            binding.rvQuizScoreList.adapter = AttemptsAdapter(attempts) {
                startActivity(Intent(this, QuizAnalysisActivity::class.java)
                    .putExtra("attemptId", it.id ?: 0L).putExtra("quizName", quizName).putExtra("quizId", quizId))
            }
        }
        quizViewModel.quizError().observe(this) {
            binding.pbQuizScoreList.visibility = View.GONE
            binding.llNoQuizAttempt.visibility = View.VISIBLE
        }
        quizViewModel.fetchListOfAttempts(hashMapOf<String, Any>("quizId" to quizId))
    }

    private class AttemptsAdapter(
        private val attempts: List<RespAttemptList.Item>,
        private val onClick: (RespAttemptList.Item) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            android.view.LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val a = attempts[position]
            val context = holder.itemView.context
            holder.itemView.findViewById<TextView>(android.R.id.text1).text =
                context.getString(R.string.quiz_attempt_score, attempts.size - position, a.marksObtained ?: 0f, a.totalMarks ?: 0f)
            holder.itemView.findViewById<TextView>(android.R.id.text2).text = a.createdAt?.let { TimeUtility.getLocalFromUTC(it) }
            holder.itemView.setOnClickListener { onClick(a) }
        }

        override fun getItemCount() = attempts.size
    }
}
