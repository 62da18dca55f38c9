/*
 * Runs parent self-registration through RegisterParentViewModel, LoginViewModel and EventBus. Find
 * student validates three fields and fetches the child; the answer opens either
 * RegisterStudentByParentActivity or the confirm sheet. After the parent is registered, an OTP
 * goes to parentPhone. The OTP sheet posts VerifyOtpEvent or ResendOtpEvent back here, and a
 * successful login stores the session in Prefs and opens the parent module. parentPhone is shared
 * by all these steps and survives recreation.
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
import com.talnenia.connect.data.model.analysis.UserResponse
import com.talnenia.connect.ui.login.LoginViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.connect.utils.events.ResendOtpEvent
import com.talnenia.connect.utils.events.VerifyOtpEvent
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import com.talnenia.connect.views.selfonboarding.fragment.FetchStudentBottomSheetFragment
import com.talnenia.connect.views.selfonboarding.fragment.RegisterStudentOtpFragment
import com.talnenia.connect.views.selfonboarding.viewmodel.RegisterParentViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A parent registers in the organisation "my_organization": the child is found by phone and
 * confirmed (FetchStudentBottomSheetFragment), the parent is registered, then the parent's phone is
 * verified by OTP (RegisterStudentOtpFragment), which logs the parent in to the parent module. A
 * child with no account goes to RegisterStudentByParentActivity.
 */
class RegisterParentActivity : AppCompatActivity() {

    private val registerViewModel: RegisterParentViewModel by viewModel()
    private val loginViewModel: LoginViewModel by viewModel()
    private val utils: Utils by inject()
    /**
     * Holds the organisation id from the launching intent; it is empty when the extra is absent,
     * and it is saved as my_organization after login.
     */
    private var orgId = ""
    /**
     * Set when find student passes validation; every OTP request and the login use this number.
     */
    private var parentPhone = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register_parent)
        orgId = intent.getStringExtra("my_organization").orEmpty()
        // Restored here, so an OTP flow started before recreation keeps sending the same number.
        parentPhone = savedInstanceState?.getString("parent_phone").orEmpty()
        val toolbar = findViewById<View>(R.id.admin_toolbar)
        toolbar.findViewById<TextView>(R.id.tvAdminToolbarHeading).text = "Register as parent"
        toolbar.findViewById<LinearLayout>(R.id.btAdminToolbarBack).setOnClickListener { onBackPressed() }

        val etName = findViewById<EditText>(R.id.etParentName)
        val etPhone = findViewById<EditText>(R.id.etParentPhone)
        val etStudentPhone = findViewById<EditText>(R.id.etStudentPhone)
        findViewById<View>(R.id.btnFindStudent).setOnClickListener {
            val phone = etPhone.text.toString().trim()
            val studentPhone = etStudentPhone.text.toString().trim()
            // Checks run in order and stop at the first failure: a blank name marks only the name
            // field, even when both phones are also invalid.
            when {
                etName.text.isBlank() -> etName.error = "Name is Mandatory"
                !utils.isValidMobile(phone) -> etPhone.error = "Enter a valid phone number"
                !utils.isValidMobile(studentPhone) -> etStudentPhone.error = "Enter a valid phone number"
                else -> {
                    // Stored before the fetch, so the later steps use the number that passed
                    // validation, even if the field is edited afterwards.
                    parentPhone = phone
                    registerViewModel.fetchStudent(etName.text.toString().trim(), phone, studentPhone, orgId)
                }
            }
        }
        setupObservers()
    }

    private fun setupObservers() {
        registerViewModel.loader.observe(this) {
            findViewById<View>(R.id.progress).visibility = if (it) View.VISIBLE else View.GONE
        }
        registerViewModel.fetchStudentDetails.observe(this) {
            // A null userDetails sends both phones to RegisterStudentByParentActivity; the student
            // phone is read again from the field at this moment.
            if (it.userDetails == null) {
                startActivity(Intent(this, RegisterStudentByParentActivity::class.java).apply {
                    putExtra("parent_phone", parentPhone)
                    putExtra("student_phone", findViewById<EditText>(R.id.etStudentPhone).text.toString().trim())
                })
            } else {
                // Otherwise the confirm sheet opens, with no arguments passed from here.
                FetchStudentBottomSheetFragment.newInstance().show(supportFragmentManager, "fetch student")
            }
        }
        registerViewModel.fetchStudentError.observe(this) { utils.showError(it) }
        // The first OTP is requested only after a successful registration answer, so the OTP sheet
        // cannot open before that.
        registerViewModel.selfRegisterParentResponse.observe(this) { loginViewModel.getOtpFromServer(parentPhone) }
        registerViewModel.selfRegisterParentError.observe(this) { utils.showError(it) }

        loginViewModel.otpSendSuccess().observe(this) {
            // The sheet gets the last four digits of the phone; a number ending in 3210 passes
            // 3210.
            RegisterStudentOtpFragment.newInstance(parentPhone.takeLast(4)).show(supportFragmentManager, "otp")
        }
        loginViewModel.userError().observe(this) { utils.showError(it) }
        loginViewModel.loginOtpError().observe(this) {
            // DismissEvent(2) on an OTP error and DismissEvent(1) on login success are posted for
            // the open sheets; the receivers decide what each number means.
            EventBus.getDefault().post(DismissEvent(2))
            utils.showError(it)
        }
        loginViewModel.userResult().observe(this) {
            EventBus.getDefault().post(DismissEvent(1))
            processParentLogin(it)
        }
    }

    /**
     * EventBus calls this only while the activity is registered, between onStart and onStop. It
     * logs in with the stored phone, the event's OTP and the loginviaotp mode.
     */
    @Subscribe
    fun onVerifyOtpEvent(event: VerifyOtpEvent) {
        loginViewModel.makeLoginOnServer(parentPhone, event.otp, "loginviaotp")
    }

    @Subscribe
    fun onResendOtpEvent(event: ResendOtpEvent) {
        // The OTP is resent to the same stored phone, not to the current field value.
        loginViewModel.getOtpFromServer(parentPhone)
    }

    private fun processParentLogin(user: UserResponse) {
        // The session values are saved before navigating, so they are already in Prefs when the
        // next screen starts. Email is the only value here with a null fallback.
        Prefs.putString("my_organization", orgId)
        Prefs.putInt("user_role", 6)
        Prefs.putString("token", user.token)
        Prefs.putBoolean("NotShownWelcomeActivity", true)
        Prefs.putString("user_id", user.user.userId)
        Prefs.putString("userName", user.user.name)
        Prefs.putString("userImage", user.user.extras.avatar)
        Prefs.putString("email", user.user.email.orEmpty())
        // Passes the parent module screen's class name and the module name to
        // ModuleNavigationHelper, then finishes this screen.
        ModuleNavigationHelper.startActivityAndClearTask(
            this, "com.talnenia.parentmodule.ui.dashboard.activity.SelectOrgStudentActivity", null, "parentModule"
        )
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that recreation keeps the number for the pending OTP steps.
        outState.putString("parent_phone", parentPhone)
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so OTP events posted while the screen is
        // stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
