/*
 * Exercises login under Robolectric against the Host stub server: password and OTP sign-in, an SMS
 * code filling the OTP box, forgot password, routing by role, relaunch through the splash, and
 * logout. Most flows start from auth(), which waits until the organisation lookup has stored
 * allorgforpackage in Hawk. Tests then move on either by following the started activity with go()
 * or by taking its intent with next(). The Prefs and Hawk values left behind are the main checks
 * of what a login stored. passwordLogin clears Prefs first, so an earlier login in the same test
 * cannot decide the route.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.alvalix.talnenia.R
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.ui.login.ForgotPasswordActivity
import com.talnenia.connect.ui.organisation.SelectOrganisation
import com.talnenia.connect.ui.splash.SplashActivity
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.connect.views.selfonboarding.OrgBatchesActivity
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Login by password and OTP, the organisation choice, role routing, relaunch and logout. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    /**
     * Typed findViewById, so callers name the view class they expect.
     */
    private fun <T : View> Activity.view(id: Int): T = findViewById(id)

    /** The login screen, once its organisation lookup has answered. */
    private fun auth(): AuthActivity {
        val auth = Host.launch(AuthActivity::class.java).get()
        assertTrue(Host.waitUntil { Hawk.get<List<String>>("allorgforpackage") != null })
        return auth
    }

    /** The next screen [from] opens (the intent, consumed). */
    private fun next(from: Activity): Intent? {
        // Waits up to 10000 for a start, then takes the intent off the queue; null comes back if
        // none was started, so a caller's !! fails there.
        Host.waitUntil(10000) { shadowOf(from).peekNextStartedActivity() != null }
        return shadowOf(from).nextStartedActivity
    }

    /** Opens the next screen [from] asks for. */
    private fun go(from: Activity): Activity {
        // Waits for a start, then follows it to the launched activity; unlike next(), the intent
        // is not checked, only used.
        Host.waitUntil { shadowOf(from).peekNextStartedActivity() != null }
        return Host.follow(from)!!
    }

    /** Picks the first institute on the organisation screen that [auth] opened. */
    private fun pickFirstInstitute(auth: Activity): Activity {
        val select = go(auth)
        val list = select.view<ListView>(R.id.lvOrganisations)
        // Clicks the first institute row, which starts that institute's home for the user's role.
        list.performItemClick(list.getChildAt(0), 0, 0)
        return select
    }

    private fun passwordLogin(id: String, password: String): AuthActivity {
        // Wiping Prefs drops the previous login's token, role and flags before a new one.
        Prefs.clear()
        val auth = auth()
        auth.view<EditText>(R.id.et_email).setText(id)
        auth.view<EditText>(R.id.et_password).setText(password)
        auth.view<View>(R.id.tv_login).performClick()
        return auth
    }

    @Test
    fun studentLogsInWithPasswordPicksInstituteAndRelaunchSkipsLogin() {
        val auth = passwordLogin("asha@student.example", "asha-pass")
        val select = go(auth)
        assertEquals(SelectOrganisation::class.java, select.javaClass)
        // The first text on the screen is skipped, so only the institute rows are compared.
        assertEquals(listOf("Sunrise Coaching Centre - Student", "Sunrise North Branch - Student"),
            Host.texts(select).drop(1))
        val list = select.view<ListView>(R.id.lvOrganisations)
        list.performItemClick(list.getChildAt(0), 0, 0)
        assertEquals(HomepageActivity::class.java.name, next(select)!!.component!!.className)
        // Picking the institute stores the organisation, role 1, the logged-in flag and the user
        // id.
        assertEquals("org-sunrise", Prefs.getString("my_organization", ""))
        assertEquals(1, Prefs.getInt("user_role", 0))
        assertTrue(Prefs.getBoolean("loggedIn", false))
        assertEquals("user-student", Prefs.getString("user_id", ""))

        // Relaunch: the splash goes straight to the student home.
        val splash = Host.launch(SplashActivity::class.java).get()
        // Lets the splash settle, then advances the clock 2100 ms so its delayed start runs; it
        // must go straight to the student home.
        Host.waitUntil(3000) { false }
        Host.advance(2100)
        assertEquals(HomepageActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun eachRoleLandsOnItsHome() {
        // A phone number works as login id; staff go to the admin home with role 2 and the admin
        // flag set.
        val select = pickFirstInstitute(passwordLogin("9000000002", "meera-pass"))
        assertEquals(AdminHomePageActivity::class.java.name, next(select)!!.component!!.className)
        assertEquals(2, Prefs.getInt("user_role", 0))
        assertTrue(Prefs.getBoolean("admin_logged_in", false))

        val parent = passwordLogin("ravi@parent.example", "ravi-pass")
        // Parents get role 6 and are sent straight to the organisation-student chooser, checked by
        // class name.
        assertEquals("com.talnenia.parentmodule.ui.dashboard.activity.SelectOrgStudentActivity",
            next(parent)!!.component!!.className)
        assertEquals(6, Prefs.getInt("user_role", 0))

        val demo = passwordLogin("demo@learner.example", "demo-pass")
        assertEquals(HomepageActivity::class.java.name, next(demo)!!.component!!.className)
        // The demo user lands on the student home, flagged as a dummy user.
        assertTrue(Prefs.getBoolean("is_dummy_user", false))
    }

    @Test
    fun wrongPasswordShowsServerErrorAndEmptyFieldsShowScreenMessages() {
        val auth = passwordLogin("asha@student.example", "wrong")
        // The server's error text is shown as a toast, and no token is stored.
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Invalid credentials" })
        assertFalse(Prefs.getString("token", "").isNotBlank())

        auth.view<EditText>(R.id.et_email).setText("")
        auth.view<View>(R.id.tv_login).performClick()
        // Empty fields are rejected with errors on their input layouts, first the id and then the
        // password.
        assertEquals("please enter email or phone number", auth.view<TextInputLayout>(R.id.email_layout).error)
        auth.view<EditText>(R.id.et_email).setText("asha@student.example")
        auth.view<EditText>(R.id.et_password).setText("")
        auth.view<View>(R.id.tv_login).performClick()
        assertEquals("please enter password", auth.view<TextInputLayout>(R.id.password_layout).error)
    }

    /** Sends an OTP to [phone] from the OTP form; the code the stub issued. */
    private fun requestOtp(auth: AuthActivity, phone: String): String {
        // Switches to the OTP form and enters the phone number; the form has its own view with id
        // tv_login, so it is found inside layout_otp.
        auth.view<View>(R.id.tv_login_otp).performClick()
        auth.view<EditText>(R.id.et_number).setText(phone)
        auth.view<View>(R.id.layout_otp).findViewById<View>(R.id.tv_login).performClick()
        assertTrue(Host.waitUntil { auth.view<View>(R.id.otp_view).visibility == View.VISIBLE })
        // Once the code field appears, the same button reads Login.
        assertEquals("Login", auth.view<View>(R.id.layout_otp).findViewById<TextView>(R.id.tv_login).text)
        // The code that the stub issued for this number.
        return Host.stubServer().state().otps[phone]!!
    }

    @Test
    fun otpLogsInKnownUserAndSendsUnknownOneToRegistration() {
        val auth = auth()
        // No button is pressed: entering the code alone starts the login.
        auth.view<EditText>(R.id.otp_view).setText(requestOtp(auth, "9000000001"))
        assertEquals(SelectOrganisation::class.java.name, next(auth)!!.component!!.className)
        assertEquals("user-student", Prefs.getString("user_id", ""))

        val stranger = auth()
        stranger.view<EditText>(R.id.otp_view).setText(requestOtp(stranger, "9111111111"))
        // An unknown number gets a code too, but is sent to self-registration instead of the
        // organisation screen.
        assertEquals(OrgBatchesActivity::class.java.name, next(stranger)!!.component!!.className)
    }

    @Test
    fun smsWithTheCodeFillsTheOtpAndLogsIn() {
        // System.err is captured while the login screen starts and restored in finally; a
        // GooglePlayServices message there means the SMS consent listener did not start, and the
        // captured text is shown in the failure.
        val err = java.io.ByteArrayOutputStream()
        val stderr = System.err
        System.setErr(java.io.PrintStream(err, true))
        val auth = try { auth().also { Host.waitUntil(300) { false } } } finally { System.setErr(stderr) }
        assertFalse("the SMS consent did not start: $err", err.toString().contains("GooglePlayServices"))
        val otp = requestOtp(auth, "9000000001")
        val consent = Intent("com.google.android.gms.auth.api.phone.USER_CONSENT")
        // Broadcasts a successful SMS retrieval carrying the consent intent, which the screen must
        // start for a result.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, consent))
        Host.waitUntil(1000) { false }
        val asked = shadowOf(auth).nextStartedActivityForResult
        assertEquals(consent.action, asked.intent.action)
        // Clears the queue so next() below sees the organisation screen, not the consent request.
        shadowOf(auth).clearNextStartedActivities()
        // The consent result carries the SMS text; the code must be taken from it into the OTP
        // box, which then logs in.
        shadowOf(auth).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your Sunrise login code is $otp."))
        assertEquals(otp, auth.view<EditText>(R.id.otp_view).text.toString())
        assertEquals(SelectOrganisation::class.java.name, next(auth)!!.component!!.className)
    }

    @Test
    fun forgotPasswordShowsTheServersAnswer() {
        val auth = auth()
        auth.view<View>(R.id.forgot_password).performClick()
        val forgot = Host.follow(auth) as ForgotPasswordActivity
        forgot.view<EditText>(R.id.etForgotId).setText("asha@student.example")
        forgot.view<View>(R.id.btnResetPassword).performClick()
        assertTrue(Host.waitUntil {
            // The screen shows the server's answer for a known id, and a different answer for an
            // unknown one.
            forgot.view<TextView>(R.id.tvForgotAnswer).text == "A password reset link has been sent to asha@student.example"
        })
        forgot.view<EditText>(R.id.etForgotId).setText("nobody@example.com")
        forgot.view<View>(R.id.btnResetPassword).performClick()
        assertTrue(Host.waitUntil {
            forgot.view<TextView>(R.id.tvForgotAnswer).text == "No account found for nobody@example.com"
        })
    }

    @Test
    fun logoutFromAdminHomeClearsSessionAndOpensLogin() {
        // Logs in as staff and follows the admin home.
        val home = go(pickFirstInstitute(passwordLogin("9000000002", "meera-pass")))
        home.findViewById<View>(R.id.llLogout).performClick()
        assertEquals(AuthActivity::class.java.name, next(home)!!.component!!.className)
        assertEquals("", Prefs.getString("token", ""))
        // Logout clears the token in Prefs and the roles list in Hawk, and opens the login screen.
        assertEquals(null, Hawk.get<Any>("roleslist"))
    }
}
