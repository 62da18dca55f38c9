/*
 * Drives the admin and tutor screens under Robolectric against a stub server whose state, reached
 * through `st`, both seeds the data the app loads and records what the app sends. Each test signs
 * in by writing a session to the stub and to Prefs, launches a screen, and waits a fixed time. It
 * then clicks views and checks the next started activity, the rendered texts or new records in the
 * stub state. The stub is reset once for the whole class, so records one test adds stay visible to
 * later tests unless removed, as the carousel test does in its finally block.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParser
import com.alvalix.talnenia.R
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.attendance.activity.AdminAttendanceActivity
import com.talnenia.connect.admin.views.complaints.activity.AdminComplaintsActivity
import com.talnenia.connect.admin.views.leads.activity.LeadsActivity
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
import com.talnenia.connect.admin.views.main.activity.AdminSearchActivity
import com.talnenia.connect.admin.views.support.activity.SupportActivity
import com.talnenia.connect.data.model.analysis.Roles
import com.talnenia.connect.data.model.user.Organisation
import com.talnenia.connect.ui.organisation.SelectOrganisation
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The admin's and tutor's home: tabs, tiles, drawer, search, banners, reminders and support. */
@RunWith(RobolectricTestRunner::class)
class AdminHomeTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // Runs once before any test in the class, not before each one, so checks on list sizes
            // rely on no earlier test in the class having added to the same list.
            Host.stubServer().reset()
        }
    }

    /**
     * A getter rather than a stored value, so every use fetches the state object from the stub
     * server again.
     */
    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        Host.closeAll()
        // Koin's global context can only be started once at a time, so it is stopped after each
        // test before the next test's application starts it again.
        stopKoin()
    }

    private fun signIn(role: Int = 2, org: String = "org-sunrise") {
        // Links the token to user-admin in the stub and writes the same token, the role, the
        // organisation and the user id to Prefs. Role 2 is the default admin, and the tutor test
        // passes 3.
        st.sessions["tok-admin"] = "user-admin"
        Prefs.putString("token", "tok-admin")
        Prefs.putBoolean("admin_logged_in", true)
        Prefs.putInt("user_role", role)
        Prefs.putString("my_organization", org)
        Prefs.putString("user_id", "user-admin")
    }

    private fun <T : Activity> open(cls: Class<T>, role: Int = 2, org: String = "org-sunrise"): T {
        // Signs in before launching so the preferences exist when the activity first reads them.
        // The wait's condition is never true, so it always runs its full 1500 ms.
        signIn(role, org)
        val a = Host.launch(cls).get()
        Host.waitUntil(1500) { false }
        return a
    }

    private fun opened(a: Activity, id: Int): String? {
        // Returns the class name of the activity the click started, or null if none. Robolectric's
        // nextStartedActivity removes the intent it returns, so each call sees only intents not
        // yet read.
        a.findViewById<View>(id).performClick()
        Host.waitUntil(300) { false }
        return shadowOf(a).nextStartedActivity?.component?.className
    }

    /**
     * Joins each row's texts with spaces into one string per adapter position. The view holder is
     * null for a row that is not bound, and the !! then throws, so every row must be on screen.
     */
    private fun rows(a: Activity) = a.findViewById<RecyclerView>(R.id.rvSimpleScreenItems).let { rv ->
        (0 until rv.adapter!!.itemCount).map { Host.texts(rv.findViewHolderForAdapterPosition(it)!!.itemView).joinToString(" ") }
    }

    private fun tapRow(a: Activity, i: Int) {
        a.findViewById<RecyclerView>(R.id.rvSimpleScreenItems).findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        Host.waitUntil(300) { false }
    }

    /**
     * Casts the latest dialog, so this throws ClassCastException if that dialog is not an androidx
     * AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun adminPicksInstituteAndSeesHomeBannerDrawerAndTiles() {
        signIn()
        // Hawk holds one role and one name for org-sunrise, so the organisation list has a single
        // row and position 0 selects Sunrise Coaching Centre.
        Hawk.put("roleslist", listOf(Roles(2, "org-sunrise", true)))
        Hawk.put("orgmap", hashMapOf("org-sunrise" to Organisation("org-sunrise", "Sunrise Coaching Centre")))
        val select = Host.launch(SelectOrganisation::class.java).get()
        select.findViewById<ListView>(R.id.lvOrganisations).performItemClick(null, 0, 0)
        // The !! fails the test if Host.follow returns null for the screen the selection opened.
        val home = Host.follow(select)!!
        Host.waitUntil(1500) { false }
        assertTrue(Host.texts(home).contains("Sunrise Coaching Centre"))
        // The tutor name arrives after launch, so the check is retried until the text matches or
        // the wait gives up.
        assertTrue(Host.waitUntil { home.findViewById<TextView>(R.id.tvTutorName).text.toString() == "Meera Admin" })

        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.clFullScreenBanner).visibility)
        // Closing the full-screen banner must be reported to the stub, which then marks
        // poster-fees with a closedBy field.
        home.findViewById<View>(R.id.ivRemoveBanner).performClick()
        assertTrue(Host.waitUntil { st.find("marketingPosters", "_id", "poster-fees").has("closedBy") })

        val p = "com.talnenia.connect.admin.views."
        // Maps each tile or button id to the fully qualified activity it must open. opened() reads
        // one started intent per click, so a click that starts nothing yields null and fails the
        // equality.
        mapOf(R.id.llAssignment to p + "assignment.activity.AssignmentActivity",
            R.id.llParentModule to p + "parent.main.activity.AdminParentTabActivity",
            R.id.llPendingRequests to p + "pendingrequest.activity.StudentPendingRequestsActivity",
            R.id.llFees to p + "feesrevamp.activity.FeeActivity", R.id.llEvent to p + "events.activity.AdminEventsActivity",
            R.id.cdAttendance to p + "attendance.activity.AdminAttendanceActivity", R.id.cdDoubts to p + "doubts.AdminDoubtsActivity",
            R.id.llLeads to p + "leads.activity.LeadsActivity", R.id.llComplaint to p + "complaints.activity.AdminComplaintsActivity",
            R.id.cdGoLive to p + "golive.activity.ZoomLectureCreateActivity",
            R.id.llProfile to p + "main.activity.ProfileDetailsActivity", R.id.llSupport to p + "support.activity.SupportActivity",
            R.id.llIntercom to p + "faq.activity.FaqActivity", R.id.llDeviceLimit to p + "main.activity.DeviceLimitActivity",
            R.id.ibNotifications to p + "notification.activity.AdminReceivedNotificationsActivity",
            R.id.imgStudentSearch to p + "main.activity.AdminSearchActivity"
        ).forEach { (id, screen) -> assertEquals(screen, opened(home, id)) }
    }

    @Test
    fun thePromoCarouselShowsAndAPromoOpensItsCourse() {
        val promo = JsonParser.parseString("""{"_id": "car-admin", "orgId": "org-sunrise", "role": 2, "imageUrl": "",
            "destinationType": "packageDetails", "packageId": "pkg-jee-crash"}""").asJsonObject
        // The promo's orgId and role match signIn's defaults, so the home opened below for that
        // admin is served it.
        st.list("carousels").add(promo)
        try {
            val home = open(AdminHomePageActivity::class.java)
            // ViewPager2 keeps its pages in an internal RecyclerView as child 0, which is how the
            // first page's view holder is reached.
            val pages = home.findViewById<ViewPager2>(R.id.viewPager).getChildAt(0) as RecyclerView
            assertTrue(Host.waitUntil { pages.findViewHolderForAdapterPosition(0) != null })
            pages.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            val next = shadowOf(home).nextStartedActivity
            assertEquals("com.talnenia.marketplace.ui.privatestore.view.PrivateStoreDetailsActivity", next.component!!.className)
            // A promo of destinationType packageDetails must open the private store details
            // screen, carrying its packageId in the "course id" extra.
            assertEquals("pkg-jee-crash", next.getStringExtra("course id"))
        } finally {
            // Removed in finally so the promo does not reach later tests, because the stub state
            // is reset only once per class.
            st.list("carousels").remove(promo)
        }
    }

    @Test
    fun tutorSeesWhatRole3AllowsAndIsRemindedOfPayment() {
        // Signs in as role 3 on a different organisation. Each of the five views checked below
        // must be GONE for this role.
        val home = open(AdminHomePageActivity::class.java, role = 3, org = "org-sunrise-north")
        for (id in listOf(R.id.rlFour, R.id.llLeads, R.id.llFees, R.id.llPendingRequests, R.id.llOrderHistory)) {
            assertEquals(View.GONE, home.findViewById<View>(id).visibility)
        }
        // Clicks four tabs in this order. Afterwards a fragment tagged "Payment fragment" must
        // exist.
        for (id in listOf(R.id.rlOne, R.id.rlTwo, R.id.rlFive, R.id.rlThree)) home.findViewById<View>(id).performClick()
        assertNotNull(home.supportFragmentManager.findFragmentByTag("Payment fragment"))
    }

    @Test
    fun surveyIsAnsweredFromTheHome() {
        val home = open(AdminHomePageActivity::class.java)
        // The home shows the survey on launch as a DialogFragment tagged "Feedback", with no click
        // needed.
        val survey = home.supportFragmentManager.findFragmentByTag("Feedback") as DialogFragment
        val view = survey.requireView()
        // Child 1 of the questions layout is cast to EditText, so the layout must place an answer
        // field there.
        view.findViewById<android.widget.LinearLayout>(R.id.llFeedbackQuestions).getChildAt(1).let { (it as EditText).setText("Easy") }
        view.findViewById<View>(R.id.btSubmitFeedback).performClick()
        assertTrue(Host.waitUntil { st.list("surveyAnswers").size() == 1 })
        // The stored answer is keyed by its question id, q-ease, inside the answers object.
        assertEquals("Easy", st.list("surveyAnswers")[0].asJsonObject["answers"].asJsonObject["q-ease"].asString)
    }

    @Test
    fun searchFindsStudentsByNameAndRollNumber() {
        val search = open(AdminSearchActivity::class.java)
        // Measures and lays out the spinner before selecting, so it has a size and can build the
        // selected row's view. Type 0 is the name search and type 2 the roll-number search.
        fun find(type: Int, text: String): List<String> {
            val types = search.findViewById<Spinner>(R.id.spSearchType)
            types.measure(0, 0)
            types.layout(0, 0, types.measuredWidth, types.measuredHeight)
            types.setSelection(type)
            Host.waitUntil(100) { false }
            search.findViewById<EditText>(R.id.etSearchStudent).setText(text)
            search.findViewById<View>(R.id.tvSearch).performClick()
            Host.waitUntil(1000) { false }
            return Host.texts(search.findViewById<RecyclerView>(R.id.rvViewStudents))
        }
        // the spinner tells its listener the selected row's view, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        try {
            assertTrue(find(0, "rohan").contains("Rohan Verma"))
            assertTrue(find(2, "S-101").contains("Asha Verma"))
        } finally {
            // Cleared in finally so the property does not carry over into other tests in the same
            // JVM.
            System.clearProperty("robolectric.useRealSpinnerSelection")
        }
    }

    @Test
    fun supportTicketIsRaisedWithItsCategories() {
        val support = open(SupportActivity::class.java)
        // The FAQ entry comes from the stub and must be shown before a ticket is raised.
        assertTrue(Host.texts(support).contains("How do I add a batch?"))
        // Concern position 2 and issue position 1 must be stored as "Payments" and "Bug".
        support.findViewById<Spinner>(R.id.spConcern).setSelection(2)
        support.findViewById<Spinner>(R.id.spIssue).setSelection(1)
        Host.waitUntil(100) { false }
        support.findViewById<EditText>(R.id.etIssue).setText("Fee receipts are not sent")
        support.findViewById<View>(R.id.btnSend).performClick()
        assertTrue(Host.waitUntil { st.list("supportTickets").size() == 1 })
        val ticket = st.list("supportTickets")[0].asJsonObject
        assertEquals(listOf("Payments", "Bug", "Fee receipts are not sent"), listOf("concern", "issueType", "description").map { ticket[it].asString })
        // Once the ticket is stored, the support screen must close itself.
        assertTrue(Host.waitUntil { support.isFinishing })
    }

    @Test
    fun attendanceIsMarkedComplaintResolvedAndLeadUpdatedAndMessaged() {
        val attendance = open(AdminAttendanceActivity::class.java)
        // The first row starts unmarked. Tapping it opens a dialog whose first list item is picked
        // and confirmed, after which the row reads 1 of 1 present and the stub holds an attendance
        // record for user-student.
        assertEquals("JEE Morning Batch 1 students · today not marked", rows(attendance)[0])
        tapRow(attendance, 0)
        dialog().listView.performItemClick(null, 0, 0)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.waitUntil(1000) { false }
        assertEquals("JEE Morning Batch Today: 1 of 1 present", rows(attendance)[0])
        assertEquals("user-student", st.list("attendance")[0].asJsonObject["userId"].asString)

        val complaints = open(AdminComplaintsActivity::class.java)
        // Confirming the first complaint's dialog must show it as resolved in its row.
        tapRow(complaints, 0)
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        Host.waitUntil(1000) { false }
        assertTrue(rows(complaints)[0].contains("resolved"))

        val leads = open(LeadsActivity::class.java)
        tapRow(leads, 0)
        // Item 3 in the lead's dialog list sets the status to Converted, both at the end of the
        // row and on lead-1 in the stub.
        dialog().listView.performItemClick(null, 3, 3)
        Host.waitUntil(1000) { false }
        assertTrue(rows(leads)[0].endsWith("Converted"))
        assertEquals("Converted", st.find("leads", "_id", "lead-1")["status"].asString)

        tapRow(leads, 0)
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        lateinit var sheet: View
        // The sheet's view is captured inside the wait, because the fragment has a view only after
        // it is created.
        assertTrue(Host.waitUntil { leads.supportFragmentManager.findFragmentByTag("Send Message")?.view?.also { sheet = it } != null })
        val text = sheet.findViewById<EditText>(R.id.etMessage)
        sheet.findViewById<View>(R.id.btnSendMessage).performClick()
        // A click with an empty field only sets this error. After text is entered, one message is
        // stored for the lead's number.
        assertEquals("Enter message", text.error)
        text.setText("Admissions close on Friday")
        sheet.findViewById<View>(R.id.btnSendMessage).performClick()
        assertTrue(Host.waitUntil { st.list("sentMessages").size() == 1 })
        assertEquals("9000000011", st.list("sentMessages")[0].asJsonObject["to"].asString)
    }

    @Test
    fun sessionWithoutTokenLogsOut() {
        signIn()
        // Overwrites the token signIn just wrote, so the home starts without a usable session.
        Prefs.putString("token", "")
        // Launched directly instead of through open(), which would sign in again and restore the
        // token.
        val home = Host.launch(AdminHomePageActivity::class.java).get()
        Host.waitUntil(800) { false }
        assertEquals("com.talnenia.connect.ui.login.AuthActivity", shadowOf(home).nextStartedActivity?.component?.className)
    }
}
