/*
 * Checks the student home screen against the stub server: which tabs appear, what the dashboard
 * and the other pages list, where the drawer and toolbar lead, and which dialogs pop up on launch.
 * home() signs the student in through preferences and a stub session, then launches the home
 * activity, optionally with a given intent. It waits so the launch calls are answered. Most tests
 * seed extra records, such as fees, banners, surveys or carts, into the shared stub state before
 * launching and remove them in finally, because that state is reset only once per class. Outcomes
 * are read from views, from intents the activity started and from records the app wrote to the
 * stub.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alvalix.talnenia.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.connect.views.homepage.ProfileViewActivity
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The student's home: tabs by rights, dashboard, drawer, toolbar, reminders, pop-ups and links. */
@RunWith(RobolectricTestRunner::class)
class StudentHomeTest {
    /**
     * Reset once for the class; the tests share the seeded users and organisations and clean up
     * what they add.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    /**
     * Both getters look the record up afresh on each use. Tests edit the returned student record
     * to change what the stub serves.
     */
    private val st get() = Host.stubServer().state()
    private val student get() = st.find("users", "userId", "user-student")

    /**
     * Closes the launched activities and stops Koin so each home() call starts a fresh application
     * context.
     */
    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    /** A signed-in student (as the login leaves it) opening the home screen, its calls answered. */
    private fun home(org: String = "org-sunrise", intent: Intent? = null, token: String = "tok-home"): HomepageActivity {
        // Only tok-home is mapped to the student, so passing another token, as the expiry test
        // does, gives a session the stub does not know.
        st.sessions["tok-home"] = "user-student"
        Prefs.putString("token", token)
        Prefs.putBoolean("loggedIn", true)
        Prefs.putInt("user_role", 1)
        Prefs.putString("my_organization", org)
        Prefs.putString("user_id", "user-student")
        // When intent is given it becomes the launching intent, which the deep-link test relies
        // on.
        val activity = Host.launch(HomepageActivity::class.java, intent).get()
        // A fixed 1500 ms pause lets the launch calls and the dialogs they trigger settle before
        // the caller looks.
        Host.waitUntil(1500) { false }
        return activity
    }

    private fun json(s: String): JsonObject = JsonParser.parseString(s).asJsonObject

