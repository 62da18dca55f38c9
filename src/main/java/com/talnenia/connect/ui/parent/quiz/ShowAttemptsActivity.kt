/*
 * Requests the attempts for the quiz id in the intent and shows each as a row with its score and
 * local time. If there are none, or the request fails, an empty-state view shows instead. The
 * progress bar is hidden in both cases. A tap opens the analysis screen for that attempt, passing
 * the quiz name and id.
 */
package com.talnenia.connect.ui.parent.quiz

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityQuizAttemptBinding
import com.talnenia.connect.quizrevamp.analysis.activity.QuizAnalysisActivity
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject

/** The student's finished attempts of a quiz (extras quiz_id, quizName); each opens its analysis. */
class ShowAttemptsActivity : AppCompatActivity() {

    private val quizViewModel: QuizViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityQuizAttemptBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The quiz id comes as a Serializable cast to Long. It is sent in the request and passed
        // on to the analysis screen.
        val quizId = intent.getSerializableExtra("quiz_id") as Long
        val quizName = intent.getStringExtra("quizName").orEmpty()
        title = quizName
        binding.rvQuizScoreList.layoutManager = LinearLayoutManager(this)
        quizViewModel.respFetchListOfAttemptsSuccess().observe(this) { resp ->
            val attempts = resp.data.orEmpty()
            binding.pbQuizScoreList.visibility = View.GONE
            binding.llNoQuizAttempt.visibility = if (attempts.isEmpty()) View.VISIBLE else View.GONE
            // Attempts are numbered downward from the list size, so three attempts read 3, 2, 1.
            // Missing marks show as 0, and a missing time shows as blank.
            binding.rvQuizScoreList.adapter = HomeTabRowsAdapter(attempts.mapIndexed { i, a ->
                getString(R.string.quiz_attempt_score, attempts.size - i, a.marksObtained ?: 0f, a.totalMarks ?: 0f) to
                    a.createdAt?.let { TimeUtility.getLocalFromUTC(it) }.orEmpty()
            }) { i ->
                startActivity(Intent(this, QuizAnalysisActivity::class.java)
                    .putExtra("attemptId", attempts[i].id ?: 0L).putExtra("quizName", quizName).putExtra("quizId", quizId))
            }
        }
        quizViewModel.quizError().observe(this) {
            binding.pbQuizScoreList.visibility = View.GONE
            binding.llNoQuizAttempt.visibility = View.VISIBLE
        }
        quizViewModel.fetchListOfAttempts(hashMapOf<String, Any>("quizId" to quizId))
    }
}
