/*
 * Drives the admin side of the parent portal under Robolectric, then checks the records the stub
 * server holds. It covers onboarding, call requests and scheduling, message threads, quiz reports,
 * parent links, feature switches and announcements. portal() signs in as admin and opens the tab
 * screen, and open() taps a button and follows the activity it starts. row() waits for a list row
 * by its text, and sheet() waits for a tagged DialogFragment with a view. Most tests chain these:
 * open a section, find a row, act in a sheet, then read the stub. Several tests seed records
 * first, and since the class resets the stub only once, seeded data stays for later tests.
 */
package com.talnenia.connect

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.google.gson.JsonParser
import com.talnenia.connect.admin.views.parent.calls.viewmodel.ParentCallsViewModel
import com.talnenia.connect.admin.views.parent.main.activity.AdminParentIntroductionActivity
import com.talnenia.connect.admin.views.parent.main.activity.AdminParentTabActivity
import com.talnenia.connect.admin.views.parent.reports.activity.AdminParentQuizAnalysisActivity
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The admin side of the parent portal: what is saved here is what the parent module reads. */
@RunWith(RobolectricTestRunner::class)
class ParentPortalAdminTest {
    /**
     * Runs once per class, so records seeded by one test are still in the stub for the next.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    /**
     * Closing screens and stopping Koin gives the next test a fresh application context.
     */
    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    /**
     * A getter, so each use reads the stub's current state.
     */
    private val st get() = Host.stubServer().state()

    /**
     * Used only by the introduction test, which launches its screen itself; the other tests sign
     * in through portal().
     */
    private fun signIn() {
        st.sessions["tok-admin"] = "user-admin"
        Prefs.putString("token", "tok-admin")
        Prefs.putInt("user_role", 2)
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putString("user_id", "user-admin")
    }

    /** Taps the view and returns the screen it starts. */
    private fun open(from: Activity, id: Int): AppCompatActivity {
        // The wait covers screens that start the next one only after an answer arrives; the cast
        // fails if that screen is not an AppCompatActivity.
        from.findViewById<View>(id).performClick()
        assertTrue(Host.waitUntil { shadowOf(from).peekNextStartedActivity() != null })
        return Host.follow(from) as AppCompatActivity
    }

    /** The list's row once it shows [text]. */
    private fun row(a: Activity, list: Int, text: String): View {
        val rv = a.findViewById<RecyclerView>(list)
        var found: View? = null
        // Each poll forces a measure and a layout in a 1000 by 3000 box so that view holders
        // exist, then scans every adapter position for the first row whose texts contain the text;
        // rows without a holder are skipped.
        assertTrue(Host.waitUntil {
            rv.measure(0, 0); rv.layout(0, 0, 1000, 3000)
            found = (0 until (rv.adapter?.itemCount ?: 0)).mapNotNull { rv.findViewHolderForAdapterPosition(it)?.itemView }
                .firstOrNull { Host.texts(it).contains(text) }
            found != null
        })
        return found!!
    }

    private fun sheet(a: AppCompatActivity, tag: String): DialogFragment {
        var f: DialogFragment? = null
        // Waits for both the fragment and its created view, so callers can call requireView
        // straight away.
        assertTrue(Host.waitUntil { (a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.also { f = it }?.view != null })
        return f!!
    }

    /**
     * No search action is sent; the tests rely on setting the field's text alone.
     */
    private fun search(a: Activity, name: String) = a.findViewById<EditText>(R.id.etSearch).setText(name)

    @Test
    fun theIntroductionLeadsToThePortalOnce() {
        signIn()
        val intro = Host.launch(AdminParentIntroductionActivity::class.java).get()
        assertTrue(intro.findViewById<View>(R.id.ivVideoThumbNail).isShown)
        val pager = intro.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vpParentIntroFeatures)
        // The feature pager holds three pages.
        assertEquals(3, pager.adapter!!.itemCount)
        // Moving the clock 3100 ms must advance the pager by exactly one page.
        Host.advance(3100)
        assertEquals(1, pager.currentItem)
        assertTrue(open(intro, R.id.btnGetStarted) is AdminParentTabActivity)
        // Get started both records onboarding as done in Prefs and finishes the introduction.
        assertTrue(Prefs.getBoolean("parent_onboarding_status", false) && intro.isFinishing)
    }

