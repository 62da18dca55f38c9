/*
 * Runs the login screen. It first looks up the organisation linked to this app's package, then
 * signs the user in either with email or phone plus password, or with a phone number plus an SMS
 * one-time code. Both paths call fetchOrgFromPkg first; its response sets orgId and, when it was
 * not called from onCreate, records the AuthMode and starts either startLogin or an OTP request.
 * Results come back through LoginViewModel LiveData observers registered in setupObservers, which
 * save user data to Prefs and Hawk and open a screen that depends on the user's role. The SMS
 * consent API and EventBus put an incoming code into the OTP view, and a 45 second CountDownTimer
 * controls when a new code can be requested.
 */
package com.talnenia.connect.ui.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.Gravity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.AccessDeniedDialogBinding
import com.alvalix.talnenia.databinding.ActivityAuthBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.mukesh.OnOtpCompletionListener
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
import com.talnenia.connect.data.model.analysis.Roles
import com.talnenia.connect.data.model.analysis.UserResponse
import com.talnenia.connect.data.model.user.Organisation
import com.talnenia.connect.model.selfonboarding.ReqOrgId
import com.talnenia.connect.model.selfonboarding.RespOrgId
import com.talnenia.connect.model.selfonboarding.RespVerifyUser
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.ui.organisation.SelectOrganisation
import com.talnenia.connect.utils.StoreList
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.connect.views.selfonboarding.OrgBatchesActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnOtpCompletionListener so the OTP view calls onOtpCompleted once every digit has
 * been entered.
 */
class AuthActivity : AppCompatActivity(), OnOtpCompletionListener {

    lateinit var binding: ActivityAuthBinding
    /**
     * Together with isPasswordVisible, this records which of the two layouts is shown; the toggles
     * in setupUI always set the two flags to opposite values.
     */
    private var isOtpVisible = false
    /**
     * True from startTimer until the countdown's onFinish; while it is true, taps on tvLogin and
     * tvTimerText do not request another code.
     */
    var isTimerRunnnig = false
    private var timer: CountDownTimer? = null
    private val loginViewModel: LoginViewModel by inject()
    private val utils: Utils by inject()
    val userService = ApiUtils.getUserService()
    /**
     * Replaced by a non-blank paymentLink from the organisation lookup response.
     */
    var paymentLink:String ="https://www.google.com/"
    /**
     * Empty until a successful fetchOrgFromPkg response supplies body._id. Password login checks
     * that it is non-blank before calling startLogin directly, role 6 matching compares against
     * it, and it is passed to verifyUserExistence and to the register screen.
     */
    var orgId = ""
    /**
     * Maps organisation id to amount, while orgMap maps organisation id to the full Organisation;
     * both are filled in the userResult observer, and a repeated id overwrites the earlier entry.
     */
    var map = HashMap<String, Int>()
    var orgMap = HashMap<String, Organisation>()
    private lateinit var smsRetrieverClient: SmsRetrieverClient
    /**
     * Request code that onActivityResult uses to recognise the result of the SMS consent screen.
     */
    private val SMS_CONSENT_REQUEST = 2
    /**
     * Code saved by onOtpCompleted and later sent as the secret for the loginviaotp call in
     * processUserLogin.
     */
    private var userOtp = ""
    enum class AuthMode { PASSWORD, OTP, NONE }
    /**
     * Decides which branch the loader and error observers take; NONE makes both ignore events. It
     * becomes PASSWORD when the login button is tapped, or takes the mode passed in once an
     * interactive org lookup succeeds.
     */
    private var auth = AuthMode.NONE
    private var isPasswordVisible = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The registration controls on both layouts are hidden only when the show_registration
        // string resource is exactly "false"; any other value shows them.
        if (getString(R.string.show_registration) == "false") {

            binding.emailLayout.dividerStart.isVisible = false
            binding.emailLayout.dividerEnd.isVisible = false
            binding.emailLayout.dividerText.isVisible = false
            binding.emailLayout.tvNewHere.isVisible = false
            binding.emailLayout.register.isVisible = false

            binding.otpLayout.dividerStart.isVisible = false
            binding.otpLayout.dividerEnd.isVisible = false
            binding.otpLayout.dividerText.isVisible = false
            binding.otpLayout.tvNewHere.isVisible = false
            binding.otpLayout.register.isVisible = false

        } else {
            binding.emailLayout.dividerStart.isVisible = true
            binding.emailLayout.dividerEnd.isVisible = true
            binding.emailLayout.dividerText.isVisible = true
            binding.emailLayout.tvNewHere.isVisible = true
            binding.emailLayout.register.isVisible = true

            binding.otpLayout.dividerStart.isVisible = true
            binding.otpLayout.dividerEnd.isVisible = true
            binding.otpLayout.dividerText.isVisible = true
            binding.otpLayout.tvNewHere.isVisible = true
            binding.otpLayout.register.isVisible = true
        }
        // Called with isFromOnCreate true, so the response only updates orgId and cached branding
        // and config, and starts no login.
        fetchOrgFromPkg(true)