    /**
     * Formats now plus offset whole days, at 86,400,000 ms each, in the stored timestamp form with
     * Z written as a literal. For example, day(-2) is two days back and day(3) three days ahead.
     */
    private fun day(offset: Int): String =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).format(Date(System.currentTimeMillis() + offset * 86_400_000L))

    /**
     * Labels of the five tab slots in order, keeping only the shown ones, so a hidden tab simply
     * drops out of the list.
     */
    private fun tabs(a: Activity) = listOf(R.id.tvOne, R.id.tvTwo, R.id.tvThree, R.id.tvFour, R.id.tvFive)
        .map { a.findViewById<TextView>(it) }.filter { it.isShown }.map { it.text.toString() }

    /**
     * Class name of the next started activity, or its action for an intent without a component,
     * and null when nothing was started. Robolectric removes the intent from its queue as it is
     * read, so each call sees the next one.
     */
    private fun opened(a: Activity): String? = shadowOf(a).nextStartedActivity?.let { it.component?.className ?: it.action }

    private fun tap(a: Activity, id: Int): String? {
        a.findViewById<View>(id).performClick()
        // Gives the click's work 800 ms before checking what it started.
        Host.waitUntil(800) { false }
        return opened(a)
    }

    /**
     * Null when no fragment carries the tag, which the tests use to check that a dialog was
     * dismissed or never shown.
     */
    private fun dialog(a: HomepageActivity, tag: String) = a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    @Test
    fun tabsFollowTheOrgRightsFromTheServer() {
        // The first launch for this organisation still shows Quiz. The server's rights are stored,
        // with both visibility flags false, and only the next launch hides Quiz and makes the
        // Events drawer entry invisible.
        val first = home("org-sunrise-north")
        assertEquals(listOf("Dashboard", "Quiz", "Online Store", "Book Store", "Practice"), tabs(first))
        assertFalse(Prefs.getBoolean("QUIZVISIBLITY", true))
        assertFalse(Prefs.getBoolean("EVENTSVISIBLITY", true))
        val again = home("org-sunrise-north")
        assertEquals(listOf("Dashboard", "Online Store", "Book Store", "Practice"), tabs(again))
        assertEquals(View.INVISIBLE, again.findViewById<View>(R.id.llEvents).visibility)
        // Marked as a dummy user, the student keeps only the Dashboard and Practice tabs.
        Prefs.putBoolean("is_dummy_user", true)
        assertEquals(listOf("Dashboard", "Practice"), tabs(home("org-sunrise-north")))
    }

    @Test
    fun dashboardShowsServerDataAndOpensWhatItNames() {
        val a = home()
        val texts = Host.texts(a)
        assertTrue(texts.containsAll(listOf("Your profile is 85% complete", "Still to add: photo", "Kinematics Live",
            "Doubt Clearing Session", "JEE Crash Course", "Exam Strategy Webinar")))
        val dash = a.findViewById<ViewPager>(R.id.vp)
        val rv = { id: Int -> a.findViewById<RecyclerView>(id) }
        // The first carousel item opens the store details for its package and passes the package
        // id as the course id extra.
        rv(R.id.rvDashCarousel).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.waitUntil(1500) { false }
        val store = shadowOf(a).nextStartedActivity
        assertEquals("com.talnenia.marketplace.ui.privatestore.view.PrivateStoreDetailsActivity", store.component!!.className)
        assertEquals("pkg-jee-crash", store.getStringExtra("course id"))
        // The first live class opens the in-app meeting screen with the organisation's key and
        // meeting number. The second carries a plain link and opens it by URL.
        rv(R.id.rvDashLiveClasses).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.waitUntil(1500) { false }
        val zoom = shadowOf(a).nextStartedActivity
        assertEquals("com.talnenia.connect.zoom.ZoomCallActivity", zoom.component!!.className)
        assertEquals("zk-sunrise", zoom.getStringExtra("apikey"))
        assertEquals("81234567890", zoom.getStringExtra("meetingno"))
        rv(R.id.rvDashLiveClasses).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("https://meet.example/doubts-jee", shadowOf(a).nextStartedActivity.dataString)
        // The second course row is a webinar, so it opens the webinar details screen.
        rv(R.id.rvDashCourses).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("com.talnenia.marketplace.ui.privatestore.view.WebinarDetailsActivity", opened(a))
        assertEquals(ProfileViewActivity::class.java.name, tap(a, R.id.llProfileProgress))
        // Ask doubt switches the pager to page 4, the page that lists subjects.
        a.findViewById<View>(R.id.btDashAskDoubt).performClick()
        assertEquals(4, dash.currentItem)
    }

    @Test
    fun otherTabsListWhatTheServerHolds() {
        val a = home()
        val pager = a.findViewById<ViewPager>(R.id.vp)
        // Takes each page's fragment from the pager adapter and reads the texts of its view: 1
        // quiz, 2 online store, 3 book store, 4 subjects.
        val page = { i: Int -> Host.texts((pager.adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(i).requireView()) }
        assertTrue(page(1).containsAll(listOf("Motion Basics Test", "JEE Morning Batch", "30 mins")))
        // The online store lists courses and webinars but not the workbook, which only the book
        // store lists, at ₹ 399.
        assertTrue(page(2).containsAll(listOf("JEE Crash Course", "Exam Strategy Webinar")) && "Physics Workbook" !in page(2))
        assertTrue(page(3).containsAll(listOf("Physics Workbook", "₹ 399")))
        assertEquals(listOf("Mathematics", "Physics"), page(4).sorted())
        // The fourth tab moves the pager to index 3, retitles the toolbar and shows the book cart
        // button.
        a.findViewById<View>(R.id.four).performClick()
        assertEquals(3, pager.currentItem)
        assertEquals("Book Store", a.findViewById<TextView>(R.id.tvToolbarHeadingStudent).text.toString())
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.btBookCart).visibility)
    }

    @Test
    fun profileHeaderShowsTheUserAndAsksForAMissingState() {
        // The drawer header shows the seeded student's name.
        assertEquals("Asha Verma", home().findViewById<TextView>(R.id.tvStudentNameDrawer).text.toString())
        val extras = student.getAsJsonObject("extras")
        // With an empty state on the stored user, the home asks for one in a sheet that cannot be
        // cancelled.
        extras.addProperty("state", "")
        try {
            val a = home()
            val sheet = dialog(a, "State Selection")!!
            assertFalse(sheet.isCancelable)
            val list = sheet.requireView().findViewById<ListView>(R.id.lvStates)
            // Picking position 1 is expected to save that entry as the user's state on the stub
            // and to close the sheet.
            list.performItemClick(list, 1, 1)
            assertTrue(Host.waitUntil { dialog(a, "State Selection") == null })
            assertEquals(list.adapter.getItem(1), extras.get("state").asString)
        } finally {
            // Puts back the seeded state so later launches do not ask again.
            extras.addProperty("state", "Maharashtra")
        }
    }

    @Test
    fun drawerItemsOpenTheirScreensAndLogoutEndsTheSession() {
        val a = home()
        // Maps each drawer entry's view id to the screen it should open, relative to the app
        // package. Follow requests and challenges open the same screen.
        val items = mapOf(
            R.id.llViewProfileDrawer to "views.homepage.ProfileViewActivity", R.id.llFindFriends to "views.follow.FindFollowers",
            R.id.llFollowRequest to "views.follow.MyPendingRequestActivity", R.id.llChallenges to "views.follow.MyPendingRequestActivity",
            R.id.llEvents to "views.events.EventsActivity", R.id.llMyInstitute to "views.profile.MyInstituteActivity",
            R.id.llDownloadedVideos to "views.content.videolib.activity.DownloadedVideosActivity",
            R.id.llWhatsNew to "views.whatsnew.activity.WhatsNewActivity", R.id.llSettings to "ui.settings.SettingsActivity",
            R.id.llPayments to "views.fee.activity.PaymentHistoryActivity", R.id.llRewards to "admin.views.tutorpayment.activity.RewardActivity",
            R.id.llDoubts to "views.doubt.DoubtsActivity")
        // Screens whose content is also checked after launch, each with a text the stub supplies.
        val shows = mapOf("views.events.EventsActivity" to "Science Fair", "views.whatsnew.activity.WhatsNewActivity" to "4.2 · Book store",
            "views.profile.MyInstituteActivity" to "Sunrise Coaching Centre")
        for ((id, screen) in items) {
            a.findViewById<View>(id).performClick()
            val next = shadowOf(a).nextStartedActivity
            assertEquals("com.talnenia.connect.$screen", next.component!!.className)
            @Suppress("UNCHECKED_CAST")
            val opened = Host.launch(Class.forName(next.component!!.className) as Class<Activity>, next).get()
            assertFalse(screen, opened.isFinishing)
            shows[screen]?.let { text -> assertTrue(screen, Host.waitUntil { Host.texts(opened).contains(text) }) }
        }
        // Purchased courses opens a marketplace screen and flags that it was opened from the home
        // page.
        a.findViewById<View>(R.id.llPurchasedCourses).performClick()
        val courses = shadowOf(a).nextStartedActivity
        assertEquals("com.talnenia.marketplace.ui.mycourses.MyPurchasedCoursesActivity", courses.component!!.className)
        assertTrue(courses.getBooleanExtra("isFromHomepage", false))
        // Logout is expected to open login, finish the home and clear both the token and the
        // loggedIn flag.
        assertEquals(AuthActivity::class.java.name, tap(a, R.id.llLogoutStudent))
        assertTrue(a.isFinishing)
        assertEquals("", Prefs.getString("token", ""))
        assertFalse(Prefs.getBoolean("loggedIn", false))
    }

    @Test
    fun toolbarOpensItsScreensAndShowsTheCartCount() {
        // Any carts the student already has are dropped, so the badge counts only the two items
        // added here.
        st.list("carts").removeAll { it.asJsonObject["userId"].asString == "user-student" }
        st.list("carts").add(json("""{"_id": "cart-1", "userId": "user-student", "orgId": "org-sunrise", "items": [
            {"id": "book-physics", "title": "Physics Workbook", "payable_cost": 399.0, "price": 499.0, "quantity": 1},
            {"id": "pkg-jee-crash", "title": "JEE Crash Course", "payable_cost": 3999.0, "price": 4999.0, "quantity": 1}]}"""))
        try {
            val a = home()
            // Two cart items give a badge of 2, and once the cart is removed the badge is gone.
            assertEquals("2", a.findViewById<TextView>(R.id.tvCartItemCount).text.toString())
            assertTrue(a.findViewById<View>(R.id.tvCartItemCount).isShown)
            val c = "com.talnenia.connect."
            assertEquals(c + "views.notification.activity.ReceivedNotificationsActivity", tap(a, R.id.ibNotifications))
            assertEquals(c + "views.notification.NotificationsListActivity", tap(a, R.id.btNotify))
            assertEquals(c + "views.chat.ChatPeopleListActivity", tap(a, R.id.btChat))
            assertEquals(c + "views.follow.FindFollowers", tap(a, R.id.btSearchUser))
            assertEquals("com.talnenia.marketplace.ui.books.activity.BooksCartActivity", tap(a, R.id.btBookCart))
        } finally {
            // Removes by index the last cart, which is the one added above.
            st.list("carts").remove(st.list("carts").size() - 1)
        }
        assertEquals(View.GONE, home().findViewById<View>(R.id.tvCartItemCount).visibility)
    }

    @Test
    fun feeReminderShowsWhenDueAndAnExpiredSessionLogsOut() {
        // The reminder started two days ago and the fee is due in three days, so the home shows a
        // reminder that cannot be cancelled.
        val fee = json("""{"_id": "fee-1", "userId": "user-student", "orgId": "org-sunrise", "amount": 1500.0,
            "description": "June tuition", "reminderDate": "${day(-2)}", "paymentDate": "${day(3)}", "isStudentPayable": true}""")
        st.list("studentFees").add(fee)
        try {
            val a = home()
            val due = dialog(a, "Payment fragment")!!
            assertFalse(due.isCancelable)
            // take(10) keeps the yyyy-MM-dd part of the stamp.
            assertTrue(Host.texts(due.requireView()).containsAll(listOf("June tuition", "Due on " + day(3).take(10))))
            // Moving the due date to four days back is expected to show the fee as overdue by 5
            // days.
            fee.addProperty("paymentDate", day(-4))
            val overdue = dialog(home(), "Payment fragment")!!
            assertTrue(Host.texts(overdue.requireView()).contains("Overdue by 5 days"))
            // Once the fee is paid no reminder appears, and the payment history lists it with its
            // amount, due date and paid status.
            fee.addProperty("paid", true)
            val paid = home()
            assertNull(dialog(paid, "Payment fragment"))
            paid.findViewById<View>(R.id.llPayments).performClick()
            val history = Host.follow(paid)!!
            assertTrue(Host.waitUntil { Host.texts(history).contains("₹ 1,500 · due ${day(-4).take(10)} · paid") })
        } finally {
            st.list("studentFees").remove(fee)
        }
        // tok-expired has no stub session, so the home is expected to open login and finish.
        val expired = home(token = "tok-expired")
        assertEquals(AuthActivity::class.java.name, opened(expired))
        assertTrue(expired.isFinishing)
    }

    @Test
    fun bannerOpensItsLinkAndStaysClosedOnceClosed() {
        val banner = json("""{"id": "ban-1", "orgId": "org-sunrise", "popupTitle": "Admissions open",
            "popupDescription": "Join the summer batch", "imageTemplates": ["https://files.example/b1.png"],
            "redirectConfig": {"redirectUrl": "https://sunrise.learnportal.example/join", "ctaText": "Register now"}}""")
        st.list("studentBanners").add(banner)
        try {
            val a = home()
            // The banner is a platform dialog, so it is read from the latest shown dialog rather
            // than from the fragment manager.
            val shown = ShadowDialog.getLatestDialog()
            assertTrue(Host.texts(shown.window!!.decorView).containsAll(listOf("Admissions open", "Join the summer batch", "Register now")))
            // The call-to-action opens the registration web view on the banner's redirect URL.
            shown.findViewById<View>(R.id.bt_next).performClick()
            val web = shadowOf(a).nextStartedActivity
            assertEquals("com.talnenia.connect.views.selfonboarding.RegistrationWebViewActivity", web.component!!.className)
            assertEquals("https://sunrise.learnportal.example/join", web.getStringExtra("url"))
            // Closing the banner is recorded on it as closedBy, and a later launch then shows no
            // new dialog.
            shown.findViewById<View>(R.id.imgClose).performClick()
            assertTrue(Host.waitUntil { banner.has("closedBy") })
            assertFalse(shown.isShowing)
            val before = ShadowDialog.getShownDialogs().size
            home()
            assertEquals(before, ShadowDialog.getShownDialogs().size)
        } finally {
            st.list("studentBanners").remove(banner)
        }
    }

    @Test
    fun surveyPopUpAndEmailCheckShowWhenTheServerHasThem() {
        val survey = json("""{"id": "sv-1", "orgId": "org-sunrise", "title": "How are classes going?",
            "surveyquestions": [{"id": "q1", "question": "Rate the physics classes"}]}""")
        val pip = json("""{"orgId": "org-sunrise", "role": 1, "id": "pip-1", "title": "Mock test on Sunday", "description": "Open to all"}""")
        st.list("surveys").add(survey)
        st.list("pips").add(pip)
        // registeredViaEmail makes the home show the email verification dialog alongside the
        // survey and the pip.
        student.addProperty("registeredViaEmail", true)
        try {
            val a = home()
            val feedback = dialog(a, "Feedback")!!
            assertFalse(feedback.isCancelable)
            assertTrue(Host.texts(feedback.requireView()).contains("Rate the physics classes"))
            assertTrue(Host.texts(dialog(a, "PIPDialogFragment")!!.requireView()).contains("Mock test on Sunday"))
            assertTrue(dialog(a, "Email Verification")!!.dialog!!.isShowing)
            (feedback.requireView().findViewById<android.view.ViewGroup>(R.id.llFeedbackQuestions).getChildAt(1) as EditText).setText("Very good")
            // The answer goes into child 1 of the questions layout. Submitting is expected to
            // store it under the question id, close the survey and keep it from showing on the
            // next launch.
            feedback.requireView().findViewById<View>(R.id.btSubmitFeedback).performClick()
            assertTrue(Host.waitUntil { dialog(a, "Feedback") == null })
            assertEquals("Very good", st.find("surveyAnswers", "surveyId", "sv-1").getAsJsonObject("answers").get("q1").asString)
            assertNull(dialog(home(), "Feedback"))
        } finally {
            st.list("surveys").remove(survey)
            st.list("pips").remove(pip)
            // Removes the stored answer along with the seeded survey and pip so later tests start
            // without them.
            st.list("surveyAnswers").remove(st.find("surveyAnswers", "surveyId", "sv-1"))
            student.remove("registeredViaEmail")
        }
    }

    @Test
    fun thePopUpsComeBackFilledWhenTheScreenTurns() {
        val survey = json("""{"id": "sv-2", "orgId": "org-sunrise", "title": "Weekly check",
            "surveyquestions": [{"id": "q1", "question": "Rate the chemistry classes"}]}""")
        val pip = json("""{"orgId": "org-sunrise", "role": 1, "id": "pip-2", "title": "Results on Monday", "description": "For all batches"}""")
        st.list("surveys").add(survey)
        st.list("pips").add(pip)
        student.addProperty("registeredViaEmail", true)
        try {
            home()
            // Keeps a second launch as its controller so the activity can be recreated as a
            // configuration change would recreate it. All three dialogs must come back with their
            // content.
            val turned = Host.launch(HomepageActivity::class.java)
            Host.waitUntil(1500) { false }
            turned.recreate()
            Host.waitUntil(1500) { false }
            val a = turned.get()
            assertTrue(Host.texts(dialog(a, "Feedback")!!.requireView()).contains("Rate the chemistry classes"))
            assertTrue(Host.texts(dialog(a, "PIPDialogFragment")!!.requireView()).contains("Results on Monday"))
            assertTrue(dialog(a, "Email Verification")!!.dialog!!.isShowing)
        } finally {
            st.list("surveys").remove(survey)
            st.list("pips").remove(pip)
            student.remove("registeredViaEmail")
        }
    }

    @Test
    fun eachBatchGetsItsPushTopic() {
        home()
        // The push topic for the seeded batch is observed through log output under the
        // FirebaseHelper tag.
        assertTrue(ShadowLog.getLogsForTag("FirebaseHelper").any { it.msg.contains("Batch_batch-jee-morning") })
    }

    @Test
    fun deepLinksRouteToTheirTabOrScreenAndBackTwiceExits() {
        // Builds a push deep-link intent carrying the given extras.
        val link = { extras: Map<String, String> ->
            Intent().putExtra("DEEPLINK", "push").apply { extras.forEach { (k, v) -> putExtra(k, v) } }
        }
        // The tab extra selects a pager page: quiz is page 1 and practice is page 4.
        assertEquals(1, home(intent = link(mapOf("tab" to "quiz"))).findViewById<ViewPager>(R.id.vp).currentItem)
        assertEquals(4, home(intent = link(mapOf("tab" to "practice"))).findViewById<ViewPager>(R.id.vp).currentItem)
        // An unknown screen class in a link must not break the launch.
        home(intent = link(mapOf("screen" to "com.talnenia.connect.views.NoSuchScreen", "module" to "app")))
        val events = home(intent = link(mapOf("screen" to "com.talnenia.connect.views.events.EventsActivity", "module" to "app")))
        assertEquals("com.talnenia.connect.views.events.EventsActivity", opened(events))
        // A marketplace screen receives the link's extras, here the course id.
        val store = home(intent = link(mapOf("module" to "marketplace",
            "screen" to "com.talnenia.marketplace.ui.privatestore.view.PrivateStoreDetailsActivity", "course id" to "pkg-jee-crash")))
        val next = shadowOf(store).nextStartedActivity
        assertEquals("pkg-jee-crash", next.getStringExtra("course id"))
        val a = home()
        // The first back press keeps the home open, and a second one right after finishes it.
        a.onBackPressed()
        assertFalse(a.isFinishing)
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }
}
