/*
 * Drives the splash screen against a stub server and checks what it stores and which screen it
 * opens next. Each test launches the splash through Host and lets its organisation lookup and
 * pause run. It then reads the intent the splash started or follows that intent into the next
 * activity. The routing cases write login preferences, so route clears them before each case.
 * tearDown closes launched activities and stops Koin so the next test's application can start its
 * own container.
 */
package com.talnenia.connect

import android.content.Intent
import com.alvalix.talnenia.R
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.ui.splash.OnboardingActivity
import com.talnenia.connect.ui.splash.SplashActivity
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: the splash fetches the organisation, stores it, and routes by login state and role. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * The stub server is reset once for the whole class, so data one test seeds or changes stays
     * visible to later tests unless that test restores it.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    /**
     * Runs after every test, closing the activities it launched and stopping the Koin context so
     * the next launch starts Koin afresh.
     */
    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    /** Runs the splash through its lookup and 2 s pause; the intent of the screen it opens. */
    private fun splashNext(): Intent {
        val splash = Host.launch(SplashActivity::class.java).get()
        // The condition never holds, so the wait is used only for its 3000 ms timeout, letting the
        // lookup finish. The 2100 ms advance then passes the 2 s splash pause with 100 ms to
        // spare.
        Host.waitUntil(3000) { false }
        Host.advance(2100)
        // Finishing shows the splash has handed off, and its shadow holds the intent it started,
        // which the caller inspects without launching it.
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun splashStoresOrganisationAndOpensOnboardingThenLogin() {
        val splash = Host.launch(SplashActivity::class.java).get()
        // Waiting for the stored organisation id marks the end of the lookup; the checks below
        // read other values written from the same response.
        assertTrue(Host.waitUntil { Prefs.getString("my_organization", "") == "org-sunrise" })
        assertTrue(Host.texts(splash).contains("Sunrise Academy"))
        assertEquals("Sunrise Academy", Prefs.getString("app_name", ""))
        assertEquals(listOf("org-sunrise", "org-sunrise-north"), Hawk.get<List<String>>("allorgforpackage"))
        assertTrue(Prefs.getBoolean("publicstorevisible", false))
        assertEquals("px-sunrise", Prefs.getString("fb_pixel_id", ""))
        Host.advance(2100)
        // The !! turns a missing next screen into a test failure here.
        val onboarding = Host.follow(splash)!!
        assertEquals(OnboardingActivity::class.java, onboarding.javaClass)
        assertTrue(Host.texts(onboarding).contains("Welcome to Sunrise Academy"))
        onboarding.findViewById<android.view.View>(R.id.tv_login).performClick()
        val auth = Host.follow(onboarding)!!
        assertEquals(AuthActivity::class.java, auth.javaClass)
        assertTrue(Host.texts(auth).contains("Login"))
    }

    @Test
    fun routesByTokenAndRole() {
        // Sets one login state from scratch and returns the class name of the screen the splash
        // picks. flag names the login flag to set to true, and no flag is set when it is null.
        fun route(token: String, flag: String?, role: Int, dummy: Boolean = false): String {
            Prefs.clear()
            Prefs.putString("token", token)
            flag?.let { Prefs.putBoolean(it, true) }
            Prefs.putInt("user_role", role)
            Prefs.putBoolean("is_dummy_user", dummy)
            return splashNext().component!!.className
        }
        // An empty token sends the user to onboarding even with loggedIn set, and a token without
        // any login flag does too.
        assertEquals(OnboardingActivity::class.java.name, route("", "loggedIn", 1))
        assertEquals(OnboardingActivity::class.java.name, route("tok", null, 1))
        assertEquals(HomepageActivity::class.java.name, route("tok", "loggedIn", 1))
        // Under the plain loggedIn flag, a role 4 user marked as dummy still reaches the student
        // home. The admin home needs admin_logged_in, and roles 4 and 2 both reach it.
        assertEquals(HomepageActivity::class.java.name, route("tok", "loggedIn", 4, dummy = true))
        assertEquals(AdminHomePageActivity::class.java.name, route("tok", "admin_logged_in", 4))
        assertEquals(AdminHomePageActivity::class.java.name, route("tok", "admin_logged_in", 2))
        // The parent dashboard is matched by its full class name as a string rather than by a
        // class reference.
        assertEquals("com.talnenia.parentmodule.ui.dashboard.activity.ParentDashboardActivity",
            route("tok", "parent_logged_in", 6))
    }

    @Test
    fun splashMovesOnWithStoredConfigWhenServerFailsOrIsDown() {
        Prefs.putString("app_name", "Stored Name")
        // Giving the first seeded organisation a package name that does not match the app leaves
        // the lookup with no usable organisation. The splash must still route to onboarding and
        // keep the stored app name.
        Host.stubServer().state().seed.getAsJsonArray("organisations")[0].asJsonObject.addProperty("packageName", "other")
        try {
            assertEquals(OnboardingActivity::class.java.name, splashNext().component!!.className)
            assertEquals("Stored Name", Prefs.getString("app_name", ""))
        } finally {
            // Restored in finally because the stub state is shared by the whole class and later
            // tests expect the matching package name.
            Host.stubServer().state().seed.getAsJsonArray("organisations")[0].asJsonObject.addProperty("packageName", "com.alvalix.talnenia")
        }
        // With the server down the splash must still move on to onboarding, and down is cleared
        // afterwards for the same reason.
        Host.stubServer().down = true
        try {
            assertEquals(OnboardingActivity::class.java.name, splashNext().component!!.className)
        } finally {
            Host.stubServer().down = false
        }
    }
}