        setupUI()
        // Observers are still registered when setupUI has already called finish for a logged-in
        // user, because finish only schedules the teardown.
        setupObservers()
    }

    private fun setupUI() {
        binding.emailLayout.tvLoginOtp?.setOnClickListener {
            isOtpVisible = true
            isPasswordVisible = false
            // Animates the visibility swap of the two layouts with a slide from the end edge.
            TransitionManager.beginDelayedTransition(binding.rlContainer, Slide(Gravity.END))
            binding.emailLayout.root.isVisible = isPasswordVisible
            binding.otpLayout.root.isVisible = isOtpVisible
        }
        binding.otpLayout.tvLoginPassword?.setOnClickListener {
            isOtpVisible = false
            isPasswordVisible = true
            TransitionManager.beginDelayedTransition(binding.rlContainer, Slide(Gravity.END))
            binding.emailLayout.root.isVisible = isPasswordVisible
            binding.otpLayout.root.isVisible = isOtpVisible
        }
        binding.emailLayout.register.setOnClickListener {
           navigateToRegisterScreen()
        }
        binding.otpLayout.register.setOnClickListener {
            navigateToRegisterScreen()
        }
        binding.emailLayout.forgotPassword?.setOnClickListener {
            startActivity(Intent(this,ForgotPasswordActivity::class.java)) }

        // Makes onOtpCompleted fire when the OTP view is full.
        binding.otpLayout?.otpView?.setOtpCompletionListener(this)

        // Both the send button and the timer text request a code, but only while no countdown is
        // running.
        binding.otpLayout?.tvLogin?.setOnClickListener {
            if (!isTimerRunnnig) {
                callSendOtp()
            }
        }
        binding.otpLayout?.tvTimerText?.setOnClickListener {
            if (!isTimerRunnnig) {
                callSendOtp()
            }
        }
        // The client must be created before startSmsListener, which uses this lateinit property.
        smsRetrieverClient = SmsRetriever.getClient(this)
        startSmsListener()

        // App name and logo cached by an earlier lookup response are applied at once, before the
        // new lookup returns.
        val appName = Prefs.getString("app_name", "")
        if (appName.trim().isNotEmpty()) {
            binding.title?.text = appName.trim()
        }
        val logo = Prefs.getString("applogo", "")
        if (!logo.isNullOrBlank()) {
            binding.titleLogo?.let { Glide.with(this).load(Prefs.getString("applogo","")).into(it) }
        }
        Prefs.putBoolean("firstvisit", true)
        // An existing session skips login: loggedIn opens HomepageActivity, otherwise
        // admin_logged_in opens AdminHomePageActivity. In either case the password login button
        // gets no listener.
        if (Prefs.getBoolean("loggedIn", false)) {
            utils.startNewActivity( this@AuthActivity,null,HomepageActivity::class.java)
            finish()
        }else if(Prefs.getBoolean("admin_logged_in",false)){
            utils.startNewActivity( this@AuthActivity,null,AdminHomePageActivity::class.java)
            finish()
        }
        else{
             // If the org lookup has already finished, login starts immediately; otherwise the
             // lookup runs again with PASSWORD so that its response calls startLogin.
             binding.emailLayout.tvLogin.setOnClickListener {
                auth = AuthMode.PASSWORD
                if (orgId.isNotBlank()) startLogin()
                else fetchOrgFromPkg(false,auth)
            }
        }
    }

    private fun navigateToRegisterScreen() {
        // Passes the current orgId, which is still empty if no lookup has returned yet.
        startActivity(Intent(this@AuthActivity, com.talnenia.connect.views.selfonboarding.SelectRoleRegisterActivity::class.java)
            .putExtra("my_organization", orgId))
    }

    private fun callSendOtp() {
        // The trim predicate removes every character at or below a space, control characters
        // included, from both ends.
        val number = binding.otpLayout.etNumber.text.toString().trim { it <= ' ' }
        if (number.isNotBlank()) {
            ViewUtils.show(binding.pbLogin)
            // The OTP request always fetches the organisation again; the response sets auth to OTP
            // and calls getOtpFromServer. The progress bar shown here is hidden by otpSendSuccess
            // or by a lookup failure.
            fetchOrgFromPkg(false,AuthMode.OTP)
        } else binding.otpLayout.numberLayout.setError("Please enter phone number!")
    }

    private fun setupObservers() {
        // The first matching role launches its own flow and finishes this activity. Role 6 must be
        // active and belong to the current orgId; role 4 needs only a match.
        loginViewModel.userResult().observe(this) { userResponse ->
            userResponse?.let {
                // The first role that matches wins. Example: roles [role 4, role 6 active in
                // orgId] take the role 4 branch, because it is reached first.
                for (i in it.user.roles) {
                    if (i.role == 6 && i.active && i.orgId == orgId) {
                        processParentLogin(it)
                        return@observe
                    } else if (i.role == 4) {
                        processDummyUserLogin(it)
                        return@observe
                    }
                }

                //Save Organisations
                for (i in 0 until it.user.organisations.size) {
                    // Organisations with the same id overwrite earlier entries in both maps.
                    map.put(
                        it.user.organisations[i].id,
                        it.user.organisations[i].amount
                    )
                    orgMap.put(it.user.organisations[i].id, it.user.organisations[i])
                }
                StoreList.saveMap(map, this)
                Hawk.put("orgmap", orgMap)
                Hawk.put("organisation", it.user.organisations)


                // fetchOrgFromPkg writes this list as the package's org id followed by its child
                // org ids. With no cached list, the else branch only runs the lookup again in
                // onCreate mode, which stores the list but does not repeat the login.
                val list = Hawk.get<ArrayList<String>>("allorgforpackage")
                if (list != null) {
                    val roles = ArrayList<Roles>()
                    for (i in 0 until it.user.roles.size) {
                        // Keeps only active roles whose orgId is in the package list. Example:
                        // list [A, B] and roles {A active, C active, B inactive} save only the A
                        // role.
                        if (list.contains(it.user.roles[i].orgId) && it.user.roles[i].active) {
                            roles.add(it.user.roles[i])
                        }
                    }
                    Hawk.put("roleslist", roles)

                    Log.i("org_id", it.user.organisations.toString())
                    //Save User Credentials
                    Prefs.putString("userName", it.user.name)
                    Prefs.putString("usercity", it.user.extras.city)
                    Prefs.putString("userstate", it.user.extras.state)
                    Prefs.putString("userImage", it.user.extras.avatar)
                    Prefs.putString("token", it.token)
                    Prefs.putString("user_id", it.user.userId)
                    Prefs.putBoolean("NotShownWelcomeActivity", true)
                    Prefs.putString("address", it.user.extras.address)
                    Prefs.putString("fathresname", it.user.extras.fathersName)

                    // A non-blank account email is preferred; otherwise the email from extras is
                    // stored.
                    if (!it.user.email.isNullOrBlank()) {
                        Prefs.putString("email", it.user.email)
                    } else {
                        Prefs.putString("email", it.user.extras.email)
                    }

                    // Sends the stored push token to the server; an empty string is sent when none
                    // has been saved.
                    val firebaseToken = Prefs.getString("firebase_token", "")
                    loginViewModel.sendTokenOnServer(firebaseToken)

                    // The next step is organisation selection; this branch does not set loggedIn.
                    startActivity(Intent(this@AuthActivity, SelectOrganisation::class.java))
                    finish()
                } else {

                    fetchOrgFromPkg(true)
                }
            } ?: utils.showError("Invalid Request")
        }

        // The loader drives the progress bar only in password mode; the OTP path shows and hides
        // pbLogin itself.
        loginViewModel.userLoader().observe(this) {
            if (auth == AuthMode.PASSWORD) {
                binding.pbLogin.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        // In password mode every error hides the progress bar and is shown. In OTP mode, "Not
        // Registered" sends the user to OrgBatchesActivity and any other error is shown. In NONE
        // mode errors are ignored.
        loginViewModel.userError().observe(this) {
            if (auth == AuthMode.PASSWORD) {
                ViewUtils.hide(binding.pbLogin)
                utils.showError(it)
            } else if (auth == AuthMode.OTP) {
                if (it == "Not Registered") {
                    startActivity(Intent(this@AuthActivity, OrgBatchesActivity::class.java))
                    finish()
                } else {
                    utils.showError(it)
                }
            }
        }


        // After a code is sent, the old code is cleared, the OTP field and timer are shown, the
        // countdown starts and the button is relabelled "Login". Tapping it again during the
        // countdown does nothing.
        loginViewModel.otpSendSuccess().observe(this) {
            utils.showMessage("OTP sent successfully")

            clearOtp()
            binding.otpLayout?.otpView?.let { ViewUtils.show(it) }
            binding.otpLayout?.tvOtp?.let { ViewUtils.show(it) }
            ViewUtils.show(binding.otpLayout.tvTimerText)
            startTimer()
            binding.otpLayout.tvLogin.text = "Login"
            ViewUtils.hide(binding.pbLogin)

            // Moves focus from the phone field to the OTP view so the code can be typed right
            // away.
            if (!binding.otpLayout.otpView.isFocused) {
                binding.otpLayout.etNumber.clearFocus()
                binding.otpLayout?.otpView?.requestFocus()
            }
        }

        loginViewModel.loginOtpSuccess().observe(this) {

            // Only the exact message "otp_verified" clears the field and shows the success
            // message.
            if (it.message.contentEquals("otp_verified")) {
                utils.showMessage("Otp Verification Successful")
                clearOtp()
            }
        }

        // Clears the code on failure so it can be entered again, and keeps the OTP view visible.
        loginViewModel.loginOtpError().observe(this) {
            utils.showError(it)
            binding.otpLayout?.otpView?.let { ViewUtils.show(it) }
            ViewUtils.hide(binding.pbLogin)
            clearOtp()
        }

        // A verification result drives processUserLogin; null values are ignored.
        loginViewModel.getVerifyUserLiveData().observe(this, androidx.lifecycle.Observer {
            it?.let {
                processUserLogin(it)
            }
        })

        loginViewModel.getVerifyUserErrorLiveData().observe(this, androidx.lifecycle.Observer {
            utils.showError(it)
        })
    }

    /**
     * Entering all digits first checks whether the number is registered for orgId. The code is
     * kept in userOtp for the login call that processUserLogin makes.
     */
    override fun onOtpCompleted(otp: String?) {
        otp?.let {
            val number = binding.otpLayout.etNumber.text.toString().trim { it <= ' ' }
            loginViewModel.verifyUserExistence(number, orgId)
            utils.showMessage("Verifying OTP")
            userOtp = otp
        }
    }


    private fun startLogin() {
        val emailOrPhone = binding.emailLayout.etEmail.text.toString()
        if (emailOrPhone.isNotBlank()) {
            binding.emailLayout.emailLayout.error = null
            val password = binding.emailLayout.etPassword.text.toString()
            if (password.isNotBlank()) {
                binding.emailLayout.passwordLayout.error = null
                if (utils.isConnectedToInternet()) {
                    ViewUtils.show(binding.pbLogin)
                    if (utils.isValidEmail(binding.emailLayout.etEmail.text.toString().trim { it <= ' ' }.lowercase()))
                        loginViewModel.makeLoginOnServer(
                            binding.emailLayout.etEmail.text.toString().trim { it <= ' ' }.lowercase(),
                            binding.emailLayout.etPassword.text.toString(),
                            "loginviaemail"
                        )
                    else if (utils.isValidMobile(binding.emailLayout.etEmail.text.toString().trim { it <= ' ' }))
                        loginViewModel.makeLoginOnServer(
                            binding.emailLayout.etEmail.text.toString().trim { it <= ' ' },
                            binding.emailLayout.etPassword.text.toString(), "loginviaphoneno"
                        )
                    else {
                        utils.showError("Invalid Input")
                        ViewUtils.hide(binding.pbLogin)
                    }
                } else utils.showError("No internet connection")
            } else binding.emailLayout.passwordLayout.error = "please enter password"
        } else binding.emailLayout.emailLayout.error = "please enter email or phone number"
    }

    /**
     * If the number needs no registration, it logs in with the phone number and the saved code
     * through loginviaotp, and the result arrives in the userResult observer; otherwise it opens
     * OrgBatchesActivity.
     */
    private fun processUserLogin(loginInfo: RespVerifyUser) {
        if (!loginInfo.shouldRegister) {
            val phoneNumber = binding.otpLayout.etNumber.text.toString().trim { it <= ' ' }
            loginViewModel.makeLoginOnServer(phoneNumber,userOtp,"loginviaotp")
        } else {
            startActivity(Intent(this@AuthActivity, OrgBatchesActivity::class.java))
            finish()
        }
    }


    /**
     * Saves session data with user_role 6 and the current orgId, then launches an activity from
     * the "parentModule" feature module through ModuleNavigationHelper and finishes. It does not
     * set loggedIn.
     */
    private fun processParentLogin(user: UserResponse) {
        Prefs.putString("my_organization", orgId)
        Prefs.putInt("user_role", 6)
        Prefs.putString("token", user.token)
        Prefs.putBoolean("NotShownWelcomeActivity", true)
        Prefs.putString("user_id", user.user.userId)
        Prefs.putString("userName", user.user.name)
        // A blank avatar is replaced by a fixed default image address.
        Prefs.putString("userImage", if (user.user.extras.avatar.isBlank()) "https://files.example/default-avatar.png" else user.user.extras.avatar)

        if (!user.user.email.isNullOrBlank())
            Prefs.putString("email", user.user.email)
        else
            Prefs.putString("email", user.user.extras.email)
        ModuleNavigationHelper.installAndLaunchModule(
            this,
            "parentModule",
            "com.talnenia.parentmodule.ui.dashboard.activity.SelectOrgStudentActivity"
        )
        finish()
    }

    /**
     * Saves session data with user_role 4, marks is_dummy_user, and sets loggedIn so later
     * launches skip this screen through the check in setupUI.
     */
    private fun processDummyUserLogin(user: UserResponse) {
        Prefs.putString("my_organization", orgId)
        Prefs.putInt("user_role", 4)
        Prefs.putString("token", user.token)
        Prefs.putBoolean("NotShownWelcomeActivity", true)
        Prefs.putString("user_id", user.user.userId)
        Prefs.putString("userName", user.user.name)
        if (!user.user.email.isNullOrBlank())
            Prefs.putString("email", user.user.email)
        else
            Prefs.putString("email", user.user.extras.email)

        Prefs.putBoolean("is_dummy_user", true)
        Prefs.putBoolean("loggedIn", true)
        Intent(this@AuthActivity, HomepageActivity::class.java).apply {
            // The clear-task flags remove this activity from the back stack, so pressing back on
            // the home page does not return here.
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(this)
        }
        finish()
    }

    /**
     * Builds a dialog that cannot be cancelled by a tap outside or by back; only the close button
     * dismisses it.
     */
    private fun accessDeniedDialog() {
        val dialog = AlertDialog.Builder(this).create()
        val dialogBinding = AccessDeniedDialogBinding.inflate(layoutInflater)
        dialog.setView(dialogBinding.root)
        dialogBinding.close.setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

    private fun startTimer() {
        ViewUtils.show(binding.otpLayout.tvTimer)
        isTimerRunnnig = true
        // Counts down 45000 ms in 1000 ms ticks. Integer division shows whole seconds, so 12300 ms
        // remaining is shown as " 12 s".
        timer = object : CountDownTimer(45000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.otpLayout.tvTimer?.text = " ${(millisUntilFinished / 1000).toInt()} s"
            }

            // When the countdown ends, resending is allowed again, the timer and progress bar are
            // hidden and any partial code is cleared.
            override fun onFinish() {
                isTimerRunnnig = false
                ViewUtils.hide(binding.otpLayout.tvTimer)
                ViewUtils.hide(binding.pbLogin)
                clearOtp()
            }
        }
        timer?.start()
    }

    internal fun clearOtp() {
        binding.otpLayout?.otpView?.setText("")
    }

    /**
     * Posts an empty ReqOrgId with the app's package name. A 200 response with a body sets orgId
     * and may continue the chosen AuthMode, then caches logo, the international flag, the package
     * org list, the app name, the payment link, csm_id, parent flags and store settings. Any other
     * status shows response.message().
     */
    private fun fetchOrgFromPkg(isFromOnCreate: Boolean = false, authMode: AuthMode= AuthMode.NONE) {
        val id = ReqOrgId("")
        val packageName = this.applicationContext.packageName
        userService.fetchOrgFromPkg(packageName, id).enqueue(object : Callback<RespOrgId> {
            override fun onFailure(call: Call<RespOrgId>, t: Throwable) {
                ViewUtils.hide(binding.pbLogin)
                t.localizedMessage.let {
                    // One specific host-resolution message produces a weak-connection error; any
                    // other failure shows "Invalid Request".
                    if (it.toString() == "Unable to resolve host \"api.example\": No address associated with hostname")
                        utils.showError("You Internet connection seems \n weak or poor!!")
                    else utils.showError("Invalid Request")
                }
            }

            override fun onResponse(call: Call<RespOrgId>, response: Response<RespOrgId>) {
                // Only status 200 counts as success; other codes, including other 2xx codes, show
                // the response message.
                if (response.code() == 200) {
                    val body = response.body()
                    if (body != null) {
                        body._id?.let {
                            orgId = it
                            // Calls from onCreate only update the cache; interactive calls set
                            // auth before acting so the observers know the mode.
                            if(!isFromOnCreate){
                               auth = authMode
                                if(authMode == AuthMode.OTP){
                                    var number = binding.otpLayout.etNumber.text.toString().trim { it <= ' ' }
                                    loginViewModel.getOtpFromServer(number)
                                }else if(authMode == AuthMode.PASSWORD)
                                    startLogin()
                            }
                        }
                        body.appLogo?.let {
                            if (!body.appLogo.isNullOrBlank()) {
                                // Glide is not given an activity that was destroyed while the
                                // request was in flight.
                                binding.titleLogo?.takeIf { !isDestroyed }?.let { Glide.with(this@AuthActivity).load(body.appLogo).into(it) }
                                Prefs.putString("applogo", body.appLogo)
                            }
                        }
                        body.config?.isInternational?.let { Prefs.putBoolean("isInternational",body.config.isInternational) }
                        val array = ArrayList<String>()
                        // The package's own org id comes first, followed by any child
                        // organisations; the userResult observer filters roles against this list.
                        array.add(body._id!!)
                        if (!body.childOrganisation.isNullOrEmpty())
                            array.addAll(body.childOrganisation)
                        Hawk.put("allorgforpackage", array)
                        // A non-blank appName is used first, then the org name. Example: appName
                        // "" with name "X" stores "X".
                        if (body.appName != null) {
                            if (!body.appName.isBlank()) {
                                Prefs.putString("app_name", body.appName)
                            } else Prefs.putString("app_name", body.name)
                        } else if (body.name != null) Prefs.putString("app_name", body.name)

                        body?.paymentLink?.let {
                            if (!it.isBlank())
                                paymentLink = it
                        }

                        body.csmId?.let { Prefs.putString("csm_id", it) }

                        // Each parent flag defaults to false when the parent block or that field
                        // is missing.
                        Prefs.putBoolean("parent_module_enabled", body.parent?.parentModule ?: false)
                        Prefs.putBoolean("parent_intro_launch_status", body.parent?.introLaunchStatus ?: false)
                        Prefs.putBoolean("parent_onboarding_status", body.parent?.onboardingStatus ?: false)

                        body.store?.let {
                            it.isPublic?.let { Prefs.putBoolean("publicstorevisible", it) }
                            // A missing or blank store theme falls back to "#0088FF".
                            if (it.theme.isNullOrBlank())
                                Prefs.putString("publicstorethemecolor", "#0088FF")
                            else
                                Prefs.putString("publicstorethemecolor", it.theme)

                        }
                        Prefs.putString("storeorgname", body.name)

                    }
                } else {
                    val msg = response.message()
                    utils.showError(msg)
                }
            }
        })
    }



    /**
     * Carries the SMS consent intent delivered through the default EventBus.
     */
    data class SmsRetrievedEvent(val intent: Intent)

    /**
     * Opens the consent screen with SMS_CONSENT_REQUEST so onActivityResult can recognise its
     * result; the event is only received between onStart and onStop, while the activity is
     * registered.
     */
    @Subscribe
    fun onEvent(event: SmsRetrievedEvent) {
        startActivityForResult(event.intent, SMS_CONSENT_REQUEST)
    }

    private fun startSmsListener() {
        // A null sender means a message from any number can trigger the consent prompt.
        smsRetrieverClient.startSmsUserConsent(null)
            .addOnSuccessListener {
                // Receiver registered, waiting for the incoming message
            }
            .addOnFailureListener { e ->
                e.printStackTrace()
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the user allows it, the code is parsed from the SMS text and written into the OTP
        // view; if they refuse, or no data comes back, they are asked to enter the code by hand.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Process OTP from SMS
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                val otp = TextUtils.parseOneTimeCode(message)
                // Set the OTP to the OTP view
                binding.otpLayout?.otpView?.setText(otp)
            } else {
                utils.showMessage("Enter OTP")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration here is matched by the unregister in onStop, so events reach this activity
        // only while it is visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        // The view model is disposed only when no login has completed, and the timer is cancelled
        // so its callbacks no longer update this screen.
        if (!loginViewModel.isLoggedIn)
            loginViewModel.disposeElements()
        timer?.cancel()
        super.onDestroy()
    }

}
