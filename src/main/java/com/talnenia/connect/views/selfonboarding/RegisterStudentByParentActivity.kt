/*
 * Receives the parent's and the student's phone numbers as intent extras, shows each on screen and
 * passes it to the injected view model. Each extra is handled on its own, so one can be present
 * without the other. The view model's resources are released in onDestroy.
 */
package com.talnenia.connect.views.selfonboarding

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.alvalix.talnenia.R
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.selfonboarding.viewmodel.RegisterStudentByParentViewModel

import kotlinx.android.synthetic.main.activity_register_student_by_parent.*

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RegisterStudentByParentActivity : AppCompatActivity() {

    private val registerViewModel: RegisterStudentByParentViewModel by viewModel()
    private val utils: Utils by inject()

    /**
     * Stays empty when the matching extra is missing.
     */
    private var parentPhone: String = ""
    private var studentPhone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_student_by_parent)

        // A missing extra skips this whole block, so the view model's setter is never called for
        // that number.
        intent.getStringExtra("parent_phone")?.let { parentPhonePresent ->
            parentPhone = parentPhonePresent
            tvParentPhone.text = parentPhone
            registerViewModel.setParentPhone(parentPhone)
        }

        intent.getStringExtra("student_phone")?.let { studentPhonePresent ->
            studentPhone = studentPhonePresent
            tvStudentPhone.text = studentPhone
            registerViewModel.setStudentPhone(studentPhone)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including configuration changes, even though the Koin-provided
        // view model itself may survive them.
        registerViewModel.disposeElements()
    }
}
