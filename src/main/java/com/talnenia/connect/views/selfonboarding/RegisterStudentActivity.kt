package com.talnenia.connect.views.selfonboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Registration of a new student: a student joins by picking one of the organisation's batches and
 * filling its admission form, which OrgBatchesActivity offers, so this opens it in its place.
 */
class RegisterStudentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, OrgBatchesActivity::class.java))
        finish()
    }
}
