/*
 * Lists the submissions for one homework and lets a tutor mark each one. onCreate wires three
 * LiveData observers on the injected AssignmentsViewModel, then starts fetchSubmissions. Each row
 * shows the student, the file count, and either the marks with remarks or a not-marked note.
 * Tapping a row opens a dialog whose save calls assessSubmission; the assessResponse observer then
 * shows a message and fetches again, so the list redraws with the new marks.
 */
package com.talnenia.connect.admin.views.assignment.activity

import android.os.Bundle
import android.text.InputType
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.assignment.ReqAssessSubmission
import com.talnenia.connect.admin.model.assignment.RespAssignmentSubmission
import com.talnenia.connect.admin.views.assignment.viewmodel.AssignmentsViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

/** One homework's submissions (extra assignment_id); a tap gives the submission marks and remarks. */
class AssignmentSubmissionsActivity : AppCompatActivity() {

    private val assignmentsViewModel: AssignmentsViewModel by inject()
    private val utils: Utils by inject()
    /**
     * Kept for the fetch after each saved assessment; a missing extra leaves it empty, and the
     * empty id is still sent.
     */
    private var assignmentId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assignment_submissions)
        assignmentId = intent.getStringExtra("assignment_id").orEmpty()
        findViewById<TextView>(R.id.tvAdminToolbarHeading).text = intent.getStringExtra("assignment_title") ?: getString(R.string.homework)
        findViewById<android.view.View>(R.id.btAdminToolbarBack).setOnClickListener { onBackPressed() }
        val list = findViewById<ListView>(R.id.lvSubmissions)
        list.emptyView = findViewById(R.id.tvNoSubmissions)
        // Each emission rebuilds both the adapter and the click listener, so the positions the
        // listener receives always index the same list the rows were built from.
        assignmentsViewModel.submissions.observe(this) { submissions ->
            list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, submissions.map { s ->
                getString(R.string.hw_submission_row, s.studentName, s.attachements.orEmpty().size,
                    s.marks?.let { getString(R.string.hw_marks_given, it, s.remarks.orEmpty()) } ?: getString(R.string.hw_not_marked))
            })
            list.setOnItemClickListener { _, _, pos, _ -> assess(submissions[pos]) }
        }
        assignmentsViewModel.assessResponse.observe(this) {
            utils.showMessage(it.message ?: getString(R.string.hw_marks_saved))
            // Reloads after a save so the row shows the new marks, instead of patching the list
            // locally.
            assignmentsViewModel.fetchSubmissions(assignmentId)
        }
        // Errors from both the fetch and the save arrive here as text.
        assignmentsViewModel.assignmentError().observe(this) { utils.showError(it) }
        assignmentsViewModel.fetchSubmissions(assignmentId)
    }

    private fun assess(submission: RespAssignmentSubmission) {
        val marks = EditText(this).apply {
            id = R.id.etMarks
            hint = getString(R.string.hw_marks)
            // The keyboard is number-only, but the value is still parsed on save because the field
            // may be empty.
            inputType = InputType.TYPE_CLASS_NUMBER
            // Marks and remarks are pre-filled, so saving without edits sends the same values
            // again.
            submission.marks?.let { setText(it.toString()) }
        }
        val remarks = EditText(this).apply {
            id = R.id.etRemarks
            hint = getString(R.string.hw_remarks)
            setText(submission.remarks.orEmpty())
        }
        AlertDialog.Builder(this).setTitle(submission.studentName)
            .setView(LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(48, 16, 48, 0)
                addView(marks)
                addView(remarks)
            })
            .setPositiveButton(R.string.hw_save) { _, _ ->
                val value = marks.text.toString().toIntOrNull() ?: return@setPositiveButton utils.showError(getString(R.string.hw_enter_marks))
                // Remarks are trimmed and may be empty; a submission without an id is sent with an
                // empty id.
                assignmentsViewModel.assessSubmission(ReqAssessSubmission(submission._id.orEmpty(), value, remarks.text.toString().trim()))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
