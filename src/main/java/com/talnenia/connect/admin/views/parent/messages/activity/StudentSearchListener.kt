/*
 * Handles a tap on a found student in MessageStudentSearchActivity and picks the path from the
 * for_reports extra on the intent that started that activity. With the extra set to true it opens
 * ParentReportsActivity for the student. Otherwise it shows SelectParentMessageFragment for the
 * student's parents.
 */
package com.talnenia.connect.admin.views.parent.messages.activity

import android.content.Intent
import com.talnenia.connect.admin.model.parent.RespSearchStudentByName
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.parent.messages.fragment.SelectParentMessageFragment
import com.talnenia.connect.admin.views.parent.reports.activity.ParentReportsActivity

/** A found student's View: the student's parents to write to, or (searching for reports) the student's quizzes. */
class StudentSearchListener(
    private val list: List<RespSearchStudentByName>,
    private val activity: MessageStudentSearchActivity
) : EventListeners {
    override fun click(pos: Int) {
        val student = list[pos]
        if (activity.intent.getBooleanExtra("for_reports", false)) {
            // The id goes under student_id as it stands, while the sheet branch below turns a
            // missing id or name into an empty string.
            activity.startActivity(Intent(activity, ParentReportsActivity::class.java).putExtra("student_id", student._id))
        } else {
            SelectParentMessageFragment.newInstance(student._id ?: "", student.name ?: "")
                .show(activity.supportFragmentManager, "Select Parent")
        }
    }
}
