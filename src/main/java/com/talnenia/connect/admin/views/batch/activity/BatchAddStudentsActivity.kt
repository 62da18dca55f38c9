/*
 * Checks for a name and a ten-character phone, then sends them to the batch view model with the
 * batch id from the extras and the stored organisation. The screen finishes when the add response
 * arrives; an error shows a long toast and keeps the form open.
 */
package com.talnenia.connect.admin.views.batch.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.batch.ReqAddStudent
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import org.koin.android.ext.android.inject

/** Adds a student (name and phone) to the batch named in the extras. */
class BatchAddStudentsActivity : AppCompatActivity() {

    private val batchViewModel by inject<BatchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_add_person)
        findViewById<TextView>(R.id.tvPersonTitle).text =
            getString(R.string.bm_add_students_to, intent.getStringExtra("course_batch_name") ?: "")
        val name = findViewById<EditText>(R.id.etPersonName)
        val phone = findViewById<EditText>(R.id.etPersonPhone)
        findViewById<View>(R.id.btnAddPerson).setOnClickListener {
            // Only the length is checked, so any ten characters pass; a blank name, or a phone of
            // 9 or 11 characters, shows the hint instead of sending.
            if (name.text.isBlank() || phone.text.length != 10) {
                Toast.makeText(this, getString(R.string.bm_enter_name_phone), Toast.LENGTH_SHORT).show()
            } else {
                // The name is trimmed but the phone is sent as typed. The third field is left
                // null, and a missing batchID extra is passed as null.
                batchViewModel.addStudent(ReqAddStudent(name.text.toString().trim(), phone.text.toString(), null,
                    intent.getStringExtra("batchID"), Prefs.getString("my_organization", "")))
            }
        }
        batchViewModel.getAddStudentResponse().observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            finish()
        }
        batchViewModel.batchError().observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
    }
}
