package com.talnenia.connect.admin.views.batch.activity

import androidx.appcompat.app.AppCompatActivity

/** A student's profile within a batch; the student delete dialog tells it when the student is removed. */
class BatchStudentProfileActivity : AppCompatActivity() {

    interface StudentProfileInterface {
        fun onDeleteStudent()
    }

    companion object {
        lateinit var studentProfileInterface: StudentProfileInterface
    }
}
