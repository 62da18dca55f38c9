package com.talnenia.connect.views.quiz

import android.os.Bundle
import android.view.View
import com.alvalix.talnenia.R
import com.talnenia.connect.model.quiz.StudentQuiz
import com.talnenia.connect.ui.parent.dashboard.QuizViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabFragment
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

/** The quiz tab of the home screen: the quizzes of every batch the student is in. */
class QuizNewFragment : HomeTabFragment(R.string.quiz_tab_description) {

    private val quizViewModel: QuizViewModel by inject()
    private val utils: Utils by inject()
    private val quizzesByBatch = LinkedHashMap<String, List<StudentQuiz>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading()
        quizViewModel.userBatchesResult().observe(viewLifecycleOwner) { batches ->
            quizzesByBatch.clear()
            if (batches.isNullOrEmpty()) showItems(HomeTabRowsAdapter(emptyList()))
            batches?.forEach { quizViewModel.getAllQuizzesForBatch(it.id) }
        }
        quizViewModel.batchQuizzes.observe(viewLifecycleOwner) { (batchId, quizzes) ->
            quizzesByBatch[batchId] = quizzes
            showItems(HomeTabRowsAdapter(quizzesByBatch.values.flatten().map {
                val minutes = TimeUnit.SECONDS.toMinutes(it.duration ?: 0)
                it.name.orEmpty() to getString(R.string.quiz_row_detail, it.batchName.orEmpty(), minutes)
            }))
        }
        quizViewModel.userBatchesError.observe(viewLifecycleOwner) { showFailure(it) }
        quizViewModel.getAllBatchesForUser(utils.orgId)
    }
}
