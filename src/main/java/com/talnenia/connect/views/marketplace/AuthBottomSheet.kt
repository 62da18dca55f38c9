/*
 * Runs a bottom-sheet sign-in in which the user enters an email or phone number, the app's package
 * resolves an organisation, and then either an OTP or a password login follows. The send button
 * sets authMode and calls fetchOrgFromPkg; that response stores orgId and cached branding, then
 * asks the view model for an OTP (phone) or a user check (email). Outcomes come back through the
 * LiveData observers wired in setupObservers, and processUserLogin picks self-registration or
 * login from the verify result. Shared state is authMode, orgId, userOtp and the resend timer; a
 * successful session write ends with mListener.click(1) and dismiss().
 */
package com.talnenia.connect.views.marketplace

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.mukesh.OnOtpCompletionListener
import com.mukesh.OtpView
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.data.model.analysis.Roles
import com.talnenia.connect.data.model.user.Organisation
import com.talnenia.connect.model.selfonboarding.ReqOrgId
import com.talnenia.connect.model.selfonboarding.ReqSelfRegister
import com.talnenia.connect.model.selfonboarding.RespOrgId
import com.talnenia.connect.model.selfonboarding.RespVerifyUser
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.ui.login.LoginViewModel
import com.talnenia.connect.utils.StoreList
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.views.selfonboarding.RegisterStudentActivity
import com.talnenia.marketplace.ui.books.activity.AuthEvent
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bottom sheet that reports a finished sign-in or sign-up through mListener and also receives the
 * OtpView completion callback.
 */
