/*
 * Shows a statistics screen headed by a student's name and an initials badge, both taken from
 * intent extras. A missing extra becomes an empty string.
 */
package com.talnenia.connect.admin.views.batch.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R

class BatchStudentStatsActivity : AppCompatActivity() {

    private var studentID = ""
    private var studentName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_student_stats)
        studentID = intent.getStringExtra("student_id").orEmpty()
        studentName = intent.getStringExtra("student_name").orEmpty()
        setupUI()
    }

    private fun setupUI() {
        findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading).text =
            getString(R.string.statistics)
        findViewById<View>(R.id.admin_toolbar).setOnClickListener { super.onBackPressed() }
        findViewById<TextView>(R.id.tvStudentName).text = studentName
        findViewById<TextView>(R.id.tvStudentInitials).text = getInitials(studentName)
    }

    // Upper-cased first letters of the first two words, or of the whole name
    private fun getInitials(studentName: String): String {
        // Splits on single spaces, so "Ada Lovelace" gives "AL". With a double space, "Ada
        // Lovelace" has an empty second part and gives just "A". " Bob" gives "B" because its
        // first part is empty.
        return if (studentName.contains(" ")) {
            val names = studentName.split(" ")
            names[0].take(1).uppercase() + names[1].take(1).uppercase()
        } else studentName.take(1).uppercase()
    }

}
