package com.talnenia.connect.views.batch

import android.os.Bundle
import com.alvalix.talnenia.R
import com.talnenia.connect.ui.parent.dashboard.QuizViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.SimpleScreenActivity
import org.koin.android.ext.android.inject

/** The batches the student studies in, from the server. */
class BatchesActivity : SimpleScreenActivity(R.string.batches, R.string.batches_description) {

    private val quizViewModel: QuizViewModel by inject()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        quizViewModel.userBatchesResult().observe(this) { batches -> showRows(batches.orEmpty().map { it.name to "" }) }
        quizViewModel.userBatchesError.observe(this) { utils.showError(it) }
        quizViewModel.getAllBatchesForUser(utils.orgId)
    }
}
