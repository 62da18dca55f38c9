/*
 * Exercises the admin's batch screens against the server state returned by Host.stubServer().
 * home() signs in an admin with role 2 and opens the admin home, and batchesTab, createScreen and
 * manage build on it to reach the Batches tab, the create-batch screen, or one batch's manage
 * screen. shown searches the visible view tree for an exact text. next launches whatever an
 * activity queued, keeping the controller so the test can pause and resume it, and tabShows keeps
 * selecting a tab until a name appears. Assertions look records up in the state by collection and
 * field. The state is reset only once per class, so tests that rename a batch or change the
 * organisation put the old values back themselves.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import com.alvalix.talnenia.R
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.google.android.material.tabs.TabLayout
import com.talnenia.connect.admin.views.batch.activity.ActiveDevicesActivity
import com.talnenia.connect.admin.views.batch.activity.AddParentActivity
import com.talnenia.connect.admin.views.batch.activity.BatchAddStudentsActivity
import com.talnenia.connect.admin.views.batch.activity.BatchAnnouncementActivity
import com.talnenia.connect.admin.views.batch.activity.BatchDuplicateActivity
import com.talnenia.connect.admin.views.batch.activity.BatchManageActivity
import com.talnenia.connect.admin.views.batch.activity.BatchStudentProfileActivity
import com.talnenia.connect.admin.views.batch.activity.BatchStudentStatsActivity
import com.talnenia.connect.admin.views.batch.activity.CreateBatchActivity
import com.talnenia.connect.admin.views.pendingrequest.activity.StudentPendingRequestsActivity
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The admin's batches: the Batches tab's lists and creating private and public batches. */
@RunWith(RobolectricTestRunner::class)
class AdminBatchesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // Resets the server state once for the whole class, so batches created here stay
            // visible to the tests that run later.
            Host.stubServer().reset()
        }
    }

    /**
     * A getter, so each use reads the current state.
     */
    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        // Closes every launched activity before Koin stops, so the next test starts from a fresh
        // home.
        Host.closeAll()
        stopKoin()
    }

    private fun home(): Activity {
        // Maps the admin token to the admin user; the same token goes into Prefs below so requests
        // authenticate as that admin.
        st.sessions["tok-admin"] = "user-admin"
        Prefs.putString("token", "tok-admin")
        Prefs.putInt("user_role", 2)
        Prefs.putString("my_organization", "org-sunrise")
        val home = Host.launch(AdminHomePageActivity::class.java).get()
        // The condition never holds, so this only gives the home screen up to a second to load
        // before the caller clicks on it.
        Host.waitUntil(1000) { false }
        return home
    }

    /** The Batches tab of the admin home. */
    private fun batchesTab() = home().also {
        // Opens the Batches tab, then pauses for up to 1.5 seconds so its lists can load.
        it.findViewById<View>(R.id.rlFour).performClick()
        Host.waitUntil(1500) { false }
    }

    private fun shown(root: View, text: String): View? = when {
        // A view that is not shown removes its whole subtree from the search.
        !root.isShown -> null
        // Matches only a TextView whose entire text equals the given string.
        root is TextView && root.text.toString() == text -> root
        // Searches children depth first in child order and returns the first match, so with
        // duplicate texts the earliest shown view wins.
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { shown(root.getChildAt(it), text) }
        else -> null
    }

    /** Starts what [from] started, keeping its controller (to pause and resume it). */
    private fun <T : Activity> next(from: Activity) = Host.launch(
        @Suppress("UNCHECKED_CAST") (Class.forName(shadowOf(from).peekNextStartedActivity().component!!.className) as Class<T>),
        shadowOf(from).nextStartedActivity
    )

    /** A batch's screen, opened from its row in the Batches tab (the Inactive tab's if [inactive]). */
    private fun manage(name: String, inactive: Boolean = false): ActivityController<BatchManageActivity> {
        // Each call opens a fresh admin home, so manage can be called again after an earlier
        // manage screen has finished.
        val home = batchesTab()
        // Tab index 1 of the batches tab layout is the Inactive list.
        if (inactive) home.findViewById<TabLayout>(R.id.tabLayoutUserListBatchCreate).getTabAt(1)!!.select()
        // Waits for the batch name to be shown before clicking, because the rows arrive from the
        // server.
        assertTrue(Host.waitUntil { shown(home.window.decorView, name) != null })
        (shown(home.window.decorView, name)!!.parent as View).performClick()
        // The "Student" tab label is used as the sign that the manage screen has loaded.
        return next<BatchManageActivity>(home).also { c -> assertTrue(Host.waitUntil { "Student" in Host.texts(c.get()) }) }
    }

    /** Whether the batch screen's Student (0) or Faculty (1) tab comes to show [name]. */
    private fun tabShows(m: BatchManageActivity, tab: Int, name: String) = Host.waitUntil {
        // The safe call lets the poll continue while the tab layout does not yet have that tab.
        m.findViewById<TabLayout>(R.id.tabLayoutUserList).getTabAt(tab)?.select()
        // Advances the clock 300 ms after each selection so the tab's list can load before its
        // texts are read.
        Host.advance(300)
        name in Host.texts(m)
    }

    /**
     * The !! fails the test if no fragment has that tag, and requireView throws if the fragment
     * has no view yet.
     */
    private fun sheet(a: BatchManageActivity, tag: String) =
        a.supportFragmentManager.findFragmentByTag(tag)!!.requireView()

    /** The Batches tab of the admin home, and the create-batch screen its card opens. */
    private fun createScreen(): Pair<Activity, CreateBatchActivity> {
        val home = batchesTab()
        // The card at the top of the Batches tab opens the create-batch screen.
        home.findViewById<View>(R.id.cardView).performClick()
        // The cast fails the test if the card started any other screen.
        val create = Host.follow(home) as CreateBatchActivity
        // Gives the create screen up to a second to load before fields are filled.
        Host.waitUntil(1000) { false }
        return home to create
    }

    private fun fill(a: Activity, name: String, type: Int) {
        a.findViewById<EditText>(R.id.et_batch).setText(name)
        // The type argument is the id of the radio button to check, either private or public.
        a.findViewById<RadioButton>(type).isChecked = true
        // the course list arrives from the server; the picker shows what has arrived
        assertTrue(Host.waitUntil {
            // Each poll clicks the course picker again, because the course list arrives from the
            // server and a dialog opened too early stays short.
            a.findViewById<View>(R.id.select_course).performClick()
            // Runs the queued main-thread work so the picker dialog is actually shown before it is
            // inspected; a dialog with one item or fewer is dismissed so the next poll opens a
            // fresh one.
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog?)?.let { it.listView.count > 1 || false.also { _ -> it.dismiss() } } ?: false
        })
        // The latest dialog is the course picker that passed the count check above.
        val courses = ShadowDialog.getLatestDialog() as AlertDialog
        // Picks list position 1, which exists only because the wait required more than one item.
        courses.listView.performItemClick(null, 1, 1)
        courses.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A short pause that lets the confirmed course selection settle before the caller submits.
        Host.waitUntil(300) { false }
    }

    @Test
    fun batchesTabListsBatchesAndCreatesAPrivateOne() {
        val (home, create) = createScreen()
        // The Batches tab shows both of its tab labels and the seeded batch.
        assertTrue(Host.texts(home).containsAll(listOf("Active", "Inactive", "JEE Morning Batch")))
        create.findViewById<View>(R.id.tv_submit).performClick()
        // Submitting with an empty name only shows a toast; nothing is created and the screen
        // stays open.
        assertEquals("please enter batch name", ShadowToast.getTextOfLatestToast())

        fill(create, "NEET Evening", R.id.rb_private)
        create.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(Host.waitUntil { create.isFinishing })
        assertEquals("Batch NEET Evening created", ShadowToast.getTextOfLatestToast())
        // The new batch is looked up by its name in the state's batches list.
        val batch = st.find("batches", "name", "NEET Evening")
        assertEquals("org-sunrise", batch["orgId"].asString)
        assertEquals("course-neet", batch["courseOffered"].asJsonArray[0].asString)
        // A private batch may have no isPublic field at all, so a missing field is treated as
        // false.
        assertFalse(batch["isPublic"]?.asBoolean ?: false)
    }

    @Test
    fun aBatchIsCreatedWhenThePinnedCourseLookupFails() {
        val home = batchesTab()
        val org = st.find("organisations", "_id", "org-sunrise")
        // Changing the organisation's package name makes the pinned course lookup fail, and the
        // test checks that the batch is still created.
        org.addProperty("packageName", "com.other")
        // The try makes sure the organisation and the batch list are restored even if an assertion
        // fails.
        try {
            home.findViewById<View>(R.id.cardView).performClick()
            val create = Host.follow(home) as CreateBatchActivity
            fill(create, "NEET Weekend", R.id.rb_private)
            create.findViewById<View>(R.id.tv_submit).performClick()
            assertTrue(Host.waitUntil { create.isFinishing })
        } finally {
            // Puts back the organisation's package name so tests that run later see the usual
            // setup.
            org.addProperty("packageName", "com.alvalix.talnenia")
            // Removes the created batch so it does not show up in the batch lists of later tests.
            st.list("batches").remove(st.find("batches", "name", "NEET Weekend"))
        }
    }

    @Test
    fun publicFreeBatchCarriesItsAdmissionSettings() {
        val (_, create) = createScreen()
        fill(create, "JEE Open Day", R.id.rb_public)
        create.findViewById<RadioButton>(R.id.rb_free).isChecked = true
        create.findViewById<RadioButton>(R.id.rb_open).isChecked = true
        create.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(Host.waitUntil { create.isFinishing })
        val batch = st.find("batches", "name", "JEE Open Day")
        // Checking the public, free and open radio buttons produces these three flags on the
        // stored batch.
        assertEquals(true, batch["isPublic"].asBoolean)
        assertEquals(true, batch["admissionSettings"].asJsonObject["isAdmissionOpen"].asBoolean)
        assertEquals(true, batch["is_freeBatch"].asBoolean)
        // The stored type is expected to be "Batch" for a batch created from this screen.
        assertEquals("Batch", batch["type"].asString)
    }

    /**
     * Returns the user record whose name matches exactly.
     */
    private fun user(name: String) = st.find("users", "name", name)

    @Test
    fun manageScreenShowsTheBatchAndAddsAStudent() {
        val c = manage("JEE Morning Batch")
        val m = c.get()
        // Tab 0 is the Student list of the batch.
        assertTrue(tabShows(m, 0, "Asha Verma"))
        assertTrue(Host.texts(m).containsAll(listOf("Manage Batch", "JEE Morning Batch", "Faculty")))
        // On the manage screen, the card view opens the add-students screen.
        m.findViewById<View>(R.id.cardView).performClick()
        val add = next<BatchAddStudentsActivity>(m).get()
        add.findViewById<EditText>(R.id.etPersonName).setText("Kiran Rao")
        add.findViewById<EditText>(R.id.etPersonPhone).setText("9000000021")
        add.findViewById<View>(R.id.btnAddPerson).performClick()
        assertTrue(Host.waitUntil { add.isFinishing })
        // The toast names both the added person and the batch.
        assertEquals("Kiran Rao added to JEE Morning Batch", ShadowToast.getTextOfLatestToast())
        // Pausing and resuming the manage screen through its controller is what this test relies
        // on to bring the new student into the list.
        c.pause().resume()
        assertTrue(tabShows(m, 0, "Kiran Rao"))
    }

    @Test
    fun facultySheetAddsAFacultyMember() {
        val m = manage("JEE Morning Batch").get()
        // The faculty card opens a bottom sheet tagged "Add Faculty" rather than a new activity.
        m.findViewById<View>(R.id.cardViewFac).performClick()
        // A short pause so the sheet fragment is attached and has a view before sheet() looks it
        // up.
        Host.waitUntil(300) { false }
        val sheet = sheet(m, "Add Faculty")
        sheet.findViewById<EditText>(R.id.etPersonName).setText("Nisha Iyer")
        sheet.findViewById<EditText>(R.id.etPersonPhone).setText("9000000031")
        sheet.findViewById<View>(R.id.btnAddPerson).performClick()
        // The sheet is gone once its fragment can no longer be found by tag, which shows the add
        // request has finished.
        assertTrue(Host.waitUntil { m.supportFragmentManager.findFragmentByTag("Add Faculty") == null })
        assertEquals("Nisha Iyer added as faculty", ShadowToast.getTextOfLatestToast())
        // Tab 1 is the Faculty list, where the new member should now appear.
        assertTrue(tabShows(m, 1, "Nisha Iyer"))
    }

    @Test
    fun archiveThenRestoreFromTheInactiveTab() {
        val m = manage("JEE Free Demo Batch").get()
        // On an active batch, the archive icon opens a sheet tagged "Delete Batch".
        m.findViewById<View>(R.id.ivArchiveBatch).performClick()
        Host.waitUntil(300) { false }
        sheet(m, "Delete Batch").findViewById<View>(R.id.btnDelete).performClick()
        assertTrue(Host.waitUntil { m.isFinishing })
        assertEquals("Batch JEE Free Demo Batch archived", ShadowToast.getTextOfLatestToast())
        // Archiving sets a deletedAt field on the batch and leaves the record in place.
        assertTrue(st.find("batches", "_id", "batch-jee-free").has("deletedAt"))

        // An archived batch is listed under the Inactive tab, so the batch is reopened from there.
        val r = manage("JEE Free Demo Batch", inactive = true).get()
        // For an archived batch the archive action shows as "Restore", and a tap restores the
        // batch with no sheet.
        assertTrue(Host.texts(r).contains("Restore"))
        r.findViewById<View>(R.id.ivArchiveBatch).performClick()
        assertTrue(Host.waitUntil { r.isFinishing })
        assertEquals("Batch restored", ShadowToast.getTextOfLatestToast())
        // Restoring removes the deletedAt field again.
        assertFalse(st.find("batches", "_id", "batch-jee-free").has("deletedAt"))
    }

    @Test
    fun archivedBatchIsDeletedPermanently() {
        // A batch that already has deletedAt is seeded so that it shows only under the Inactive
        // tab.
        st.list("batches").add(JsonObject().apply {
            addProperty("_id", "batch-old"); addProperty("name", "Old Crash Course")
            addProperty("orgId", "org-sunrise"); addProperty("deletedAt", "2026-01-01")
        })
        val m = manage("Old Crash Course", inactive = true).get()
        // The permanent delete icon asks for confirmation in a sheet tagged "Delete Confirmation".
        m.findViewById<View>(R.id.iv_delete_permanently).performClick()
        Host.waitUntil(300) { false }
        sheet(m, "Delete Confirmation").findViewById<View>(R.id.tvYes).performClick()
        assertTrue(Host.waitUntil { m.isFinishing })
        assertEquals("Deleted successfully", ShadowToast.getTextOfLatestToast())
        // A permanent delete removes the record, so the lookup returns null.
        assertNull(st.find("batches", "_id", "batch-old"))
    }

    @Test
    fun editFromTheManageScreenRenamesTheBatch() {
        val m = manage("JEE Morning Batch").get()
        m.findViewById<View>(R.id.imgEdit).performClick()
        val edit = next<CreateBatchActivity>(m).get()
        // Waits for the progress bar to be hidden, which means the edit form has been filled from
        // the existing batch.
        assertTrue(Host.waitUntil { !edit.findViewById<View>(R.id.pb).isShown })
        assertEquals("JEE Morning Batch", edit.findViewById<EditText>(R.id.et_batch).text.toString())
        edit.findViewById<EditText>(R.id.et_batch).setText("JEE Morning Batch A")
        edit.findViewById<View>(R.id.tv_submit).performClick()
        assertTrue(Host.waitUntil { edit.isFinishing })
        assertEquals("JEE Morning Batch A", st.find("batches", "_id", "batch-jee-morning")["name"].asString)
        // Delivers the edit screen's result intent to the manage screen by hand, since the manage
        // screen is only updated after it receives that result.
        shadowOf(m).receiveResult(Intent(m, CreateBatchActivity::class.java), Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertTrue(Host.waitUntil { "JEE Morning Batch A" in Host.texts(m) })
        // Restores the batch name so tests that run later can still find the batch by its usual
        // name.
        st.find("batches", "_id", "batch-jee-morning").addProperty("name", "JEE Morning Batch")
    }

    @Test
    fun duplicateAndAnnounceFromTheManageScreen() {
        val m = manage("JEE Morning Batch").get()
        m.findViewById<View>(R.id.ivDuplicateBatch).performClick()
        val dup = next<BatchDuplicateActivity>(m).get()
        dup.findViewById<EditText>(R.id.etBatchName).setText("JEE Morning Copy")
        dup.findViewById<View>(R.id.btnCreateBatch).performClick()
        assertTrue(Host.waitUntil { dup.isFinishing })
        assertEquals("Batch cloned successfully", ShadowToast.getTextOfLatestToast())
        // The copy keeps the course of the batch it was cloned from.
        assertEquals("course-jee", st.find("batches", "name", "JEE Morning Copy")["courseId"].asString)
        // The expected code equals the new name upper-cased with its spaces removed.
        assertEquals("JEEMORNINGCOPY", st.find("batches", "name", "JEE Morning Copy")["batchCode"].asString)

        m.findViewById<View>(R.id.ivAnnounce).performClick()
        val ann = next<BatchAnnouncementActivity>(m).get()
        ann.findViewById<EditText>(R.id.etAnnounceTitle).setText("Mock test")
        ann.findViewById<EditText>(R.id.etAnnounceMessage).setText("Sunday 10 am")
        ann.findViewById<View>(R.id.btnAnnounce).performClick()
        assertTrue(Host.waitUntil { ann.isFinishing })
        // The announcement is saved as an event whose first batch id is the batch it was sent
        // from.
        assertEquals("batch-jee-morning", st.find("events", "title", "Mock test")["batchIds"].asJsonArray[0].asString)
    }

    @Test
    fun activeDevicesListsAndRemovesADevice() {
        val m = manage("JEE Morning Batch").get()
        // The active-device button can only be clicked after the options have been expanded.
        m.findViewById<View>(R.id.btnExpandOptions).performClick()
        m.findViewById<View>(R.id.imgActiveDevice).performClick()
        val d = next<ActiveDevicesActivity>(m).get()
        // The number in brackets is the student's count of active devices, 2 before the removal.
        assertTrue(Host.waitUntil { "Asha Verma (2)" in Host.texts(d) })
        shown(d.window.decorView, "Asha Verma (2)")!!.performClick()
        assertTrue(Host.waitUntil { "Pixel 6" in Host.texts(d) })
        shown(d.window.decorView, "Deactivate")!!.performClick()
        // After deactivation the count drops by one, from 2 to 1.
        assertTrue(Host.waitUntil { "Asha Verma (1)" in Host.texts(d) })
        assertEquals("Device removed successfully", ShadowToast.getTextOfLatestToast())
        assertFalse("Pixel 6" in Host.texts(d))
        // The device record is removed from the state, not just marked inactive.
        assertNull(st.find("devices", "deviceId", "dev-asha-phone"))
    }

    @Test
    fun pendingStudentIsApprovedIntoTheBatch() {
        val home = home()
        home.findViewById<View>(R.id.llPendingRequests).performClick()
        val p = next<StudentPendingRequestsActivity>(home).get()
        // The requests list starts with the seeded pending students and the batch they asked to
        // join.
        assertTrue(Host.waitUntil { Host.texts(p).containsAll(listOf("Rohan Verma", "JEE Morning Batch", "Asha Verma")) })
        // A lower-case search term filters the list, so the match is expected to ignore case.
        p.findViewById<EditText>(R.id.etSearch).setText("rohan")
        assertTrue(Host.waitUntil { "Asha Verma" !in Host.texts(p) })
        shown(p.window.decorView, "Approve")!!.performClick()
        // Approving the only matching request empties the list that is shown.
        assertTrue(Host.waitUntil { "No pending requests" in Host.texts(p) })
        assertEquals("1 request approved", ShadowToast.getTextOfLatestToast())
        // The approved student then appears in the batch's Student tab.
        assertTrue(tabShows(manage("JEE Morning Batch").get(), 0, "Rohan Verma"))
    }

    @Test
    fun parentsRequestsAreApprovedIntoABatchFilteredAndRestored() {
        val home = home()
        home.findViewById<View>(R.id.llPendingRequests).performClick()
        val p = next<StudentPendingRequestsActivity>(home).get()
        val tabs = p.findViewById<TabLayout>(R.id.tlRequests)
        // Tab 1 of the requests screen lists parents' requests.
        tabs.getTabAt(1)!!.select()
        assertTrue(Host.waitUntil { shown(p.window.decorView, "Demo Learner") != null })
        shown(p.window.decorView, "Approve")!!.performClick()
        // Approving a parent's request opens a batch picker tagged "batch"; the wait lasts until
        // the picker's view shows the batch.
        assertTrue(Host.waitUntil { p.supportFragmentManager.findFragmentByTag("batch")?.view?.let { "JEE Morning Batch" in Host.texts(it) } == true })
        p.supportFragmentManager.findFragmentByTag("batch")!!.requireView().findViewById<View>(R.id.btnSelect).performClick()
        assertTrue(Host.waitUntil { shown(p.window.decorView, "Demo Learner") == null })
        assertEquals("approved", st.find("parentRequests", "userId", "user-demo").get("status").asString)
        // Approval adds the batch id to the learner's batches array.
        assertTrue(user("Demo Learner").getAsJsonArray("batches").toString().contains("batch-jee-morning"))

        // Tab 2 lists requests that can be restored, and both seeded students are shown there
        // before filtering.
        tabs.getTabAt(2)!!.select()
        assertTrue(Host.waitUntil { shown(p.window.decorView, "Asha Verma") != null && shown(p.window.decorView, "Rohan Verma") != null })
        p.findViewById<View>(R.id.ibFilter).performClick()
        Host.advance(300)
        val filter = p.supportFragmentManager.findFragmentByTag("filter")!!.requireView()
        // The existing-user filter is expected to hide one of the two students, as the next wait
        // checks.
        filter.findViewById<View>(R.id.mcbExistingUser).performClick()
        filter.findViewById<View>(R.id.btnApply).performClick()
        assertTrue(Host.waitUntil { shown(p.window.decorView, "Rohan Verma") == null })
        (shown(p.window.decorView, "Asha Verma")!!.parent.parent as View).performClick()
        // Gives the details sheet opened by the row tap 300 ms to appear.
        Host.advance(300)
        // The details sheet shows the student's phone number.
        assertTrue("9000000001" in Host.texts(p.supportFragmentManager.findFragmentByTag("Details")!!.requireView()))
        shown(p.window.decorView, "Restore")!!.performClick()
        assertTrue(Host.waitUntil { "1 request restored" == ShadowToast.getTextOfLatestToast() })
        // Restore applies only to the requests still shown, so the restored student's request goes
        // back to pending.
        assertEquals("pending", st.find("parentRequests", "userId", "user-student").get("status").asString)
        // The student hidden by the filter keeps the rejected status.
        assertEquals("rejected", st.find("parentRequests", "userId", "user-student-2").get("status").asString)
    }

    @Test
    fun studentProfileAddsAParentShowsStatisticsAndRemovesTheStudent() {
        val m = manage("JEE Free Demo Batch").get()
        assertTrue(tabShows(m, 0, "Rohan Verma"))
        // The cast assumes the row's text sits directly inside a ListView, so the item click can
        // go through the list.
        val list = shown(m.window.decorView, "Rohan Verma")!!.parent as android.widget.ListView
        // Clicks position 0 of the list, which is the row found above.
        list.performItemClick(list.getChildAt(0), 0, 0)
        val profile = next<BatchStudentProfileActivity>(m).get()
        profile.findViewById<View>(R.id.btnAddParent).performClick()
        val parent = next<AddParentActivity>(profile).get()
        parent.findViewById<EditText>(R.id.etName).setText("Sunita Verma")
        parent.findViewById<EditText>(R.id.etNumber).setText("9000000041")
        parent.findViewById<View>(R.id.rbMother).performClick()
        parent.findViewById<View>(R.id.btnAddParent).performClick()
        assertTrue(Host.waitUntil { parent.isFinishing })
        // The new parent record lists the student's user id as its first child.
        assertEquals("user-student-2", user("Sunita Verma")["children"].asJsonArray[0].asString)

        profile.findViewById<View>(R.id.btnStatistics).performClick()
        // The statistics screen shows the student's initials next to the full name.
        assertTrue(Host.texts(next<BatchStudentStatsActivity>(profile).get()).containsAll(listOf("RV", "Rohan Verma")))

        profile.findViewById<View>(R.id.btnRemoveStudent).performClick()
        // A pause so the confirmation sheet is attached before it is looked up by tag.
        Host.waitUntil(300) { false }
        (profile.supportFragmentManager.findFragmentByTag("Delete Confirmation")!!.requireView())
            .findViewById<View>(R.id.tvYes).performClick()
        assertTrue(Host.waitUntil { profile.isFinishing })
        // Removing the student takes this batch's id out of the student's batches array.
        assertFalse(user("Rohan Verma")["batches"].asJsonArray.any { it.asString == "batch-jee-free" })
    }
}
