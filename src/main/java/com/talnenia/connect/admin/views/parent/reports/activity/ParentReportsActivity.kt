/*
 * Shows the quizzes one student has attempted. onCreate reads the "student_id" extra and, only
 * when it is present, stores it and asks the reports view model to fetch that student's attempted
 * quizzes. The observers then fill the list from the result's quizData, swap a progress bar with
 * the list while loading, and pass errors to Utils.showError. Without the extra no fetch starts,
 * and the screen keeps its layout defaults.
 */
package com.talnenia.connect.admin.views.parent.reports.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.parent.RespFetchStudentAttemptedQuizzes
import com.talnenia.connect.admin.views.parent.reports.adapter.StudentAttemptedQuizAdapter
import com.talnenia.connect.admin.views.parent.reports.viewmodel.AdminReportsViewModel
import com.talnenia.connect.utils.Utils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentReportsActivity : AppCompatActivity() {

    private val reportsViewModel: AdminReportsViewModel by viewModel()
    private val utils: Utils by inject()
    /**
     * This stays an empty string when the intent has no "student_id" extra; it is public and
     * mutable.
     */
    var studentId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_reports)

        // The fetch starts before the observers attach; LiveData hands its latest value to an
        // observer once it attaches and the activity is started, so a result posted in between
        // still reaches setupStudentsRV.
        intent.getStringExtra("student_id")?.let {
            studentId = it
            reportsViewModel.fetchStudentAttemptedQuizzes(it)
        }
        setupUI()
        setupObservers()
    }


    private fun setupUI() {
        findViewById<View>(R.id.admin_parent_toolbar).findViewById<ImageButton>(R.id.ibBack)
            .setOnClickListener { super.onBackPressed() }
        findViewById<View>(R.id.admin_parent_toolbar).findViewById<TextView>(R.id.tvHeading).text =
            getString(R.string.reports)
    }

    private fun setupObservers() {
        // A null quizData counts as an empty list, so the no-item view shows rather than a blank
        // list.
        reportsViewModel.allStudentAttemptedQuizzesList.observe(this) { setupStudentsRV(it.quizData ?: emptyList()) }
        // While loading is true the progress bar replaces the list, and false brings the list
        // back.
        reportsViewModel.fetchStudentAttemptedQuizzesLoader.observe(this) { loading ->
            findViewById<View>(R.id.pbStudents).visibility = if (loading) View.VISIBLE else View.GONE
            findViewById<View>(R.id.rvStudents).visibility = if (loading) View.GONE else View.VISIBLE
        }

        // Each error emission only goes to utils.showError, and the list and progress bar are left
        // as the loader flag last set them.
        reportsViewModel.fetchStudentAttemptedQuizzesError.observe(this) { error ->
            utils.showError(error)
        }

    }

    private fun setupStudentsRV(list: List<RespFetchStudentAttemptedQuizzes.QuizData>) {
        // The empty-state view tracks only the size of the latest list.
        findViewById<View>(R.id.llNoItemError).visibility =
            if (list.isEmpty()) View.VISIBLE else View.GONE
        // A fresh adapter is built for every emission, and the listener receives the same list
        // plus this activity.
        findViewById<RecyclerView>(R.id.rvStudents).adapter =
            StudentAttemptedQuizAdapter(
                list,
                StudentAttemptedQuizListener(list, this)
            )

    }


    override fun onDestroy() {
        super.onDestroy()
        reportsViewModel.disposeElements()
    }
}
