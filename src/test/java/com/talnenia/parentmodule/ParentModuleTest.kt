package com.talnenia.parentmodule

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.host.Host
import com.talnenia.parentmodule.model.dashboard.RespGetStudentsForParent
import com.talnenia.parentmodule.ui.dashboard.activity.ParentDashboardActivity
import com.talnenia.parentmodule.ui.dashboard.activity.SelectOrgStudentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** A parent picks a child (parent module, package 0x7d resources) and reaches the dashboard. */
@RunWith(RobolectricTestRunner::class)
class ParentModuleTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer()
        }
    }

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    /** What AuthActivity.processParentLogin leaves behind for Ravi (user-parent), with a live session. */
    private fun loggedInParent(token: String = "tok-parent-test") {
        Host.stubServer().state().sessions[token] = "user-parent"
        Prefs.clear()
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putInt("user_role", 6)
        Prefs.putString("token", token)
        Prefs.putBoolean("NotShownWelcomeActivity", true)
        Prefs.putString("user_id", "user-parent")
        Prefs.putString("userName", "Ravi Verma")
        Prefs.putString("userImage", "https://files.example/default-avatar.png")
        Prefs.putString("email", "ravi@parent.example")
    }

    private fun dashboardAfter(from: Activity): Activity {
        assertTrue(Host.waitUntil { shadowOf(from).peekNextStartedActivity() != null })
        val next = Host.follow(from)!!
        assertTrue(next is ParentDashboardActivity)
        return next
    }

    @Test
    fun parentPicksAChildAndSeesTheChildsFeeOnTheDashboard() {
        loggedInParent()
        val select = Host.launch(SelectOrgStudentActivity::class.java).get()
        val list = select.findViewById<RecyclerView>(R.id.rvStudents)
        assertTrue(Host.waitUntil { list.childCount == 2 })
        assertTrue(Host.texts(select).containsAll(listOf("Select a student", "Asha Verma", "Rohan Verma")))

        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tvStudentTitle).text == "Asha Verma" }
        row.performClick()

        val dashboard = dashboardAfter(select)
        assertTrue(select.isFinishing)
        assertTrue(Prefs.getBoolean("parent_logged_in", false))
        assertEquals("user-student", Prefs.getString("student_id", ""))
        assertEquals("Asha Verma", Prefs.getString("selected_student_name", ""))
        assertTrue(Hawk.get<List<RespGetStudentsForParent>>("students_list").single { it.isSelected }.userId == "user-student")
        assertTrue(Host.stubServer().log.contains("POST user/sendTokenOnServer"))

        val reminder = dashboard.findViewById<View>(R.id.clFeesReminder)
        assertTrue(Host.waitUntil { reminder.isShown })
        assertTrue(Host.texts(dashboard).containsAll(listOf("Hello Ravi Verma, you are viewing Asha Verma", "Asha Verma",
            "JEE Morning Batch fee: ₹12,000 to pay", "Due on 01 Jun 2026")))
        dashboard.findViewById<View>(R.id.ivCloseReminder).performClick()
        assertFalse(reminder.isShown)
    }

    @Test
    fun anOnlyChildIsChosenAtOnceAndAChildWithoutFeesHasNoReminder() {
        loggedInParent()
        val parent = Host.stubServer().state().find("users", "userId", "user-parent")
        val children = parent.getAsJsonArray("children")
        parent.add("children", children.deepCopy().apply { remove(0) })
        try {
            val feeCalls = Host.stubServer().log.count { it == "POST fee/fetchAllFeesOfStudent" }
            val select = Host.launch(SelectOrgStudentActivity::class.java).get()
            val dashboard = dashboardAfter(select)
            assertTrue(select.isFinishing)
            assertEquals("user-student-2", Prefs.getString("student_id", ""))
            assertTrue(Host.waitUntil { Host.stubServer().log.count { it == "POST fee/fetchAllFeesOfStudent" } > feeCalls })
            Host.waitUntil(500) { false }
            assertFalse(dashboard.findViewById<View>(R.id.clFeesReminder).isShown)
            assertTrue(Host.texts(dashboard).contains("Hello Ravi Verma, you are viewing Rohan Verma"))
        } finally {
            parent.add("children", children)
        }
    }

    @Test
    fun anExpiredSessionShowsTheErrorAndTheAccessDeniedDialog() {
        loggedInParent()
        Prefs.putString("token", "tok-unknown")
        val select = Host.launch(SelectOrgStudentActivity::class.java).get()
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Session expired" })
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(select.findViewById<View>(R.id.textView4).isShown)
        dialog.findViewById<View>(com.alvalix.talnenia.R.id.close).performClick()
        assertTrue(select.isFinishing)
        assertFalse(Prefs.getBoolean("parent_logged_in", false))
    }
}
