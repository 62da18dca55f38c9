/*
 * Looks up the organisation for this app's package name, caches its branding and configuration in
 * Prefs and Hawk, then routes the user after a two-second delay. Every outcome of the request
 * calls startRoute, whether the response is 200, another code, or a failure. Only a 200 response
 * refreshes the cached values; otherwise earlier values stay. startRoute picks the next screen
 * from the stored token, the login flags, the intro-slider resource and the user role, and each
 * chosen destination finishes this activity. onDestroy drops any pending delayed route.
 */
package com.talnenia.connect.ui.splash

import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivitySplashBinding
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
import com.talnenia.connect.model.selfonboarding.ReqOrgId
import com.talnenia.connect.model.selfonboarding.RespOrgId
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.ui.appintro.WelcomeActivity
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.utils.FacebookEventHelper
import com.talnenia.connect.utils.LogoUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import com.talnenia.connect.views.homepage.HomepageActivity

import org.koin.android.ext.android.inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response


class SplashActivity : AppCompatActivity() {
    private var binding: ActivitySplashBinding? = null
    private val isDirectAccess = true
    private var called =  false
    private val utils: Utils by inject()
    private val logoUtils: LogoUtils by inject()
    val userService: UserService = ApiUtils.getUserService()
    var handler: Handler = Handler()
override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivitySplashBinding.inflate(layoutInflater)
    binding?.let { setContentView(it.root) }

    // An empty stored value is reset to "login", so later readers always find a value.
    val onBoardingFlow = Prefs.getString("on boarding flow", "login")
    if (onBoardingFlow.isNullOrEmpty()) {
        Prefs.putString("on boarding flow", "login")
    }

    fetchOrgFromPkg()
    // Any true value left in this flag is reset to false each time this screen is created.
    if (Prefs.getBoolean(Constants.IS_DIRECT_CECKOUT, false)) {
        Prefs.putBoolean(Constants.IS_DIRECT_CECKOUT, false)
    }
}
    fun fetchOrgFromPkg() {
        val reqOrgId = ReqOrgId()
        reqOrgId.size = ""
        // The organisation is keyed by the installed package name, not by anything the user
        // enters.
        val call = userService.fetchOrgFromPkg(applicationContext.packageName, reqOrgId)
        call.enqueue(object : Callback<RespOrgId> {
            override fun onResponse(
                call: Call<RespOrgId>, response: Response<RespOrgId>
            ) {
                // Only exactly 200 counts as success; any other code routes on without caching
                // anything.
                if (response.code() == 200) {
                    val respOrgId = response.body()
                    Prefs.putString("on boarding flow",respOrgId?.config?.onboardingFlow)
                    if(respOrgId?.config?.productPrice != null){
                        // Charges are written only when the price is present, so a response
                        // without one keeps the earlier value.
                        Prefs.putDouble("charges",respOrgId?.config?.productPrice!!)
                    }
                    if(respOrgId?.config?.isInternational != null){
                        Prefs.putBoolean("isInternational",respOrgId?.config?.isInternational!!)
                    }
                    val allOrganization  =ArrayList<String>()
                    // The organisation's own id comes first, followed by its children; parent A
                    // with children B and C stores [A, B, C].
                    allOrganization.add(respOrgId!!._id!!)
                    if(!respOrgId?.childOrganisation.isNullOrEmpty()){
                        allOrganization.addAll(respOrgId?.childOrganisation as ArrayList<String>)
                    }
                    Hawk.put("allorgforpackage", allOrganization)
                    if (respOrgId?.appLogo != null && !respOrgId?.appLogo.isNullOrBlank()) {
                        // Glide rejects a destroyed activity, and the response can arrive after
                        // this screen is gone, so the logo loads only while the activity is alive.
                        binding?.appLogoImage?.takeIf { !isDestroyed }?.let { imageView ->
                            respOrgId?.appLogo?.let { logoPath ->
                                Glide.with(this@SplashActivity)
                                    .load(logoPath)
                                    .into(imageView)
                            }
                        }
                        // Saved for OnboardingActivity, which loads its title logo from this key.
                        Prefs.putString("applogo", respOrgId?.appLogo)
                    }

                    // A non-null but blank appName, such as "  ", falls back to the organisation's
                    // name; a null appName leaves the stored name unchanged.
                    if (respOrgId?.appName != null && !respOrgId?.appName.isNullOrBlank()) {
                        binding?.appName?.text = respOrgId.appName
                        Prefs.putString("app_name", respOrgId.appName)
                    } else if(respOrgId?.appName != null) {
                        Prefs.putString("app_name",respOrgId?.name)
                    }
                    Prefs.putString("my_organization", respOrgId?._id)
                    if(respOrgId?.extras != null){
                        Prefs.putString("fb_pixel_id",respOrgId?.extras?.pixel_id)
                    }
                    // Called only after fb_pixel_id has been written for this response.
                    FacebookEventHelper.initialize(this@SplashActivity, application)
                    if(respOrgId?.store != null){
                        respOrgId?.store?.isPublic?.let {
                            Prefs.putBoolean("publicstorevisible", it)
                        }
                        respOrgId?.store?.theme?.let {
                            Prefs.putString("publicstorethemecolor", it)
                        }
                    }
                    respOrgId?.csmId?.let {
                        Prefs.putString("csm_id", it)
                    }
                    // A missing parent block sets all three parent flags to false; unlike most
                    // fields above, they are always overwritten.
                    val parentModuleEnabled = respOrgId?.parent?.parentModule ?: false
                    Prefs.putBoolean("parent_module_enabled", parentModuleEnabled)
                    val parentIntroLaunchStatus = respOrgId?.parent?.introLaunchStatus ?: false
                    Prefs.putBoolean("parent_intro_launch_status", parentIntroLaunchStatus)
                    val parentOnboardingStatus = respOrgId?.parent?.onboardingStatus ?: false
                    Prefs.putBoolean("parent_onboarding_status", parentOnboardingStatus)
                    // The social links are written even when null, replacing any earlier value.
                    Prefs.putString("facebook",respOrgId?.socialMedia?.facebook)
                    Prefs.putString("twitter",respOrgId?.socialMedia?.twitter)
                    Prefs.putString("youtube",respOrgId?.socialMedia?.youtube)
                    
                    // Populate the upselling flag
                    val isUpselling = respOrgId?.misc?.upSelling
                    if (isUpselling != null) {
                        Prefs.putBoolean("upselling", isUpselling)
                    }
                    startRoute()
                }else{
                    startRoute()
                }
            }

            override fun onFailure(call: Call<RespOrgId>, t: Throwable) {
                startRoute()
            }
        })
    }

    private fun startRoute() {
    // The resource maps inversely onto NotShownWelcomeActivity, and any value other than "true" or
    // "false" leaves the stored flag as it was.
    when (getString(R.string.introsliders)) {
        "true" -> Prefs.putBoolean("NotShownWelcomeActivity", false)
        "false" -> Prefs.putBoolean("NotShownWelcomeActivity", true)
    }

    // The route runs on the handler after 2000 ms and returns early if the activity has meanwhile
    // finished or been destroyed.
    handler.postDelayed({
        if (isFinishing || isDestroyed) return@postDelayed
        val token = Prefs.getString("token", "")

        // With a token, any of the three login flags goes to startQuizActivity. Without a token
        // those flags are ignored, so a logged-in flag with a blank token still reaches the
        // welcome or onboarding screen.
        if (!token.isNullOrBlank()) {
            when {
                Prefs.getBoolean("loggedIn", false) || 
                Prefs.getBoolean("admin_logged_in", false) ||
                Prefs.getBoolean("parent_logged_in", false) -> {
                    startQuizActivity()
                }
                !Prefs.getBoolean("NotShownWelcomeActivity", false) -> {
                    startWelcomeActivity()
                }
                else -> {
                    handleOnBoardingScreenFlow()
                }
            }
        } else {
            if (!Prefs.getBoolean("NotShownWelcomeActivity", false)) {
                startWelcomeActivity()
            } else {
                handleOnBoardingScreenFlow()
            }
        }
    }, 2000)
}

