/*
 * Second registration step: it shows the institute and batch codes passed in the intent, checks
 * the name and phone, and sends a student registration. The batch and organisation ids in that
 * request come from values saved in Prefs, not from the intent. It reuses the single-step
 * registration layout and makes tvDetails visible. On success it opens AuthActivity as the only
 * activity of a new task. On error it only hides the progress and shows the message, so the user
 * can correct the fields and tap again.
 */
package com.talnenia.connect.views.selfonboarding

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.selfonboarding.ReqSelfRegister
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.ui.login.LoginViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The second step of registering by code: the student's details, registered into the batch that
 * RegisterActivity found (Prefs register_batch, register_institute). Then the student logs in.
 */
class RegisterUserDetailsActivity : AppCompatActivity() {

    private val loginViewModel: LoginViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_student)
        val toolbar = findViewById<View>(R.id.admin_toolbar)
        toolbar.findViewById<TextView>(R.id.tvAdminToolbarHeading).text = "Your details"
        toolbar.findViewById<LinearLayout>(R.id.btAdminToolbarBack).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.tvDetails).apply {
            // These codes are for display only. A missing extra prints as nothing after its label,
            // for example "Batch code: " followed by no code.
            text = "Institute code: ${intent.getStringExtra("institutecode").orEmpty()}\n" +
                    "Batch code: ${intent.getStringExtra("batchcode").orEmpty()}"
            ViewUtils.show(this)
        }

        val etName = findViewById<EditText>(R.id.etName)
        val etPhone = findViewById<EditText>(R.id.etPhone)
        findViewById<View>(R.id.btnRegister).setOnClickListener {
            val phone = etPhone.text.toString().trim()
            // The name is checked before the phone, so each tap shows an error on at most one
            // field.
            if (etName.text.isBlank()) {
                etName.error = "Name is Mandatory"
            } else if (!utils.isValidMobile(phone)) {
                etPhone.error = "Enter a valid phone number"
            } else {
                ViewUtils.show(findViewById(R.id.progress))
                // If either Prefs key was never written, its id is sent as an empty string. The
                // codes shown from the intent do not affect this request.
                loginViewModel.selfRegisterStudent(
                    ReqSelfRegister(
                        name = etName.text.toString().trim(),
                        batchId = Prefs.getString("register_batch", ""),
                        organisationId = Prefs.getString("register_institute", ""),
                        mobile = phone,
                        role = "Student",
                        email = findViewById<EditText>(R.id.etEmail).text.toString().trim().lowercase()
                    )
                )
            }
        }

        loginViewModel.selfRegisterResponse().observe(this) {
            ViewUtils.hide(findViewById(R.id.progress))
            utils.showMessage(it.message ?: "Registered")
            // NEW_TASK together with CLEAR_TASK removes this screen and every activity beneath it,
            // so pressing back from AuthActivity cannot return to the registration steps.
            startActivity(Intent(this, AuthActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
            finish()
        }
        loginViewModel.selfRegisterError().observe(this) {
            ViewUtils.hide(findViewById(R.id.progress))
            utils.showError(it)
        }
    }
}
