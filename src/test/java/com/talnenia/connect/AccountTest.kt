/*
 * Drives the student's account screens end to end against the server state returned by
 * Host.stubServer(). signIn writes a session token into that state and writes the matching token,
 * role, organisation and user id into Prefs, so every screen launched afterwards acts as that
 * student. Each test clicks through the screens, waits with Host.waitUntil for texts to appear,
 * and reads records back from the state to confirm what the screens sent. The state is reset only
 * once per class, so changes made by one test, such as an accepted follow or a saved address,
 * remain for the tests that run after it.
 */
package com.talnenia.connect

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.ui.parent.profile.ChangePasswordActivity
import com.talnenia.connect.views.follow.MyFollowersActivity
import com.talnenia.connect.views.follow.MyFollowingActivity
import com.talnenia.connect.views.follow.MyPendingRequestActivity
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.connect.views.homepage.ProfileViewActivity
import com.talnenia.connect.views.profile.MyInstituteActivity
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

/** The student's account screens: settings, followers, following, requests, batches, institute. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // Resets the server state once before all tests in the class, not before each test.
            Host.stubServer().reset()
        }
    }

    /**
     * A getter, so every use reads the current state object and not one captured when the test
     * instance was built.
     */
    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        // Closes the activities launched through Host before Koin is stopped.
        Host.closeAll()
        stopKoin()
    }

    private fun signIn() {
        // The session map ties the token to the user id, and the same token must go into Prefs for
        // requests to resolve to this student.
        st.sessions["tok-user-student"] = "user-student"
        Prefs.putString("token", "tok-user-student")
        Prefs.putBoolean("loggedIn", true)
        Prefs.putInt("user_role", 1)
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putString("user_id", "user-student")
    }

    /**
     * True once every given text appears somewhere in the activity's texts; order and any extra
     * texts do not matter.
     */
    private fun shows(a: Activity, vararg texts: String) = Host.waitUntil { Host.texts(a).containsAll(texts.toList()) }

    private fun tap(a: Activity, id: Int): Activity {
        a.findViewById<View>(id).performClick()
        // Returns the activity the click started; the !! fails the test if the click started
        // nothing.
        return Host.follow(a)!!
    }

    @Test
    fun settingsEditTheProfileOnTheServerAndOpenChangePassword() {
        signIn()
        val settings = tap(Host.launch(HomepageActivity::class.java).get(), R.id.llSettings)
        val edit = tap(settings, R.id.tvSettingsEditProfile)
        // The edit form is filled from the server after launch, so the test waits for the loaded
        // name before it changes the address.
        assertTrue(Host.waitUntil { edit.findViewById<EditText>(R.id.etName).text.toString() == "Asha Verma" })
        edit.findViewById<EditText>(R.id.etAddress).setText("4 Lake View")
        edit.findViewById<View>(R.id.btSaveProfile).performClick()
        // The edit screen finishing is the signal that the save request has completed.
        assertTrue(Host.waitUntil { edit.isFinishing })
        val user = st.find("users", "userId", "user-student")
        assertEquals("Asha Verma", user["name"].asString)
        // The address is stored inside the user's extras object, while the name stays as loaded.
        assertEquals("4 Lake View", user["extras"].asJsonObject["address"].asString)
        settings.findViewById<View>(R.id.tvSettingsChangePassword).performClick()
        // The change-password screen is only checked as the next started intent and is never
        // launched.
        assertEquals(ChangePasswordActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }

    @Test
    fun anAcceptedRequestMovesFromRequestsToFollowers() {
        // A pending follow toward the signed-in student is seeded before any screen loads.
        st.list("follows").add(JsonObject().apply {
            addProperty("_id", "fol-9"); addProperty("from", "user-student-2"); addProperty("to", "user-student")
            addProperty("orgId", "org-sunrise"); addProperty("status", "pending")
        })
        signIn()
        // A follow that is still pending does not count as a follower yet.
        assertTrue(shows(Host.launch(MyFollowersActivity::class.java).get(), "Nobody follows you yet."))
        val pending = Host.launch(MyPendingRequestActivity::class.java).get()
        assertTrue(shows(pending, "Rohan Verma"))
        // Tapping the first row of the requests list accepts that request, which empties the list
        // and changes the record's status.
        pending.findViewById<RecyclerView>(R.id.rvPendingRequests).getChildAt(0).performClick()
        assertTrue(shows(pending, "No follow requests or challenges for you."))
        assertEquals("accepted", st.find("follows", "_id", "fol-9")["status"].asString)
        assertTrue(shows(Host.launch(MyFollowersActivity::class.java).get(), "Rohan Verma"))
        // Once accepted, the other student shows up both in the followers list and in the
        // following list.
        assertTrue(shows(Host.launch(MyFollowingActivity::class.java).get(), "Rohan Verma"))
    }

    @Test
    fun theProfileOpensTheStudentsBatchesAndTheInstituteShowsItsDetails() {
        signIn()
        val profile = Host.launch(ProfileViewActivity::class.java).get()
        // The condition never holds, so this call only lets the profile load for up to a second
        // before its course count is tapped.
        Host.waitUntil(1000) { false }
        assertTrue(shows(tap(profile, R.id.tvCourseCnt), "JEE Morning Batch"))
        assertTrue(shows(Host.launch(MyInstituteActivity::class.java).get(), "Sunrise Coaching Centre", "Institute code: SUN01"))
    }
}
