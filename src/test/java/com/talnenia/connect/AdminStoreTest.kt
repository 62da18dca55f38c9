/*
 * Tests the admin store, event management and the quiz tab against the same stub server, signing
 * in through Prefs and the stub's session map before each screen opens. The store test adds a
 * product through its form, an image pick and an upload, then refreshes the store fragment and
 * checks its lists and the recommend flow. Another test checks the all-products search and tag
 * filter. Event tests create, list and delete events, and the quiz test seeds a quiz whose time
 * window spans the moment the test runs.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.gson.JsonParser
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.events.activity.AdminEventsActivity
import com.talnenia.connect.admin.views.events.activity.CreateAdminEventActivity
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
import com.talnenia.connect.admin.views.main.fragment.AdminStoreFragment
import com.talnenia.connect.admin.views.store.activity.AddProductsActivity
import com.talnenia.connect.admin.views.store.activity.AllProductsActivity
import com.talnenia.connect.views.events.EventsActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The admin store, events and the quiz tab's list. */
@RunWith(RobolectricTestRunner::class)
class AdminStoreTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // Reset once for the class, so events and products added by one test stay in the stub
            // for later tests.
            Host.stubServer().reset()
        }
    }

    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
    }

    private fun signIn(user: String = "user-admin", role: Int = 2) {
        // The token is built from the user id, so each user gets its own session entry.
        // admin_logged_in is false only for role 1, the student sign-in used to view events as a
        // student.
        st.sessions["tok-$user"] = user
        Prefs.putString("token", "tok-$user")
        Prefs.putBoolean("admin_logged_in", role != 1)
        Prefs.putInt("user_role", role)
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putString("user_id", user)
        Prefs.putString("current_batch_id", "1")
    }

    /**
     * Launches with an optional intent, then waits a fixed 1500 ms, because the condition passed
     * is never true.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        Host.launch(cls, intent).get().also { Host.waitUntil(1500) { false } }

    /**
     * Removes and returns the next intent the activity started, so a second call returns the one
     * after it.
     */
    private fun next(a: Activity) = shadowOf(a).nextStartedActivity

    private fun type(a: Activity, id: Int, text: String) = a.findViewById<EditText>(id).setText(text)

    private fun rows(rv: RecyclerView) = (0 until rv.adapter!!.itemCount).map {
        // Scrolls to each position and lays out the list in a 1000 by 4000 area before reading it,
        // so off-screen rows get a bound view holder and the !! does not throw.
        rv.scrollToPosition(it)
        rv.measure(0, 0); rv.layout(0, 0, 1000, 4000)
        Host.texts(rv.findViewHolderForAdapterPosition(it)!!.itemView).joinToString(" ")
    }

    private fun home(): AdminHomePageActivity = open(AdminHomePageActivity::class.java).also {
        // Dismisses the survey dialog if the home shows one, then clicks rlFive to reach the tab
        // that holds both the store button and the quiz list.
        it.supportFragmentManager.findFragmentByTag("Feedback")?.let { f -> (f as DialogFragment).dismiss() }
        it.findViewById<View>(R.id.rlFive).performClick()
        Host.waitUntil(1500) { false }
    }

    @Test
    fun adminAddsAProductAndFindsItInTheStore() {
        signIn()
        val home = home()
        home.findViewById<View>(R.id.btAdminStore).performClick()
        Host.waitUntil(1500) { false }
        // This fragment instance is kept and refreshed later, after the product is added in a
        // separate activity.
        val store = home.supportFragmentManager.findFragmentById(R.id.flAdminHomepage) as AdminStoreFragment
        store.requireView().findViewById<View>(R.id.cdAddProduct).performClick()
        assertEquals(AddProductsActivity::class.java.name, next(home).component!!.className)

        val add = open(AddProductsActivity::class.java)
        type(add, R.id.etProductName, "Chemistry Notes")
        add.findViewById<View>(R.id.btAddProduct).performClick()
        // A name alone is refused with this toast.
        assertEquals("Enter the product's name and price", ShadowToast.getTextOfLatestToast())
        type(add, R.id.etProductPrice, "250")
        // Writes a real 4 by 4 PNG to the cache so the picker result points at an existing file.
        val cover = java.io.File(add.cacheDir, "cover.png")
        cover.outputStream().use { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        add.findViewById<View>(R.id.ivProductImage).performClick()
        // Counts uploads before the pick, so the check below holds whatever earlier tests
        // uploaded.
        val uploads = st.list("uploads").size()
        // Answers the intent started by the image click with the file's URI, as a picker would,
        // and the app then uploads the file to the stub.
        shadowOf(add).receiveResult(next(add), Activity.RESULT_OK, Intent().setData(android.net.Uri.fromFile(cover)))
        assertTrue(Host.waitUntil { st.list("uploads").size() == uploads + 1 })
        Host.waitUntil(500) { false }
        add.findViewById<View>(R.id.btAddProduct).performClick()
        assertTrue(Host.waitUntil { add.isFinishing })
        assertTrue(st.list("products").toString().contains("\"title\":\"Chemistry Notes\",\"type\":\"course\""))
        // The cover_image must point under the stub server's files path.
        assertTrue(st.list("products").toString().contains("\"cover_image\":\"${Host.stubServer().url()}files/"))

        // Refreshes the store directly. The new product must appear in the My Store list, read as
        // name, price and type, and not in the Talnenia store list.
        store.callAdminStoreApi()
        Host.waitUntil(1500) { false }
        assertTrue(rows(store.requireView().findViewById(R.id.rvMyStore)).contains("Chemistry Notes ₹250 course"))
        assertFalse(rows(store.requireView().findViewById(R.id.rvTalneniaStore)).any { it.startsWith("Chemistry Notes") })

        // recommend a product to a batch
        store.requireView().findViewById<View>(R.id.bt_selectToRecommend).performClick()
        val rv = store.requireView().findViewById<RecyclerView>(R.id.rvMyStore)
        // Called only to lay out every row, so position 0 has a view holder whose checkbox can be
        // clicked.
        rows(rv)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cbRecommendProduct).performClick()
        // The selected count is the text just before the "Products Selected" label.
        assertEquals("1", Host.texts(store.requireView()).let { it[it.indexOf("Products Selected") - 1] })
        // Sends the recommendation directly with one package and one batch.
        store.recommendProd(listOf("pkg-jee-crash"), listOf("batch-jee-morning"))
        val status = store.requireView().findViewById<View>(R.id.rl_recom_status)
        // the server stores the recommendation before the app has its answer
        assertTrue(Host.waitUntil { st.list("recommendations").size() == 1 && status.visibility == View.GONE })
        assertEquals(View.GONE, status.visibility)
    }

    @Test
    fun allProductsAreSearchedAndFilteredByTag() {
        signIn()
        // typed into and filtered while the store has not answered
        Host.stubServer().down = true
        // Restores the server in finally, so the list opened below loads data even if the early
        // steps throw.
        try {
            val early = Host.launch(AllProductsActivity::class.java, Intent().putExtra("store type", 1)).get()
            type(early, R.id.etAdminToolBarSearch, "physics")
            early.findViewById<View>(R.id.adminStoreAllProdFilter).performClick()
        } finally {
            Host.stubServer().down = false
        }
        val all = open(AllProductsActivity::class.java, Intent().putExtra("store type", 1))
        val rv = all.findViewById<RecyclerView>(R.id.rvStoreAllProduct)
        // The stub serves four products for store type 1.
        assertEquals(4, rv.adapter!!.itemCount)
        // Tapping the search icon opens search, and "physics" narrows the list to two. Tapping the
        // icon again closes search and brings back all four.
        all.findViewById<View>(R.id.imgToolbarSearch).performClick()
        type(all, R.id.etAdminToolBarSearch, "physics")
        Host.waitUntil(300) { false }
        assertEquals(2, rv.adapter!!.itemCount)
        all.findViewById<View>(R.id.imgToolbarSearch).performClick()
        Host.waitUntil(300) { false }
        assertEquals(4, rv.adapter!!.itemCount)

        all.findViewById<View>(R.id.adminStoreAllProdFilter).performClick()
        Host.waitUntil(300) { false }
        val sheet = all.supportFragmentManager.findFragmentByTag("Filter") as DialogFragment
        val group = sheet.requireView().findViewById<RadioGroup>(R.id.rgFilterTags)
        // Takes the first tag button's label. Every row must then end with that tag, and there
        // must be one to three rows, fewer than the four unfiltered.
        val tag = (group.getChildAt(0) as RadioButton).also { it.performClick() }.text.toString()
        sheet.requireView().findViewById<View>(R.id.btApplyFilter).performClick()
        Host.waitUntil(300) { false }
        assertTrue(rows(rv).all { it.endsWith(tag) } && rv.adapter!!.itemCount in 1..3)
    }

    @Test
    fun eventIsCreatedListedForStaffAndShownToStudents() {
        signIn()
        val events = open(AdminEventsActivity::class.java)
        events.findViewById<View>(R.id.cdCreateEvent).performClick()
        assertEquals(CreateAdminEventActivity::class.java.name, next(events).component!!.className)

        val create = open(CreateAdminEventActivity::class.java)
        type(create, R.id.etEventTitle, "Parents Meet")
        type(create, R.id.etEventStart, "2027-01-10 10:00")
        type(create, R.id.etEventEnd, "2027-01-10 09:00")
        create.findViewById<View>(R.id.btCreateEvent).performClick()
        // An end time before the start time is refused with this toast.
        assertEquals("The event must end after it starts", ShadowToast.getTextOfLatestToast())
        type(create, R.id.etEventEnd, "2027-01-10 12:00")
        create.findViewById<View>(R.id.btCreateEvent).performClick()
        // A valid time range creates the event and closes the form.
        assertTrue(Host.waitUntil { create.isFinishing })

        val listed = open(AdminEventsActivity::class.java)
        assertTrue(rows(listed.findViewById(R.id.rvEvent)).any { it.contains("Parents Meet") })
        // Signs in again as a student, role 1, in the same organisation. The student's events
        // screen must show the new event.
        signIn("user-student", 1)
        assertTrue(Host.texts(open(EventsActivity::class.java)).contains("Parents Meet"))
    }

    @Test
    fun aDeletedEventIsConfirmedAndLeavesTheStaffList() {
        signIn()
        // Seeds an org-sunrise event directly in the stub, with start and end times given as ISO
        // UTC strings.
        st.list("events").add(JsonParser.parseString("""{"_id": "ev-old", "orgId": "org-sunrise", "title": "Old Meet",
            "scheduleStart": "2027-02-01T10:00:00.000Z", "scheduleEnd": "2027-02-01T11:00:00.000Z"}"""))
        val events = open(AdminEventsActivity::class.java)
        val rv = events.findViewById<RecyclerView>(R.id.rvEvent)
        // Finds the row by its title, since events from other tests may share the list, and taps
        // it to open the "event detail" sheet.
        rv.findViewHolderForAdapterPosition(rows(rv).indexOfFirst { it.contains("Old Meet") })!!.itemView.performClick()
        Host.waitUntil(500) { false }
        val sheet = (events as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("event detail") as androidx.fragment.app.DialogFragment
        sheet.requireView().findViewById<View>(R.id.tvEventDelete).performClick()
        assertTrue(Host.waitUntil { ShadowToast.getTextOfLatestToast() == "Event deleted successfully" })
        // Retries rows(rv) until the deleted event has left the list.
        assertTrue(Host.waitUntil { rows(rv).none { it.contains("Old Meet") } })
    }

    @Test
    fun quizTabListsTheOrgsOngoingQuizzes() {
        // Matches the ISO form with milliseconds and a literal Z, and is set to UTC so the Z
        // holds.
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val now = System.currentTimeMillis()
        // The quiz runs from one hour before now to one hour after (3600_000 ms each way), so it
        // is ongoing whenever the test runs.
        st.list("quizInfo").add(JsonParser.parseString("""{"id": 90, "orgId": "org-sunrise", "name": "Live Optics Test",
            "startDate": "${iso.format(Date(now - 3600_000))}", "endDate": "${iso.format(Date(now + 3600_000))}", "batchIds": []}"""))
        signIn()
        val home = home()
        val rv = home.findViewById<RecyclerView>(R.id.rvQuiz)
        // Exactly one quiz row must be shown, beginning with the quiz name and a space.
        assertTrue(rows(rv).single().startsWith("Live Optics Test "))
        assertEquals(View.GONE, home.findViewById<View>(R.id.llNoOngoingQuiz).visibility)
    }
}
