/*
 * Asks QuizViewModel once, in onCreate, for the user's batches in the organisation given by
 * utils.orgId. Each result rebuilds the list: every batch becomes a HomeTabRowsAdapter row of its
 * name with an empty second text. tvNoBatches shows only when there are no batches, and errors go
 * to utils.showError.
 */
package com.talnenia.connect.views.batch

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.ui.parent.dashboard.QuizViewModel
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject

/** The batches the student studies in, from the server. */
class BatchesActivity : AppCompatActivity() {

    private val quizViewModel: QuizViewModel by inject()
    private val utils: Utils by inject()
    private val toolbarHelper: ToolbarHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batches)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.batches))
        quizViewModel.userBatchesResult().observe(this) { batches ->
            val rows = batches.orEmpty().map { it.name to "" }
            findViewById<View>(R.id.tvNoBatches).visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvBatches).adapter = HomeTabRowsAdapter(rows)
        }
        quizViewModel.userBatchesError.observe(this) { utils.showError(it) }
        quizViewModel.getAllBatchesForUser(utils.orgId)
    }
}