class AuthBottomSheet(val mListener: EventListeners) : BottomSheetDialogFragment(),
        OnOtpCompletionListener {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(object : EventListeners {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /** For callers that take the outcome as an AuthEvent: a sign-in or sign-up reports SignInSignUpSuccess. */
    constructor(onAuth: (AuthEvent) -> Unit) : this(object : EventListeners {
        // The position argument is ignored, so any click call, not only click(1), becomes
        // SignInSignUpSuccess.
        override fun click(pos: Int) = onAuth(AuthEvent.SignInSignUpSuccess)
    })

    /**
     * NONE is the state before a valid email or phone has been submitted; every when over authMode
     * takes no action for it.
     */
    enum class AuthMode {
        EMAIL,
        PHONE,
        NONE
    }

    /**
     * Chosen by the send button and read later to pick the server request, the processUserLogin
     * branch, and whether the email-only UI (password progress, send-button restore) is touched.
     */
    private var authMode: AuthMode = AuthMode.NONE
    val userService: UserService = ApiUtils.userService
    /**
     * Stays empty until a 200 response from fetchOrgFromPkg carries a non-null _id; onOtpCompleted
     * and both ReqSelfRegister builds read it.
     */
    private var orgId = ""
    private val utils: Utils by inject()
    private val loginViewModel: LoginViewModel by inject()
    /**
     * Keyed by organisation id; entries are overwritten per id but never removed, so a later user
     * result adds to what an earlier one stored.
     */
    private val orgMap = HashMap<String, Organisation>()
    /**
     * Organisation id to amount, written to StoreList.saveMap after each user result.
     */
    var map = HashMap<String, Int>()
    /**
     * The OTP the user typed, kept so a phone login or the post-registration login can send it
     * after the verify round trip.
     */
    private var userOtp = ""
    /**
     * Resend countdown; null until the first phone submit, and cancelled before a restart, on
     * login and in onDestroy.
     */
    private var timer: CountDownTimer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.auth_bottom_sheet_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()
        // A fully typed OTP goes to onOtpCompleted below.
        view.findViewById<OtpView>(R.id.otp_view).setOtpCompletionListener(this)

        view.findViewById<MaterialButton>(R.id.btnSendOtp).setOnClickListener {
            val userInput: String =
                (view.findViewById<TextInputEditText>(R.id.etPhoneNum).text.toString().trim { it <= ' ' }
                    .lowercase())
            if (userInput.isNotBlank()) {
                // Email is tested before mobile, so input accepted by isValidEmail never reaches
                // the phone branch.
                if (utils.isValidEmail(userInput)) {
                    ViewUtils.hide(view.findViewById<MaterialButton>(R.id.btnSendOtp))
                    authMode = AuthMode.EMAIL
                    fetchOrgFromPkg()
                    // The email path shows pbNext, while the phone path uses the separate progress
                    // view.
                    ViewUtils.show(view.findViewById(R.id.pbNext))
                } else if (utils.isValidMobile(userInput)) {
                    ViewUtils.hide(view.findViewById<MaterialButton>(R.id.btnSendOtp))
                    authMode = AuthMode.PHONE
                    fetchOrgFromPkg()
                    ViewUtils.show(view.findViewById(R.id.progress))
                    // The hidden button is relabelled so that when the timer's onFinish shows it
                    // again it reads as a resend.
                    view.findViewById<MaterialButton>(R.id.btnSendOtp)
                        .setText(getString(R.string.resend_otp))
                    // Cancelling first keeps a single countdown running when the user resends.
                    timer?.cancel()
                    startTimer()
                } else {
                    // Non-blank input that is neither a valid email nor a valid mobile is flagged
                    // on the field and no request is made.
                    view.findViewById<TextInputEditText>(R.id.etPhoneNum)
                        .error = "Invalid Input"
                }
            } else {
                view.findViewById<TextInputEditText>(R.id.etPhoneNum)
                    .error = "Please enter phone number!"
            }
        }
    }

    /**
     * Posts the app's package name to resolve the organisation, then both triggers the auth
     * request and caches org data (ids, logo, name, theme) in Prefs and Hawk; with isFromOnCreate
     * true only the caching runs.
     */
    private fun fetchOrgFromPkg(isFromOnCreate: Boolean = false) {
        val reqOrgId = ReqOrgId("")
        userService.fetchOrgFromPkg(
            requireContext().packageName,
            reqOrgId
        ).enqueue(object : Callback<RespOrgId> {
            override fun onResponse(call: Call<RespOrgId>, response: Response<RespOrgId>) {
                // Only status 200 counts as success; any other code, even another 2xx, takes the
                // error branch.
                if (response.code() == 200) {
                    response.body()?.let {
                        val id = it._id
                        if (id != null) {
                            orgId = id
                            // The resolved id is persisted under my_organization as well as kept
                            // in orgId.
                            Prefs.putString("my_organization", orgId)
                            // When called only to refresh cached org data, or once the sheet is
                            // closed, skip sending the OTP or verify request.
                            if (!isFromOnCreate && view != null) {
                                // The auth request is sent from this callback, so it always
                                // carries the orgId just resolved.
                                when (authMode) {
                                    AuthMode.PHONE -> {
                                        loginViewModel.getOtpFromServer(
                                            requireView().findViewById<TextInputEditText>(
                                                R.id.etPhoneNum
                                            ).text.toString().trim { c -> c <= ' ' }
                                                .lowercase()
                                        )
                                    }

                                    AuthMode.EMAIL -> {
                                        loginViewModel.verifyUserByEmail(
                                            requireView().findViewById<TextInputEditText>(
                                                R.id.etPhoneNum
                                            ).text.toString().trim { c -> c <= ' ' }
                                                .lowercase(), orgId
                                        )
                                    }

                                    else -> {}
                                }
                            }
                        }


                        // The package's organisation plus its children; the user-result observers
                        // later keep only roles whose orgId appears in this list.
                        val allOrgs: MutableList<String> = arrayListOf()

                        // The package organisation's id is always first in the list.
                        allOrgs.add(it._id!!)
                        val childOrgs = it.childOrganisation
                        if (!childOrgs.isNullOrEmpty())
                            allOrgs.addAll(childOrgs)
                        Hawk.put("allorgforpackage", allOrgs)

                        if (!it.appLogo.isNullOrBlank()) {
                            Prefs.putString("applogo", it.appLogo)
                        }
                        // A blank or null appName falls back to the organisation name, so app_name
                        // is written on every 200 response with a body.
                        if (!it.appName.isNullOrBlank()) {
                            Prefs.putString("app_name", it.appName)
                        } else
                            Prefs.putString("app_name", it.name)
                        val theme = it.store?.theme
                        // A blank theme is replaced by a default colour, a non-blank one is stored
                        // as given, and a null theme writes nothing, leaving any earlier value.
                        if (theme != null && theme.isBlank()) {
                            Prefs.putString("publicstorethemecolor", "#0088FF")
                        } else if (theme != null) {
                            Prefs.putString("publicstorethemecolor", theme)
                        }
                        if (it.store != null)
                            // storeorgname is written only when the organisation has a store.
                            Prefs.putString("storeorgname", it.name)

                    }
                } else {
                    utils.showError(response.message())
                    // The error branch and onFailure both restore the send button, but only in
                    // email mode.
                    restoreEmailSendButton()
                }
            }

            override fun onFailure(call: Call<RespOrgId>, t: Throwable) {
                utils.showError("Error")
                restoreEmailSendButton()
            }
        })
    }

    /**
     * Undoes the email submit state; the phone path instead relies on the timer's onFinish or the
     * loginOtpError observer. view?.let makes it a no-op once the view is gone.
     */
    private fun restoreEmailSendButton() {
        if (authMode != AuthMode.EMAIL) return
        view?.let {
            ViewUtils.show(it.findViewById<MaterialButton>(R.id.btnSendOtp))
            ViewUtils.hide(it.findViewById(R.id.pbNext))
        }
    }

    /**
     * Called from onViewCreated. Observers given this follow the fragment lifecycle; the two given
     * viewLifecycleOwner are removed when the view is destroyed.
     */
    private fun setupObservers() {
        loginViewModel.verifyUserLiveData.observe(this) {
            // The progress is hidden for every emission, including a null one that skips
            // processUserLogin.
            ViewUtils.hide(requireView().findViewById(R.id.pbNext))
            it?.let {
                processUserLogin(it)
            }
        }

        loginViewModel.verifyUserErrorLiveData.observe(this) {
            utils.showError("Unable to verify user!")
            restoreEmailSendButton()
        }


        // Turns a user result into a stored session: organisation maps, filtered roles, Prefs
        // profile fields, then the token upload, the listener callback and dismissal.
        loginViewModel.userResult().observe(this) {
            if (it != null) {
                // For organisations [{id "a", amount 5}, {id "b", amount 0}] this sets map to a→5,
                // b→0 and orgMap to the two objects.
                for (i in it.user.organisations.indices) {
                    map[it.user.organisations[i].id] = it.user.organisations[i].amount
                    orgMap[it.user.organisations[i].id] = it.user.organisations[i]
                }
                StoreList.saveMap(map, requireContext())
                Hawk.put("orgmap", orgMap)
                Hawk.put("organisation", it.user.organisations)

                // Read back from the list stored by fetchOrgFromPkg; if no list is stored, no
                // session is saved and the user is told to log in again.
                val orgIdList: ArrayList<String>? =
                    Hawk.get("allorgforpackage")
                if (orgIdList != null) {
                    val roleList: MutableList<Roles> = arrayListOf()
                    for (i in it.user.roles.indices) {
                        // A role survives only if it is active and its orgId is the package org or
                        // one of its children, e.g. with list ["p","c"], an active role on "x" is
                        // dropped.
                        if (orgIdList.contains(it.user.roles[i].orgId) && it.user.roles[i].active) {
                            roleList.add(it.user.roles[i])
                        }
                    }
                    Hawk.put("roleslist", roleList)


                    Prefs.putString("token", it.token)
                    Prefs.putBoolean("loggedIn", true)
                    Prefs.putString("user_id", it.user.userId)
                    Prefs.putString("userName", it.user.name)
                    Prefs.putString("usercity", it.user.extras.city)
                    Prefs.putString("userstate", it.user.extras.state)
                    Prefs.putString("userImage", it.user.extras.avatar)
                    Prefs.putBoolean("NotShownWelcomeActivity", true)
                    Prefs.putString("address", it.user.extras.address)
                    Prefs.putString("fathresname", it.user.extras.fathersName)
                    // A blank or null top-level email falls back to the one in extras.
                    val email = it.user.email
                    if (!email.isNullOrBlank())
                        Prefs.putString("email", email)
                    else
                        Prefs.putString("email", it.user.extras.email)

                    Prefs.putString("userphone", it.user.phone)
                    // Whatever token is stored under firebase_token, default "", is sent as is.
                    val firebaseToken = Prefs.getString("firebase_token", "")
                    // sending firebase token on server
                    loginViewModel.sendTokenOnServer(firebaseToken)
                    timer?.cancel()
                    // The listener is called before dismiss, while the sheet still exists.
                    mListener.click(1)
                    dismiss()
                } else {
                    utils.showError("Some error occurred. Login again")
                }
            } else {
                utils.showError("Unable to get user")
            }


        }

        // Only the exact text "Not Registered" opens RegisterStudentActivity; the sheet stays open
        // behind it. Any other non-null text is shown as an error.
        loginViewModel.userError().observe(this) {
            if (it != null) {
                when (it) {
                    "Not Registered" -> {
                        val intent =
                            Intent(requireContext(), RegisterStudentActivity::class.java)
                        startActivity(intent)
                    }

                    else -> {
                        utils.showError(it)
                    }
                }
            }
        }

        // In email mode the loading flag swaps the password button for its progress bar and back;
        // in phone mode it is ignored.
        loginViewModel.userLoader().observe(viewLifecycleOwner) {
            if (authMode == AuthMode.EMAIL) {
                requireView().findViewById<ProgressBar>(R.id.pbPasswordLogin).apply {
                    visibility = if (it) View.VISIBLE else View.GONE
                }
                requireView().findViewById<MaterialButton>(R.id.btnProceedPassword).apply {
                    visibility = if (it) View.GONE else View.VISIBLE
                }
            }
        }


        // Clears any old code, reveals the OTP box and moves focus to it from the input unless it
        // already has focus.
        loginViewModel.otpSendSuccess().observe(viewLifecycleOwner) {
            utils.showMessage("OTP sent successfully")

            requireView().findViewById<OtpView>(R.id.otp_view).setText("")
            ViewUtils.show(requireView().findViewById<OtpView>(R.id.otp_view))
            ViewUtils.hide(requireView().findViewById<ProgressBar>(R.id.progress))
            if (!requireView().findViewById<OtpView>(R.id.otp_view).isFocused) {
                requireView().findViewById<TextInputEditText>(R.id.etPhoneNum).clearFocus()
                requireView().findViewById<OtpView>(R.id.otp_view).requestFocus()
            }
        }

        // The send button comes back and the code is cleared, but a running countdown keeps going
        // and its onFinish still fires.
        loginViewModel.loginOtpError().observe(this) {
            utils.showError(it)
            ViewUtils.show(
                requireView().findViewById<MaterialButton>(
                    R.id.btnSendOtp
                )
            )
            ViewUtils.hide(requireView().findViewById<ProgressBar>(R.id.progress))
            requireView().findViewById<OtpView>(R.id.otp_view).setText("")
        }

        loginViewModel.loginOtpSuccess().observe(this) {
            // Only the message "otp_verified" produces the success toast; other messages are
            // ignored here.
            if (it.message.contentEquals("otp_verified")) {
                utils.showMessage("Otp Verification Successful")
                requireView().findViewById<OtpView>(R.id.otp_view).setText("")
            }
        }

        // After phone self-registration, logs in with the same normalised input and the saved
        // userOtp, so the result arrives through userResult.
        loginViewModel.selfRegisterResponse().observe(this) {
            val phoneOrEmailInput =
                requireView().findViewById<TextInputEditText>(R.id.etPhoneNum).text.toString()
                    .trim { c -> c <= ' ' }.lowercase()
            loginViewModel.makeLoginOnServer(
                phoneOrEmailInput,
                userOtp,
                "loginviaotp"
            )
        }

        loginViewModel.selfRegisterError().observe(this) {
            utils.showError(it)
        }

        // Same storage sequence as the userResult observer, applied to the email self-registration
        // result.
        loginViewModel.selfRegisterViaEmailResponse().observe(this) {
            if (it != null) {
                for (i in it.user.organisations.indices) {
                    map[it.user.organisations[i].id] = it.user.organisations[i].amount
                    orgMap[it.user.organisations[i].id] =
                        it.user.organisations[i]
                }
                StoreList.saveMap(map, requireContext())
                Hawk.put("orgmap", orgMap)
                Hawk.put("organisation", it.user.organisations)

                val orgIdList: ArrayList<String>? =
                    Hawk.get("allorgforpackage")
                if (orgIdList != null) {
                    val roleList: MutableList<Roles> = arrayListOf()
                    for (i in it.user.roles.indices) {
                        if (orgIdList.contains(it.user.roles[i].orgId) && it.user.roles[i].active) {
                            roleList.add(it.user.roles[i])
                        }
                    }
                    Hawk.put("roleslist", roleList)


                    Prefs.putString("token", it.token)
                    // Unlike the userResult path, email self-registration does not store
                    // userphone.
                    Prefs.putBoolean("loggedIn", true)
                    Prefs.putString("user_id", it.user.userId)
                    Prefs.putString("userName", it.user.name)
                    Prefs.putString("usercity", it.user.extras.city)
                    Prefs.putString("userstate", it.user.extras.state)
                    Prefs.putString("userImage", it.user.extras.avatar)
                    Prefs.putBoolean("NotShownWelcomeActivity", true)
                    Prefs.putString("address", it.user.extras.address)
                    Prefs.putString("fathresname", it.user.extras.fathersName)
                    val email = it.user.email
                    if (!email.isNullOrBlank())
                        Prefs.putString("email", email)
                    else
                        Prefs.putString("email", it.user.extras.email)
                    val firebaseToken = Prefs.getString("firebase_token", "")
                    loginViewModel.sendTokenOnServer(firebaseToken)
                    timer?.cancel()
                    mListener.click(1)
                    dismiss()
                    // Runs after dismiss() has been requested, in the same callback.
                    ViewUtils.hide(requireView().findViewById(R.id.llAuth))
                } else {
                    utils.showError("Some error occurred. Login again")
                }
            } else {
                utils.showError("Unable to get user")
            }
        }

        loginViewModel.selfRegisterViaEmailError().observe(this) {
            utils.showError(it)
        }
    }

    /**
     * The typed code is not checked here; the input and orgId go to verifyUserExistence, and
     * processUserLogin later sends userOtp with the login.
     */
    override fun onOtpCompleted(otp: String?) {
        otp?.let {
            val phoneOnEmailInput =
                requireView().findViewById<TextInputEditText>(R.id.etPhoneNum).text.toString()
                    .trim { c -> c <= ' ' }.lowercase()
            loginViewModel.verifyUserExistence(
                phoneOnEmailInput, orgId
            )
            utils.showMessage("Verifying OTP")
            // Saved after the verify call is issued; the verify result is read through
            // verifyUserLiveData by processUserLogin and the selfRegisterResponse observer.
            userOtp = it
        }
    }

    /**
     * Shows a 45-second countdown ticking every second; onFinish resets the OTP UI so the user can
     * ask for a new code.
     */
    private fun startTimer() {
        ViewUtils.show(requireView().findViewById(R.id.tvTimer))
        timer = object : CountDownTimer(45000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 44,300 ms left shows "Resend in 44 sec".
                requireView().findViewById<TextView>(R.id.tvTimer)
                    .setText("Resend in ${(millisUntilFinished.div(1000)).toInt()} sec")
            }

            override fun onFinish() {
                ViewUtils.hide(requireView().findViewById(R.id.tvTimer))
                ViewUtils.show(
                    requireView().findViewById<MaterialButton>(
                        R.id.btnSendOtp
                    )
                )
                ViewUtils.hide(requireView().findViewById(R.id.otp_view))
                ViewUtils.hide(requireView().findViewById(R.id.progress))
                requireView().findViewById<OtpView>(R.id.otp_view).setText("")
            }

        }
        timer?.start()
    }

    /**
     * Four outcomes from shouldRegister and authMode: phone new user self-registers, email new
     * user registers by email, phone existing user logs in with the OTP, email existing user is
     * asked for a password.
     */
    private fun processUserLogin(loginInfo: RespVerifyUser) {
        if (loginInfo.shouldRegister) {
            when (authMode) {
                AuthMode.PHONE -> {
                    // The batch id comes from the verify response, and every self-registration
                    // made here uses the role "Student" with an empty name.
                    val batchId = loginInfo.batchId
                    val reqSelfRegister =
                        ReqSelfRegister(
                            organisationId = orgId,
                            mobile = requireView().findViewById<TextInputEditText>(R.id.etPhoneNum)
                                .text.toString().trim { it <= ' ' }.lowercase(),
                            name = "",
                            batchId = batchId,
                            role = "Student",
                            email = ""
                        )
                    loginViewModel.selfRegisterStudent(reqSelfRegister)
                }

                AuthMode.EMAIL -> {
                    val batchId = loginInfo.batchId
                    val reqSelfRegister =
                        ReqSelfRegister(
                            organisationId = orgId,
                            mobile = "",
                            name = "",
                            batchId = batchId,
                            role = "Student",
                            email = requireView().findViewById<TextInputEditText>(R.id.etPhoneNum)
                                .text.toString().trim { it <= ' ' }.lowercase()
                        )
                    // The result comes back through selfRegisterViaEmailResponse, which stores the
                    // session directly without a separate login call.
                    loginViewModel.registerNewUserViaEmail(reqSelfRegister)
                }

                else -> {}
            }
        } else {
            when (authMode) {
                AuthMode.PHONE -> {
                    loginViewModel.makeLoginOnServer(
                        requireView().findViewById<TextInputEditText>(R.id.etPhoneNum).text.toString()
                            .trim { it <= ' ' }.lowercase(),
                        userOtp, "loginviaotp"
                    )
                }

                // Replaces the email/phone entry with the password form; a new click listener
                // replaces any earlier one each time this branch runs.
                AuthMode.EMAIL -> {
                    ViewUtils.hide(
                        requireView().findViewById<LinearLayout>(
                            R.id.llEmailPhoneContainer
                        )
                    )
                    ViewUtils.show(requireView().findViewById<LinearLayout>(R.id.llPasswordContainer))
                    requireView().findViewById<MaterialButton>(R.id.btnProceedPassword)
                        .setOnClickListener {
                            val password =
                                requireView().findViewById<TextInputEditText>(R.id.etPassword).text.toString()
                            // The password is sent untrimmed; only blank input is rejected, with
                            // an error on the password field.
                            if (password.isNotBlank()) {
                                loginViewModel.makeLoginOnServer(
                                    requireView().findViewById<TextInputEditText>(R.id.etPhoneNum).text.toString()
                                        .trim { c -> c <= ' ' }.lowercase(),
                                    password, "loginviaemail"
                                )
                                ViewUtils.show(requireView().findViewById<ProgressBar>(R.id.pbPasswordLogin))
                                ViewUtils.hide(
                                    requireView().findViewById<MaterialButton>(
                                        R.id.btnProceedPassword
                                    )
                                )
                            } else {
                                requireView().findViewById<TextInputEditText>(R.id.etPassword).error =
                                    "Enter valid password"
                            }
                        }
                }

                else -> {}
            }
        }
    }

    /**
     * Stops the countdown so its callbacks no longer run after the fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    /**
     * Applies the app's bottom-sheet style to the dialog.
     */
    override fun getTheme() = R.style.BottomSheetDialogTheme
}
