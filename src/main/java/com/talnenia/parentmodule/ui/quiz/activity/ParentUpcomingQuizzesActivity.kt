/*
 * Shows the quizzes in the "upcoming" state for the student and organization saved in preferences.
 * onCreate wires the toolbar and button, registers observers on the injected QuizViewModel, and
 * only then requests the list. The view model answers through one of two LiveData streams. On
 * success the progress bar is hidden and setupRV fills the RecyclerView. On error the progress bar
 * is hidden and the empty-state layout is shown.
 */
package com.talnenia.parentmodule.ui.quiz.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.quizrevamp.model.display.DataItem
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import com.talnenia.parentmodule.ui.quiz.adapter.ParentUpcomingQuizAdapter

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentUpcomingQuizzesActivity : ParentModuleBaseActivity() {

    private val dashboardViewModel : ParentDashboardViewModel by viewModel()
    private val utils : Utils by inject()
    private val quizViewModel : QuizViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_upcoming_quizzes)

        setupUI()
        setupObservers()

        // Requests page 1 with up to 100 quizzes, so anything beyond the first 100 is not shown.
        // Missing organization or student preferences are sent as empty strings.
        val queryMap  = HashMap<String,Any>()
        queryMap["quizState"] = "upcoming"
        queryMap["orgId"] = Prefs.getString("my_organization","")
        queryMap["studentId"] = Prefs.getString("student_id","")
        queryMap["page"]=1
        queryMap["limit"]=100

        quizViewModel.fetchQuizList(queryMap)
    }


    private fun setupUI() {
        val toolbar = findViewById<View>(R.id.parent_toolbar)
        toolbar.findViewById<ImageButton>(R.id.ibBack).setOnClickListener { onBackPressed() }

        val tvHeading = toolbar.findViewById<TextView>(R.id.tvHeading)
        tvHeading.text = "Quiz Results"

        val btnQuizResult = findViewById<MaterialButton>(R.id.btnQuizResults)
        btnQuizResult.setOnClickListener { onBackPressed() }
    }

    private fun setupObservers() {

        // The error text is shown both as a Toast and through utils.showError, and the empty-state
        // layout replaces the spinner.
        quizViewModel.quizError().observe(this) { error ->
            Toast.makeText(this,error,Toast.LENGTH_SHORT).show()
            findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
            val ll = findViewById<LinearLayout>(R.id.llNoItemError)
            ViewUtils.show(ll)
            utils.showError(error)
        }

        quizViewModel.respQuizListSuccess().observe(this) { it ->
            val pb = findViewById<ProgressBar>(R.id.pb)
            pb.visibility = View.GONE
            // Null entries are dropped. If data itself is null, null is passed on and setupRV
            // treats it as an empty list.
            setupRV(it.data?.filterNotNull())
        }

    }

    /**
     * A new adapter is built on every call. For example, a null or zero-item list shows the
     * empty-state layout over an empty adapter, while three items hide it.
     */
    private fun setupRV(list : List<DataItem>?) {
        val ll = findViewById<LinearLayout>(R.id.llNoItemError)
        ll.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        val rv = findViewById<RecyclerView>(R.id.rvUpcomingQuizzes)
        val adapter = ParentUpcomingQuizAdapter(list.orEmpty())
        rv.adapter = adapter
    }
}
