/*
 * Covers sending notifications as an admin and receiving them as students, plus push handling
 * through the messaging service, all under Robolectric. signIn switches user by closing every open
 * screen before rewriting the stub session and Prefs, so one test can act first as the sender and
 * then as receivers. write() walks the whole create flow: text, optional schedule time, the first
 * batch from the audience sheet and the confirmation sheet. It returns once the create screen
 * finishes. push() feeds a message straight into the service and returns the intent of the
 * notification it posted, which tests then check or launch.
 */
package com.talnenia.connect

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.alvalix.talnenia.R
import com.google.firebase.messaging.RemoteMessage
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.notification.activity.AdminNotificationsListActivity
import com.talnenia.connect.admin.views.notification.activity.AdminReceivedNotificationsActivity
import com.talnenia.connect.admin.views.notification.activity.CreateNotificationActivity
import com.talnenia.connect.firebase.MyFirebaseMessagingService
import com.talnenia.connect.firebase.NotificationBroadcastReceiver
import com.talnenia.connect.views.RoutingActivity
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.connect.views.notification.NotificationsListActivity
import com.talnenia.connect.views.notification.activity.ReceivedNotificationsActivity
import com.talnenia.host.Host
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Notifications: staff send or schedule one to a batch, its students receive it; push messages open their screen. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Reset runs once per class, so data one test creates, such as sent notifications or added
     * purchases, stays in the stub for the tests that follow.
     */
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

    /**
     * closeAll comes first so the previous user's screens stop before the token changes; token,
     * role and organisation are all set before the next launch reads them.
     */
    private fun signIn(user: String, role: Int) {
        Host.closeAll()
        st.sessions["tok-$user"] = user
        Prefs.putString("token", "tok-$user")
        Prefs.putInt("user_role", role)
        Prefs.putString("my_organization", "org-sunrise")
    }

    /**
     * Null when no fragment carries the tag yet; callers pause first so the sheet has had time to
     * be added.
     */
    private fun sheet(a: FragmentActivity, tag: String) = a.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** Writes a notification to the first batch on the create screen and confirms it. */
    private fun write(create: FragmentActivity, title: String, at: String? = null) {
        // The banner label must still be the default prompt, so the notification is written
        // without choosing a banner.
        assertEquals(create.getString(R.string.nt_choose_banner), create.findViewById<TextView>(R.id.tvBanner).text.toString())
        create.findViewById<EditText>(R.id.etTitle).setText(title)
        create.findViewById<EditText>(R.id.etText).setText("Bring your notebooks")
        // A non-null time ticks the schedule box and fills the time field; with null the box is
        // left as it was.
        at?.let {
            create.findViewById<CheckBox>(R.id.cbSchedule).isChecked = true
            create.findViewById<EditText>(R.id.etScheduleAt).setText(it)
        }
        create.findViewById<View>(R.id.tvAudience).performClick()
        Host.waitUntil(300) { false }
        val audience = sheet(create, "audience")!!.requireView()
        // The batch list loads asynchronously; the wait ends once row 0 has a view holder, and
        // that first batch becomes the audience.
        assertTrue(Host.waitUntil { audience.findViewById<RecyclerView>(R.id.rvBatches).findViewHolderForAdapterPosition(0) != null })
        audience.findViewById<RecyclerView>(R.id.rvBatches).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        audience.findViewById<View>(R.id.btnProceed).performClick()
        // Send opens the "confirm" sheet rather than sending at once; the pause gives the sheet
        // time to be added.
        create.findViewById<View>(R.id.btnSendNotification).performClick()
        Host.waitUntil(300) { false }
        val confirm = sheet(create, "confirm")!!.requireView()
        // the batch's students (other tests may have registered more of them)
        assertTrue(Regex("You are sending notifications to [1-9]\\d* students").matches(confirm.findViewById<TextView>(R.id.tvNumStudents).text))
        confirm.findViewById<View>(R.id.btnSend).performClick()
        // Finishing the create screen is the signal that the send went through.
        assertTrue(Host.waitUntil { create.isFinishing })
    }

    @Test
    fun staffSendNowAndScheduleAndTheBatchReceives() {
        signIn("user-admin", 2)
        val received = Host.launch(AdminReceivedNotificationsActivity::class.java).get()
        // The admin reaches the list through the received screen's send card, then opens the
        // create screen from its button.
        received.findViewById<View>(R.id.mcvSendNotification).performClick()
        val lists = Host.follow(received) as AdminNotificationsListActivity
        Host.waitUntil(500) { false }
        lists.findViewById<View>(R.id.fabCreateNotification).performClick()
        write(Host.follow(lists) as FragmentActivity, "Test on Monday")
        // Closing everything between the two writes keeps the first create screen from lingering;
        // the second is launched directly.
        Host.closeAll()
        write(Host.launch(CreateNotificationActivity::class.java).get(), "Holiday on Friday", "2099-03-01 09:00")
        Host.closeAll()
        // Two records must exist: the one sent now and a scheduled one whose scheduleAt keeps the
        // typed date.
        assertEquals(2, st.list("notifications").size())
        assertTrue(st.list("notifications").last().asJsonObject.get("scheduleAt").asString.startsWith("2099-03-01"))

        val again = Host.launch(AdminNotificationsListActivity::class.java).get()
        val pager = again.findViewById<ViewPager2>(R.id.vpNotificationList)
        assertTrue(Host.waitUntil { Host.texts(again).contains("Holiday on Friday") })
        val rows = { again.findViewById<RecyclerView>(R.id.rvNotifications) }
        // The edit button on row 0 starts the create screen with mode set to mode_scheduled_edit;
        // launching that same intent shows the title and schedule box filled in.
        rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnEditScheduled).performClick()
        val edit = shadowOf(again).nextStartedActivity
        assertEquals("mode_scheduled_edit", edit.getStringExtra("mode"))
        val editor = Host.launch(CreateNotificationActivity::class.java, edit).get()
        assertEquals("Holiday on Friday", editor.findViewById<EditText>(R.id.etTitle).text.toString())
        assertTrue(editor.findViewById<CheckBox>(R.id.cbSchedule).isChecked)
        rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.btnDeleteScheduled).performClick()
        Host.waitUntil(300) { false }
        // The delete confirmation lives in the scheduled tab's child fragment manager, so the tab
        // fragment is first found by its class name.
        val scheduledTab = again.supportFragmentManager.fragments.first { it.javaClass.simpleName == "ScheduledNotificationsFragment" }
        (scheduledTab.childFragmentManager.findFragmentByTag("delete_confirmation") as DialogFragment).requireView()
            .findViewById<View>(R.id.btnDelete).performClick()
        // Polls the stub until no notification keeps that title in its dataObject.
        assertTrue(Host.waitUntil { st.list("notifications").none { it.asJsonObject.getAsJsonObject("dataObject").get("title").asString == "Holiday on Friday" } })
        // The second page lists sent notifications; the one sent now shows there with one success.
        pager.currentItem = 1
        assertTrue(Host.waitUntil { Host.texts(again).containsAll(listOf("Test on Monday", "Success: 1")) })

        // As the batch's student, both the list and the bell show the sent notification, and the
        // deleted scheduled one is absent from the bell.
        signIn("user-student", 1)
        val list = Host.launch(NotificationsListActivity::class.java).get()
        assertTrue(Host.waitUntil { Host.texts(list).contains("Test on Monday") })
        val bell = Host.launch(ReceivedNotificationsActivity::class.java).get()
        assertTrue(Host.waitUntil { Host.texts(bell).contains("Test on Monday") })
        assertFalse(Host.texts(bell).contains("Holiday on Friday"))
        signIn("user-student-2", 1)
        // A student outside the chosen batch must not receive it; waitUntil coming back false
        // after a full second is the passing case.
        assertFalse(Host.waitUntil(1000) { Host.texts(Host.launch(ReceivedNotificationsActivity::class.java).get()).contains("Test on Monday") })
    }

    @Test
    fun aCourseAudienceIsItsBuyersAndTheyReceiveItWithTheTimeItWasSent() {
        // The purchase links user-student to the course product, so that student is the course
        // audience this test expects.
        st.list("purchases").add(com.google.gson.JsonParser.parseString("""{"id": "purchase-n", "userId": "user-student", "productId": "pkg-jee-crash"}"""))
        signIn("user-admin", 2)
        val create = Host.launch(CreateNotificationActivity::class.java).get()
        create.findViewById<EditText>(R.id.etTitle).setText("Crash course notes")
        create.findViewById<EditText>(R.id.etText).setText("New notes are up")
        create.findViewById<View>(R.id.tvAudience).performClick()
        Host.waitUntil(300) { false }
        val audience = sheet(create, "audience")!!.requireView()
        // Setting the type field's text to Courses switches the sheet to its course list, which
        // then loads.
        audience.findViewById<TextView>(R.id.actvType).text = "Courses"
        val courses = audience.findViewById<RecyclerView>(R.id.rvCourses)
        assertTrue(Host.waitUntil { courses.findViewHolderForAdapterPosition(0) != null })
        courses.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        audience.findViewById<View>(R.id.btnProceed).performClick()
        // With one buyer, the audience label reads 1 students.
        assertEquals("Audience: 1 students (tap to choose)", create.findViewById<TextView>(R.id.tvAudience).text.toString())
        create.findViewById<View>(R.id.btnSendNotification).performClick()
        Host.waitUntil(300) { false }
        sheet(create, "confirm")!!.requireView().findViewById<View>(R.id.btnSend).performClick()
        assertTrue(Host.waitUntil { create.isFinishing })

        signIn("user-student", 1)
        val bell = Host.launch(ReceivedNotificationsActivity::class.java).get()
        assertTrue(Host.waitUntil { Host.texts(bell).contains("Crash course notes") })
        // The time shown on the bell is taken from the first text that parses in this format.
        val format = java.text.SimpleDateFormat("dd MMM yyyy hh:mm a", java.util.Locale.ENGLISH)
        val shown = Host.texts(bell).firstNotNullOf { runCatching { format.parse(it) }.getOrNull() }
        // 120,000 ms is two minutes; the shown time has only minute precision, so an exact match
        // is not expected.
        assertTrue(Math.abs(shown.time - System.currentTimeMillis()) < 120_000)
    }

    /**
     * The data map becomes a Bundle of string extras, the form RemoteMessage is built from.
     */
    private fun push(data: Map<String, String>): Intent {
        val bundle = Bundle().apply { data.forEach { (k, v) -> putString(k, v) } }
        // The service is created through Robolectric and onMessageReceived is called directly, so
        // no messaging backend takes part.
        Robolectric.buildService(MyFirebaseMessagingService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Takes the last posted notification whose title extra matches; the saved intent of its
        // content PendingIntent is what a tap would start.
        val shown = manager.allNotifications.last { it.extras.getString("android.title") == data["title"] }
        return shadowOf(shown.contentIntent).savedIntent
    }

    @Test
    fun pushMessagesOpenTheScreenTheyName() {
        signIn("user-student", 1)
        // A DEEPLINK message for the app module opens the home page and carries the target
        // screen's class name as the screen extra.
        val link = push(mapOf("title" to "New video", "DEEPLINK" to "video", "module" to "app", "screen" to "com.talnenia.connect.views.events.EventsActivity"))
        assertEquals(HomepageActivity::class.java.name, link.component!!.className)
        assertEquals("com.talnenia.connect.views.events.EventsActivity", link.getStringExtra("screen"))
        // A parent-module message goes to the routing screen with ROUTE set to PARENT, and routing
        // then starts the parent dashboard.
        val parent = push(mapOf("title" to "Report ready", "module" to "parent", "screen" to "report"))
        assertEquals(RoutingActivity::class.java.name, parent.component!!.className)
        assertEquals("PARENT", parent.getStringExtra("ROUTE"))
        val routing = Host.launch(RoutingActivity::class.java, parent).get()
        assertEquals("com.talnenia.parentmodule.ui.dashboard.activity.ParentDashboardActivity", shadowOf(routing).nextStartedActivity.component!!.className)

        val manager = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val titles = { manager.allNotifications.map { it.extras.getString("android.title") } }
        // Subtracting a title removes only its first occurrence; what remains must be just New
        // video, so the parent message's notification is no longer posted by now.
        assertEquals(listOf("New video"), titles() - "Recording HTTP activity")
        // The action broadcast names a request URL, the POST method and a body, and carries the
        // notificationId read from the home page intent, or -1 when that extra is absent.
        NotificationBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), Intent("call_endpoint")
            .putExtra("URL", "zoom/storeZoomAttendance").putExtra("requestType", "POST")
            .putExtra("BODY", hashMapOf<String, Any>("zoomMeetingId" to "zm-push")).putExtra("notificationId", link.getIntExtra("notificationId", -1)))
        // Once the broadcast is handled, New video must disappear from the posted notifications.
        assertTrue(Host.waitUntil { "New video" !in titles() })
    }
}
