/*
 * Shows the student's homework as one flat list. The view model's ongoing, upcoming and completed
 * lists are joined in that order, and each row is labelled with its title and its status text. A
 * tap opens AssignmentDetailActivity with the row's type string and the item itself. The list is
 * fetched again on every onResume, so returning from a detail screen reloads it. Errors from the
 * view model go to utils.showError.
 */
package com.talnenia.connect.views.assignment.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.assignment.RespFetchStudentAssignment
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.assignment.viewmodel.StudentAssignmentViewModel
import org.koin.android.ext.android.inject

/** The student's homework, open ones first, then upcoming and completed; a tap opens one. */
class StudentAssignmentsActivity : AppCompatActivity() {

    private val viewModel: StudentAssignmentViewModel by inject()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_assignments)
        findViewById<TextView>(R.id.tvToolbarHeading).text = getString(R.string.homework)
        findViewById<android.view.View>(R.id.btToolbarBack).setOnClickListener { onBackPressed() }
        val list = findViewById<ListView>(R.id.lvAssignments)
        // While the list has no rows, the ListView shows tvNoAssignments in its place.
        list.emptyView = findViewById(R.id.tvNoAssignments)
        // Each emission rebuilds rows and the adapter, and the click handler indexes that same
        // rows list; for example, 2 ongoing and 1 completed give positions 0 and 1 as ongoing and
        // 2 as completed.
        viewModel.studentAssignmentsResponse().observe(this) { all ->
            val rows = all.ongoing.orEmpty().map { Triple("ongoing", it as RespFetchStudentAssignment.Item, R.string.hw_ongoing) } +
                all.upcoming.orEmpty().map { Triple("upcoming", it, R.string.hw_upcoming) } +
                all.completed.orEmpty().map { Triple("completed", it, R.string.hw_completed) }
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, rows.map { "${it.second.title} · ${getString(it.third)}" })
            list.setOnItemClickListener { _, _, pos, _ ->
                startActivity(Intent(this, AssignmentDetailActivity::class.java)
                    .putExtra("assignment_type", rows[pos].first)
                    .putExtra("assignment_details", rows[pos].second as Parcelable))
            }
        }
        viewModel.assignmentError().observe(this) { utils.showError(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        viewModel.fetchStudentAssignments(utils.orgId)
    }
}