/**
 * Every onboarding flow currently goes to OnboardingActivity; the stored "on boarding flow" value
 * is not consulted here.
 */
private fun handleOnBoardingScreenFlow() {
        startOnboardingActivity()
}

private fun startWelcomeActivity() {
    called = true
    utils.startNewActivity(this, null, WelcomeActivity::class.java)
    finish()
}

private fun startOnboardingActivity() {
    called = true
    utils.startNewActivity(this, null, OnboardingActivity::class.java)
    finish()
}

    private fun startStoreActivity() {
        ModuleNavigationHelper.installAndLaunchModule(
            this,
            "marketPlace",
            "com.talnenia.marketplace.ui.privatestore.view.PublicStoreLandingActivity"
        )
        finish()
    }

    private fun startQuizActivity() {
        // A missing role defaults to 1, which leads to HomepageActivity.
        val userRole = Prefs.getInt("user_role", 1)
        when (userRole) {
            // Role 4 is split by the dummy-user flag: dummy users get the regular home page, and
            // others get the admin home.
            4 -> {
                // Role 4: Check if is_dummy_user is true
                val isDummyUser = Prefs.getBoolean("is_dummy_user", false)
                if (isDummyUser) {
                    // Go to HomepageActivity for dummy users
                    called = true
                    utils.startNewActivity(this, null, HomepageActivity::class.java)
                    finish()
                } else {
                    // Go to AdminHomePageActivity for non-dummy users with role 4
                    called = true
                    utils.startNewActivity(this, null, AdminHomePageActivity::class.java)
                    finish()
                }
            }
            1 -> {
                // Role 1: Go to HomepageActivity
                called = true
                utils.startNewActivity(this, null, HomepageActivity::class.java)
                finish()
            }
            6 -> {
                // Role 6: Launch ParentDashboardActivity from the parentModule feature module
                called = true
                // The parent dashboard lives in the parentModule feature module, so it is launched
                // by module and class name strings instead of a class reference.
                ModuleNavigationHelper.installAndLaunchModule(
                    this,
                    "parentModule",
                    "com.talnenia.parentmodule.ui.dashboard.activity.ParentDashboardActivity"
                )
                finish()
            }
            else -> {
                // Default: Go to AdminHomePageActivity
                called = true
                utils.startNewActivity(this, null, AdminHomePageActivity::class.java);
                finish()
            }
        }
    }
    override fun onDestroy() {
        // Passing null removes every pending callback, including the delayed route, so it cannot
        // start a screen after destruction.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        binding = null
    }
}