    @Test
    fun aRequestedCallIsScheduledAndComesUp() {
        // A requested meeting between the admin, a seeded parent and a seeded student is added for
        // the calls list to show.
        st.list("parentMeetings").add(JsonParser.parseString("""{"_id": "meeting-req", "orgId": "org-sunrise", "studentId": "user-student",
            "parentId": "user-parent", "adminId": "user-admin", "message": "Please call about fees", "status": "requested"}""").asJsonObject)
        val calls = open(portal(), R.id.btnParentCalls)
        row(calls, R.id.rvCallRequests, "Please call about fees").findViewById<View>(R.id.btnSchedule).performClick()
        val f = sheet(calls, "Schedule Request")
        assertEquals("Ravi Verma", f.requireView().findViewById<EditText>(R.id.etParentName).text.toString())
        // Start and end are assigned on the view model directly instead of through pickers: a 40
        // minute call.
        f.getViewModel<ParentCallsViewModel>().apply { requestCallStartTime = "2099-01-05T10:00:00.000Z"; requestCallEndTime = "2099-01-05T10:40:00.000Z" }
        f.requireView().findViewById<View>(R.id.btnSchedule).performClick()
        // Success shows as the toast text together with the request list's empty-state view.
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Call scheduled" && calls.findViewById<View>(R.id.llNoItemError).isShown })
        assertEquals("scheduled", st.find("parentMeetings", "_id", "meeting-req")["status"].asString)
        val upcoming = open(calls, R.id.btnUpcomingCalls)
        // The upcoming row is found by the start time formatted through TimeUtility, and that row
        // must name the parent together with the student.
        assertTrue(Host.texts(row(upcoming, R.id.rvUpcomingCalls, TimeUtility.getDateTimeFromISO("2099-01-05T10:00:00.000Z"))).contains("Ravi Verma (parent of Asha Verma)"))
    }

    @Test
    fun aNewCallIsProposedToASearchedStudentsParentOnTheFreeLicence() {
        // Two taps deep: the calls section, then its schedule-call button opens the student
        // search. The value named search does not hide the helper, because an activity cannot be
        // invoked, so the next line still calls the helper.
        val search = open(open(portal(), R.id.btnParentCalls), R.id.btnScheduleCall)
        search(search, "asha")
        row(search, R.id.rvStudents, "Asha Verma").findViewById<View>(R.id.btnView).performClick()
        val f = sheet(search, "Schedule Call")
        // The licence field fills asynchronously; the wait pins the licence value that the stored
        // meeting must later carry.
        assertTrue(Host.waitUntil { f.requireView().findViewById<android.widget.TextView>(R.id.tvLicense).text == "classes@sunrise.example" })
        // The new-call flow uses setter methods, unlike the request flow above, which assigns the
        // fields.
        f.getViewModel<ParentCallsViewModel>().apply { setNewCallStartTime("2099-02-01T09:00:00.000Z"); setNewCallEndTime("2099-02-01T09:40:00.000Z") }
        f.requireView().findViewById<View>(R.id.btnSchedule).performClick()
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Call scheduled" && search.isFinishing })
        // single fails unless exactly one meeting starts at that time.
        val m = st.list("parentMeetings").map { it.asJsonObject }.single { it["startsAt"]?.asString == "2099-02-01T09:00:00.000Z" }
        // The new meeting is proposed, not scheduled, and links the searched student and the
        // seeded parent.
        assertEquals(listOf("user-student", "user-parent", "proposed", "classes@sunrise.example"),
            listOf("studentId", "parentId", "status", "licenseEmail").map { m[it].asString })
    }

    @Test
    fun aCallRequestIsDeleted() {
        // A second requested meeting, with a different student, exists only to be deleted.
        st.list("parentMeetings").add(JsonParser.parseString("""{"_id": "meeting-del", "orgId": "org-sunrise", "studentId": "user-student-2",
            "parentId": "user-parent", "adminId": "user-admin", "message": "Not needed any more", "status": "requested"}""").asJsonObject)
        val calls = open(portal(), R.id.btnParentCalls)
        row(calls, R.id.rvCallRequests, "Not needed any more").findViewById<View>(R.id.btnDelete).performClick()
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Call request deleted" })
        // find returns null once the record has gone.
        assertEquals(null, st.find("parentMeetings", "_id", "meeting-del"))
    }

    @Test
    fun anAdminAnswersAParentsThread() {
        // The seeded thread-1 holds a parent's question and an earlier answer; row waits for each
        // to appear.
        val messages = open(portal(), R.id.btnParentMessages)
        row(messages, R.id.rvMessages, "How is Asha doing in physics?").findViewById<View>(R.id.btnExpand).performClick()
        assertTrue(Host.waitUntil { shadowOf(messages).peekNextStartedActivity() != null })
        val thread = Host.follow(messages)!!
        row(thread, R.id.rvMessages, "She is doing well, keep it up.")
        thread.findViewById<EditText>(R.id.etMessage).setText("Her test is on Friday")
        thread.findViewById<View>(R.id.fabSend).performClick()
        row(thread, R.id.rvMessages, "Her test is on Friday")
        // The reply is appended to the thread's replies array and attributed to the signed-in
        // admin.
        assertEquals("user-admin", st.find("parentThreads", "_id", "thread-1")["replies"].asJsonArray.last().asJsonObject["repliedBy"].asString)
    }

