package com.talnenia.connect.admin.views.parent.reports.activity

import android.content.Intent
import com.talnenia.connect.admin.model.parent.RespFetchStudentAttemptedQuizzes
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.parent.reports.fragment.SendStudentReportFragment

/**
 * A quiz's View opens its analysis, with the sheet for sending the report to a parent waiting on
 * the list beneath it.
 */
class StudentAttemptedQuizListener(
    private val list: List<RespFetchStudentAttemptedQuizzes.QuizData>,
    private val activity: ParentReportsActivity
) : EventListeners {
    override fun click(pos: Int) {
        val quiz = list[pos]
        SendStudentReportFragment.newInstance(quiz.attemptId ?: "", quiz.quizId ?: "", activity.studentId)
            .show(activity.supportFragmentManager, "Send Report")
        activity.startActivity(
            Intent(activity, AdminParentQuizAnalysisActivity::class.java)
                .putExtra("attempt_id", quiz.attemptId).putExtra("quiz_id", quiz.quizId)
        )
    }
}
