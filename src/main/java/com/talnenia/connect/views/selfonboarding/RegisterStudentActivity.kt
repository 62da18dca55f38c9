/*
 * Collects a name, a phone number and an email, checks the first two on the device, and sends one
 * student registration request through LoginViewModel. The email is not checked; it is sent
 * trimmed and lowercased. The click handler only starts the request and shows the progress view.
 * The two observers set up in onCreate finish the exchange: each hides the progress, and on
 * success the screen also closes.
 */
package com.talnenia.connect.views.selfonboarding

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.orhanobut.hawk.Hawk
import com.talnenia.connect.model.selfonboarding.ReqSelfRegister
import com.talnenia.connect.ui.login.LoginViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registers a new student in the app's organisation (the first of "allorgforpackage", which the
 * login screens that open this store), then returns to the login that found them not registered.
 */
class RegisterStudentActivity : AppCompatActivity() {

    private val loginViewModel: LoginViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_student)
        val toolbar = findViewById<View>(R.id.admin_toolbar)
        toolbar.findViewById<TextView>(R.id.tvAdminToolbarHeading).text = "Register"
        toolbar.findViewById<LinearLayout>(R.id.btAdminToolbarBack).setOnClickListener { onBackPressed() }

        val etName = findViewById<EditText>(R.id.etName)
        val etPhone = findViewById<EditText>(R.id.etPhone)
        findViewById<View>(R.id.btnRegister).setOnClickListener {
            val phone = etPhone.text.toString().trim()
            // The checks run in order and stop at the first failure, so a blank name hides any
            // phone error until the name is filled. The phone is trimmed before isValidMobile sees
            // it, so leading or trailing spaces cannot make it fail.
            if (etName.text.isBlank()) {
                etName.error = "Name is Mandatory"
            } else if (!utils.isValidMobile(phone)) {
                etPhone.error = "Enter a valid phone number"
            } else {
                ViewUtils.show(findViewById(R.id.progress))
                // If the stored list is missing or empty, the organisation id is sent as an empty
                // string. If the list holds several ids, only the first one is used.
                loginViewModel.selfRegisterStudent(
                    ReqSelfRegister(
                        name = etName.text.toString().trim(),
                        organisationId = Hawk.get<List<String>>("allorgforpackage")?.firstOrNull().orEmpty(),
                        mobile = phone,
                        role = "Student",
                        email = findViewById<EditText>(R.id.etEmail).text.toString().trim().lowercase()
                    )
                )
            }
        }

        loginViewModel.selfRegisterResponse().observe(this) {
            ViewUtils.hide(findViewById(R.id.progress))
            // The server's message is shown when present, and "Registered" otherwise. finish then
            // brings back whichever screen started this one.
            utils.showMessage(it.message ?: "Registered")
            finish()
        }
        loginViewModel.selfRegisterError().observe(this) {
            ViewUtils.hide(findViewById(R.id.progress))
            utils.showError(it)
        }
    }
}