    @Test
    fun anAdminWritesToASearchedStudentsParentAndAddsAnother() {
        val search = open(open(portal(), R.id.btnParentMessages), R.id.btnNewMessage)
        search(search, "Rohan")
        row(search, R.id.rvStudents, "Rohan Verma").findViewById<View>(R.id.btnView).performClick()
        val f = sheet(search, "Select Parent")
        val rv = f.requireView().findViewById<RecyclerView>(R.id.rvParents)
        // The sheet must list exactly one parent before it is laid out and its first row tapped,
        // which opens a new thread.
        assertTrue(Host.waitUntil { rv.adapter?.itemCount == 1 })
        rv.measure(0, 0); rv.layout(0, 0, 1000, 1000)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(Host.waitUntil { shadowOf(search).peekNextStartedActivity() != null })
        val thread = Host.follow(search)!!
        thread.findViewById<EditText>(R.id.etMessage).setText("Rohan missed two classes")
        thread.findViewById<View>(R.id.fabSend).performClick()
        row(thread, R.id.rvMessages, "Rohan missed two classes")
        val t = st.find("parentThreads", "message", "Rohan missed two classes")
        // asString on a JSON boolean yields "false", so the flag compares as text alongside the
        // ids.
        assertEquals(listOf("user-parent", "user-admin", "false"), listOf("askedTo", "askedBy", "isReport").map { t[it].asString })

        // The query now ends with a space and must still find the same student.
        search(search, "Rohan ")
        row(search, R.id.rvStudents, "Rohan Verma").findViewById<View>(R.id.btnView).performClick()
        // Add parent on the same sheet opens the add screen.
        sheet(search, "Select Parent").requireView().findViewById<View>(R.id.btnAddParent).performClick()
        assertTrue(Host.waitUntil { shadowOf(search).peekNextStartedActivity() != null })
        val add = Host.follow(search)!!
        add.findViewById<EditText>(R.id.etName).setText("Sunita Verma")
        add.findViewById<EditText>(R.id.etNumber).setText("9000000009")
        add.findViewById<View>(R.id.rbMother).performClick()
        add.findViewById<View>(R.id.btnAddParent).performClick()
        assertTrue(Host.waitUntil { add.isFinishing })
        val mother = st.find("users", "phone", "9000000009")
        // The new user is stored with the typed name, relation 2 and one child, the searched
        // student, whose id this shows to be user-student-2.
        assertEquals(listOf("Sunita Verma", "2", "[\"user-student-2\"]"), listOf(mother["name"].asString, mother["relation"].asString, mother["children"].toString()))
    }

    @Test
    fun aQuizReportIsAnalysedAndSentToAParent() {
        // A finished attempt at quiz 1 by user-student: 7 of 9 marks, 2 correct, 1 incorrect, none
        // unattempted.
        st.list("quizAttempts").add(JsonParser.parseString("""{"id": 901, "quizId": 1, "userId": "user-student", "finished": true,
            "analysis": {"overview": {"marksObtained": 7.0, "totalMarks": 9.0, "correctCount": 2, "incorrectCount": 1, "unattemptedCount": 0},
            "sections": [{"name": "Section 1", "marksObtained": 7.0, "totalMarks": 9.0, "correctCount": 2, "incorrectCount": 1, "unattemptedCount": 0}]}}""").asJsonObject)
        val search = open(portal(), R.id.btnParentReports)
        search(search, "Asha")
        row(search, R.id.rvStudents, "Asha Verma").findViewById<View>(R.id.btnView).performClick()
        assertTrue(Host.waitUntil { shadowOf(search).peekNextStartedActivity() != null })
        val reports = Host.follow(search) as AppCompatActivity
        row(reports, R.id.rvStudents, "Motion Basics Test").findViewById<View>(R.id.tvView).performClick()
        // One tap on View both shows the Send Report sheet and starts the analysis screen, so the
        // sheet is captured before following.
        val f = sheet(reports, "Send Report")
        assertTrue(Host.waitUntil { shadowOf(reports).peekNextStartedActivity() != null })
        val analysis = Host.follow(reports) as AdminParentQuizAnalysisActivity
        // 7/9 marks, 2/3 correct out of 2 + 1 + 0 questions, and 78% from 7 / 9 = 77.8 rounded.
        assertTrue(Host.waitUntil { Host.texts(analysis).containsAll(listOf("Motion Basics Test", "7/9", "2/3", "78%")) })
        row(analysis, R.id.rvSections, "Section 1")
        // The parent picker fills asynchronously; sending waits for at least one entry.
        assertTrue(Host.waitUntil { f.requireView().findViewById<android.widget.Spinner>(R.id.spParent).count > 0 })
        f.requireView().findViewById<EditText>(R.id.etRemarks).setText("Good work in vectors")
        f.requireView().findViewById<View>(R.id.btnSendReport).performClick()
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Report sent to the parent" })
        val t = st.find("parentThreads", "message", "Good work in vectors")
        // The report is stored as a thread flagged isReport for the parent and tied to attempt 901
        // of quiz 1.
        assertEquals(listOf("user-parent", "901", "1", "true"), listOf("parentId", "attemptId", "quizId", "isReport").map { t[it].asString })
    }

