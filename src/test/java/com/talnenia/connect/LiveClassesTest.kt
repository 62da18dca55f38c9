/*
 * Checks the live class flow under Robolectric with the Host stub server: staff create a Zoom
 * class for a batch with a licence, and a student of that batch opens it from home and joins. The
 * join is verified through ZoomSDK log lines and an attendance record in the stub, not through a
 * meeting. signIn also stores a display name by role, which the join log must carry.
 */
package com.talnenia.connect

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.golive.activity.ZoomLectureCreateActivity
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.connect.zoom.ZoomCallActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Live classes: staff schedule a Zoom class, a student of the batch joins it. */
@RunWith(RobolectricTestRunner::class)
class LiveClassesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    private fun signIn(user: String, role: Int) {
        st.sessions["tok-$user"] = user
        Prefs.putString("token", "tok-$user")
        Prefs.putInt("user_role", role)
        Prefs.putString("my_organization", "org-sunrise")
        // Role 1 gets Asha Verma, the name that the join log line must contain.
        Prefs.putString("userName", if (role == 1) "Asha Verma" else "Meera Admin")
    }

    @Test
    fun staffSchedulesAClassAndTheStudentJoinsIt() {
        signIn("user-admin", 2)
        val create = Host.launch(ZoomLectureCreateActivity::class.java).get()
        val batches = create.findViewById<ListView>(R.id.lvBatches)
        // The batch list fills only after the screen's data arrives, so nothing is checked until
        // its adapter is set.
        assertTrue(Host.waitUntil { batches.adapter != null })
        create.findViewById<EditText>(R.id.etTopic).setText("Vectors revision")
        create.findViewById<EditText>(R.id.etStartsAt).setText("2099-01-05 17:00")
        // Checks the first batch, whose students the stored meeting must then list.
        batches.setItemChecked(0, true)
        create.findViewById<View>(R.id.tvLicense).performClick()
        assertTrue(Host.waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvLicense)
        // A pause so the licence list in the dialog loads before its first row is clicked; that
        // row's email then fills tvLicense.
        Host.waitUntil(500) { false }
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("classes@sunrise.example", create.findViewById<TextView>(R.id.tvLicense).text.toString())
        create.findViewById<View>(R.id.btnCreateLiveClass).performClick()
        assertTrue(Host.waitUntil { create.isFinishing })
        val meeting = st.find("zoomMeetings", "topic", "Vectors revision")!!
        // The meeting's students must include user-student from the checked batch.
        assertTrue(meeting.get("students").toString().contains("\"user-student\""))

        // Closes the staff screens before switching to the student.
        Host.closeAll()
        signIn("user-student", 1)
        Prefs.putBoolean("loggedIn", true)
        val home = Host.launch(HomepageActivity::class.java).get()
        home.findViewById<View>(R.id.btLiveLeacture).performClick()
        val live = Host.follow(home)!!
        assertTrue(Host.waitUntil { Host.texts(live).contains("Vectors revision") })
        // The live class screen has two tabs, in this order.
        assertEquals(listOf("Coaching", "Courses"), (0..1).map { (live.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_liveClasses)).getTabAt(it)!!.text.toString() })
        live.findViewById<RecyclerView>(R.id.rvMarketplaceLiveList).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(Host.waitUntil { shadowOf(live).peekNextStartedActivity() != null })
        val call = Host.follow(live) as ZoomCallActivity
        // The call screen must reach its class-ended message.
        assertTrue(Host.waitUntil { Host.texts(call).any { it.startsWith("Your class has ended") } })
        // The SDK log must show a join for this meeting's number under the student's name, and a
        // line ending with the licence key.
        assertTrue(ShadowLog.getLogsForTag("ZoomSDK").any { it.msg == "join asked for meeting ${meeting.get("meetingNumber").asString} as Asha Verma" })
        assertTrue(ShadowLog.getLogsForTag("ZoomSDK").any { it.msg.endsWith("zk-sunrise-classes") })
        // Joining must store an attendance record for this meeting and the student.
        assertTrue(Host.waitUntil { st.find("zoomAttendance", "zoomMeetingId", meeting.get("_id").asString)?.get("userId")?.asString == "user-student" })
    }
}
