/*
 * Shows a student's name, and opens their statistics or the add-parent form using the student id
 * from the extras. Removal goes through the shared delete dialog, which reaches this screen only
 * through the static studentProfileInterface hook. A tap installs a listener that finishes the
 * screen, and onDestroy swaps it for a no-op if the hook still holds this screen's listener.
 */
package com.talnenia.connect.admin.views.batch.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.dialog.PermanentDeleteDialog

/**
 * A student of a batch: their statistics, adding a parent, and removing them from the batch (the
 * student delete dialog tells this screen when it is done).
 */
class BatchStudentProfileActivity : AppCompatActivity() {

    interface StudentProfileInterface {
        fun onDeleteStudent()
    }

    companion object {
        lateinit var studentProfileInterface: StudentProfileInterface
    }

    private var deleteListener: StudentProfileInterface? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_student_profile)
        val studentId = intent.getStringExtra("student_id").orEmpty()
        val name = intent.getStringExtra("student_name").orEmpty()
        findViewById<TextView>(R.id.tvStudentName).text = name
        findViewById<View>(R.id.btnStatistics).setOnClickListener {
            startActivity(Intent(this, BatchStudentStatsActivity::class.java)
                .putExtra("student_id", studentId).putExtra("student_name", name))
        }
        findViewById<View>(R.id.btnAddParent).setOnClickListener {
            startActivity(Intent(this, AddParentActivity::class.java).putExtra("student_id", studentId))
        }
        findViewById<View>(R.id.btnRemoveStudent).setOnClickListener {
            val listener = object : StudentProfileInterface {
                override fun onDeleteStudent() = finish()
            }
            // Kept in an instance field so that onDestroy can tell whether the static hook still
            // points at this screen's listener.
            deleteListener = listener
            studentProfileInterface = listener
            PermanentDeleteDialog(this, intent.getStringExtra("batchID").orEmpty(), studentId, "STUDENT")
                .show(supportFragmentManager, "Delete Confirmation")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checking deleteListener first means the lateinit is read only after this screen has
        // assigned it, since reading it unassigned would throw. The identity test leaves alone a
        // hook that another screen set later.
        if (deleteListener != null && studentProfileInterface === deleteListener) {
            studentProfileInterface = object : StudentProfileInterface {
                override fun onDeleteStudent() {}
            }
        }
        deleteListener = null
    }
}