    @Test
    fun aParentsLinkToAStudentIsDeleted() {
        // A second parent of the same student, with role 6 in the organisation; removing this link
        // must leave the seeded parent's link intact.
        st.list("users").add(JsonParser.parseString("""{"userId": "user-parent-kiran", "name": "Kiran Verma", "phone": "9000000011",
            "roles": [{"role": 6, "orgId": "org-sunrise", "active": true}], "children": ["user-student"], "extras": {}}""").asJsonObject)
        val parents = open(portal(), R.id.btnParents)
        row(parents, R.id.rvParents, "Kiran Verma (parent of Asha Verma)").performClick()
        val f = sheet(parents, "Parent Details")
        assertEquals("9000000011", f.requireView().findViewById<android.widget.TextView>(R.id.tvParentPhone).text)
        f.requireView().findViewById<View>(R.id.btnDelete).performClick()
        // Once the delete succeeds, the sheet must also be detached.
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Parent removed" && !f.isAdded })
        // The user record stays, but its children list becomes empty.
        assertEquals("[]", st.find("users", "userId", "user-parent-kiran")["children"].toString())
        // That parent's row leaves the list while the other parent of the same student remains.
        assertTrue(Host.waitUntil { !Host.texts(parents).contains("Kiran Verma (parent of Asha Verma)") && Host.texts(parents).contains("Ravi Verma (parent of Asha Verma)") })
    }

    private fun portal(): AdminParentTabActivity {
        // Sets the same session and Prefs as signIn, so tests that never call signIn get their
        // admin session here before the tab screen launches.
        Host.stubServer().state().sessions["tok-admin"] = "user-admin"
        Prefs.putString("token", "tok-admin")
        Prefs.putInt("user_role", 2)
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putString("user_id", "user-admin")
        return Host.launch(AdminParentTabActivity::class.java).get()
    }

    @Test
    fun anAdminTurnsOffWhatsAppForParents() {
        val tab = portal()
        tab.findViewById<View>(R.id.btnParentFeatures).performClick()
        assertTrue(Host.waitUntil { shadowOf(tab).peekNextStartedActivity() != null })
        val features = Host.follow(tab)!!
        val whatsApp = features.findViewById<SwitchCompat>(R.id.switchWhatsApp)
        // The switch starts checked, with its label reading ON.
        assertTrue(Host.waitUntil { whatsApp.isChecked && whatsApp.text == "ON" })
        whatsApp.performClick()
        assertTrue(Host.waitUntil { whatsApp.text == "OFF" })
        features.findViewById<View>(R.id.btnSaveChanges).performClick()
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Features updated" && features.isFinishing })
        val saved = Host.stubServer().state().find("parentFeatures", "orgId", "org-sunrise")
        // Only the switched feature changes: isWhatsapp becomes false while announcements stays
        // true.
        assertEquals(listOf(false, true), listOf("isWhatsapp", "announcements").map { saved.get(it).asBoolean })
        // Put back so later tests find it on; this line runs only if the assertions above passed.
        saved.addProperty("isWhatsapp", true)
    }

    @Test
    fun anAnnouncementReachesTheParents() {
        val tab = portal()
        tab.findViewById<View>(R.id.btnParentAnnouncement).performClick()
        assertTrue(Host.waitUntil { ShadowDialog.getLatestDialog() != null })
        // The announcement sheet is a plain dialog, not a tagged fragment, so its views are
        // reached through its window's decor view.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        sheet.findViewById<EditText>(R.id.etAnnouncementDesc).setText("Holiday on Monday")
        sheet.findViewById<View>(R.id.btnSendAnnouncement).performClick()
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Announcement sent to parents" })
        val sent = Host.stubServer().state().find("parentAnnouncements", "content", "Holiday on Monday")
        // The stored announcement is keyed to the signed-in organisation under organisationId.
        assertEquals("org-sunrise", sent.get("organisationId").asString)
    }
}
