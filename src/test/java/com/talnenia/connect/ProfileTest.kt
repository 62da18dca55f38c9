/*
 * Drives the profile, edit-profile, password and follow screens under Robolectric against a shared
 * stub server. Each test stores a login in prefs, opens a screen, waits, and asserts on the texts
 * shown or on the stub's stored user and follow data. Tests that change stored data undo it in
 * finally blocks, because the stub is reset only once for the whole class.
 */
package com.talnenia.connect

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.views.follow.FindFollowers
import com.talnenia.connect.views.follow.MyPendingRequestActivity
import com.talnenia.connect.views.homepage.ProfileViewActivity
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

/** The student's profile and account: profile, edit, password, batches, counts and following. */
@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // Reset happens once for the whole class, so each test must restore whatever it
            // changes.
            Host.stubServer().reset()
        }
    }

    /**
     * This is a getter, so each use reads the stub server's current state.
     */
    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    /** Signs [userId] in as the login leaves it. */
    private fun signIn(userId: String = "user-student") {
        // The session entry lets the stub accept this token; no user_role is stored here.
        st.sessions["tok-$userId"] = userId
        Prefs.putString("token", "tok-$userId")
        Prefs.putBoolean("loggedIn", true)
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putString("user_id", userId)
    }

    /**
     * Launches cls, then waits out the full 1500 limit, because the condition is never met.
     */
    private fun <T : Activity> open(cls: Class<T>): T = Host.launch(cls).get().also { Host.waitUntil(1500) { false } }

    /**
     * Returns the activity that a started; the !! fails the test if it started none.
     */
    private fun next(a: Activity): Activity = Host.follow(a)!!.also { Host.waitUntil(1500) { false } }

    private fun rows(a: Activity, id: Int) = a.findViewById<RecyclerView>(id)

    /**
     * Returns the live user object in the stub state, so writing to it changes what the server
     * serves next.
     */
    private fun user(id: String): JsonObject = st.find("users", "userId", id)

    @Test
    fun profileShowsTheServersDataAndOpensTheAvatarAndBatches() {
        signIn()
        val p = open(ProfileViewActivity::class.java)
        assertTrue(Host.texts(p).containsAll(listOf("Asha Verma", "12 Park Road,Pune", "asha@student.example", "9000000001", "S-101", "1 Batches")))
        p.findViewById<View>(R.id.profileDp).performClick()
        // Tapping the avatar opens the full-size image screen.
        assertEquals("com.talnenia.connect.ui.parent.doubts.answerdoubt.BigImageActivity", shadowOf(p).nextStartedActivity.component!!.className)
        p.findViewById<View>(R.id.tvCourseCnt).performClick()
        assertTrue(Host.texts(next(p)).contains("JEE Morning Batch"))
    }

    @Test
    fun editProfileChecksTheEmailSavesAndTheProfileShowsIt() {
        signIn("user-student-2")
        // A deep copy keeps the snapshot apart from edits to the live object, so it can be used to
        // restore them.
        val before = user("user-student-2").deepCopy()
        try {
            val p = open(ProfileViewActivity::class.java)
            p.findViewById<View>(R.id.tvEdit).performClick()
            val edit = next(p)
            val field = { id: Int -> edit.findViewById<EditText>(id) }
            assertEquals("Rohan Verma", field(R.id.etName).text.toString())
            field(R.id.etEmail).setText("rohan@")
            edit.findViewById<View>(R.id.btSaveProfile).performClick()
            // An address with nothing after the @ is refused, and the message is shown as the
            // field's error.
            assertEquals("Enter a valid email", field(R.id.etEmail).error.toString())
            field(R.id.etName).setText("Rohan V")
            field(R.id.etAddress).setText("3 Hill Road")
            field(R.id.etEmail).setText("rohan.v@student.example")
            edit.findViewById<View>(R.id.btSaveProfile).performClick()
            // The edit screen finishes only after a successful save.
            assertTrue(Host.waitUntil { edit.isFinishing })
            // A new profile screen loads again, so the new values must come from the server.
            val after = open(ProfileViewActivity::class.java)
            assertTrue(Host.waitUntil { Host.texts(after).containsAll(listOf("Rohan V", "3 Hill Road", "rohan.v@student.example")) })
        } finally {
            // Writes each saved property back onto the live user, undoing the edit for later
            // tests.
            before.entrySet().forEach { (k, v) -> user("user-student-2").add(k, v) }
        }
    }

    @Test
    fun changePasswordIsRefusedWithAWrongOldOneAndStoredWithTheRightOne() {
        signIn("user-student-2")
        val p = open(ProfileViewActivity::class.java)
        p.findViewById<View>(R.id.tv_change).performClick()
        val screen = next(p)
        // Fills all three fields, submits, and returns whether the screen finished within 1500; a
        // refused change leaves it open and yields false.
        val type = { old: String, new: String, again: String ->
            screen.findViewById<EditText>(R.id.etOldPassword).setText(old)
            screen.findViewById<EditText>(R.id.etNewPassword).setText(new)
            screen.findViewById<EditText>(R.id.etReNewPassword).setText(again)
            screen.findViewById<View>(R.id.btChangePassword).performClick()
            Host.waitUntil(1500) { screen.isFinishing }
        }
        val error = { screen.findViewById<TextView>(R.id.tvPasswordError).text.toString() }
        type("rohan-pass", "secret-1", "secret-2")
        assertEquals("Passwords do not match", error())
        type("wrong-pass", "secret-1", "secret-1")
        // With matching new passwords, a wrong old password gives this message.
        assertEquals("Old password is incorrect", error())
        try {
            // The right old password finishes the screen, and the stub then holds the new
            // password.
            assertTrue(type("rohan-pass", "secret-1", "secret-1"))
            assertEquals("secret-1", user("user-student-2").get("password").asString)
        } finally {
            // Puts back the seeded password whatever the outcome.
            user("user-student-2").addProperty("password", "rohan-pass")
        }
    }

    @Test
    fun countsFollowRequestsAndFollowerLists() {
        // Records the follows count so that finally can drop each follow this test adds.
        val follows = st.list("follows").size()
        try {
            signIn("user-student-2")
            val find = open(FindFollowers::class.java)
            find.findViewById<EditText>(R.id.etSearchUser).setText("ash")
            assertTrue(Host.waitUntil { Host.texts(find).containsAll(listOf("Asha Verma", "Tap to follow")) })
            // Tapping the first search result sends a follow request to that user.
            rows(find, R.id.rvUsers).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertTrue(Host.waitUntil { Host.texts(find).contains("Request sent") })
            signIn()
            val pending = open(MyPendingRequestActivity::class.java)
            assertTrue(Host.texts(pending).contains("Rohan Verma"))
            // Signed in again as the first student, accepting the request removes it from the
            // pending list.
            rows(pending, R.id.rvPendingRequests).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            assertTrue(Host.waitUntil { !Host.texts(pending).contains("Rohan Verma") })
            val profile = open(ProfileActivity::class.java)
            val count = { id: Int -> profile.findViewById<TextView>(id).text.toString() }
            // The expected order is name, then follower, following, doubts-asked and course
            // counts, each expected to read 1.
            assertEquals(listOf("Asha Verma", "1", "1", "1", "1"), listOf(count(R.id.tvName), count(R.id.tvFollowersCount),
                count(R.id.tvFollowingCount), count(R.id.tvDoubtsAsked), count(R.id.tvCourseCount)))
            profile.findViewById<View>(R.id.btFollowers).performClick()
            assertTrue(Host.texts(next(profile)).contains("Rohan Verma"))
            profile.findViewById<View>(R.id.btEdit).performClick()
            assertEquals("com.talnenia.connect.ui.parent.profile.EditProfileActivity", shadowOf(profile).nextStartedActivity.component!!.className)
            // closed before its answer comes: the answer changes nothing and crashes nothing
            Host.launch(ProfileActivity::class.java).pause().stop().destroy()
            Host.waitUntil(1000) { false }
        } finally {
            // Removing at the recorded index repeatedly drops every follow added during the test.
            while (st.list("follows").size() > follows) st.list("follows").remove(follows)
        }
    }
}
