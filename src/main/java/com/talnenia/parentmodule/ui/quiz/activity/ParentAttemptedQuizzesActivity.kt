/*
 * Shows the student's ongoing and completed quizzes to a parent, with a search box and a
 * tap-through to a per-quiz analysis screen. On creation it builds a request from stored
 * preferences and asks QuizViewModel for the quiz list. The success LiveData is reduced to its
 * non-null items and passed through ParentDashboardViewModel's search filter, which the text field
 * feeds. Every emission of that filtered data rebuilds the RecyclerView. Errors hide the progress
 * bar and show the empty-state view.
 */
package com.talnenia.parentmodule.ui.quiz.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.map
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.quizrevamp.model.display.DataItem
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import com.talnenia.parentmodule.ui.quiz.adapter.ParentAttemptedQuizAdapter

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentAttemptedQuizzesActivity : ParentModuleBaseActivity() {

    private val dashboardViewModel: ParentDashboardViewModel by viewModel()
    private val utils: Utils by inject()
    private val quizViewModel: QuizViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_attempted_quizzes)
        setupUI()
        setupObservers()
        // Request parameters: the quiz state filter, organization and student ids read from Prefs
        // (an empty string when unset), and the first page with a limit of 100 items.
        val map = hashMapOf<String, Any>().apply {
            put("quizState", "ongoing-completed")
            put("orgId", Prefs.getString("my_organization", ""))
            put("page", 1)
            put("limit", 100)
            put("studentId", Prefs.getString("student_id", ""))
        }
        quizViewModel.fetchQuizList(map)
    }

    private fun setupUI() {
        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack)
            .setOnClickListener { super.onBackPressed() }
        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading).apply {
            text = getString(R.string.attempted_quizzes)
        }
        findViewById<MaterialButton>(R.id.btnUpcomingQuizzes).setOnClickListener {
            startActivity(Intent(this, ParentUpcomingQuizzesActivity::class.java))
        }
        findViewById<EditText>(R.id.etSearchQuizzes).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Every text change sends the whole current text to the dashboard view model, which
            // drives the filtered LiveData observed in setupObservers.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                dashboardViewModel.setSearchAttemptedQuizText(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    private fun setupObservers() {
        // On error, the message is shown twice, as a toast and through utils.showError, and the
        // empty-state view replaces the spinner.
        quizViewModel.quizError().observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            val llNoError = findViewById<LinearLayout>(R.id.llNoItemError)
            ViewUtils.show(llNoError)
            findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
            utils.showError(it)
        }
        // Success only hides the spinner; the list itself is rendered through the filtered chain
        // below.
        quizViewModel.respQuizListSuccess().observe(this) {
            val pb = findViewById<ProgressBar>(R.id.pb)
            pb.visibility = View.GONE
        }
        // Keeps only non-null data items, lets the dashboard view model apply the search text, and
        // renders whatever the resulting LiveData emits.
        dashboardViewModel.searchAttemptedQuizzes(quizViewModel.respQuizListSuccess().map { it.data?.filterNotNull() })
            .observe(this) { setupRV(it) }
    }

    private fun setupRV(list: List<DataItem>?) {
        val llNoError = findViewById<LinearLayout>(R.id.llNoItemError)
        // An empty result shows the no-items view and an empty list.
        if (list?.isEmpty()!!) {
            llNoError.visibility = View.VISIBLE
        } else {
            llNoError.visibility = View.GONE
        }
        val rv = findViewById<RecyclerView>(R.id.rvAttemptedQuizzes)
        // A new adapter is built for each emission instead of updating the existing one.
        rv.adapter = ParentAttemptedQuizAdapter(list, object : EventListeners {
            override fun click(pos: Int) {
                val intent =
                    Intent(
                        this@ParentAttemptedQuizzesActivity,
                        ParentQuizAnalysisActivity::class.java
                    )
                // The clicked position indexes the same list the adapter was built from, and that
                // quiz's id goes to the analysis screen as "quiz_id".
                intent.putExtra("quiz_id", list[pos]!!.id)
                startActivity(intent)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the dashboard view model to dispose of its elements when the screen is destroyed.
        dashboardViewModel.disposeElements()
    }
}
