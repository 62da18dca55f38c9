/*
 * Drives the app's practice, challenge and doubt screens under Robolectric against a stub server,
 * checking both what the screens show and what the server stores. Each test stores a login in
 * prefs and registers its token with the stub, launches an activity, then moves screen to screen
 * with next and clicks. The stub's state is shared by every test in the class, so the sizes
 * snapshot and tearDown remove what each test appends. Waits are either fixed pauses (settle) or
 * polls on a condition, so that network answers land before assertions.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alvalix.talnenia.R
import com.google.android.material.slider.Slider
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.doubts.AdminDoubtsActivity
import com.talnenia.connect.ui.parent.doubts.answerdoubt.BigImageActivity
import com.talnenia.connect.ui.parent.practice.challenege.ChallengeCreatorActivity
import com.talnenia.connect.views.doubt.DoubtsActivity
import com.talnenia.connect.views.follow.MyPendingRequestActivity
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.host.Host
import com.theartofdev.edmodo.cropper.CropImage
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
import java.io.File

/** Practice, challenges and doubts: the student's side and the staff's. */
@RunWith(RobolectricTestRunner::class)
class PracticeDoubtsTest {
    /**
     * Reset runs once before any test of the class, so all tests share one seeded server state
     * between resets.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    /**
     * This is a getter, so each use reads the stub server's current state instead of keeping one
     * object.
     */
    private val st get() = Host.stubServer().state()
    private val lists = listOf("doubts", "challenges", "practiceAttempts", "flaggedQuestions")
    /**
     * JUnit builds a new instance for each test method, so this records each list's length just
     * before that test runs.
     */
    private val sizes = lists.associateWith { st.list(it).size() }

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
        // Removing at index n repeatedly drops every entry appended after the snapshot and keeps
        // the seeded ones; a list that grew from 3 to 5 loses the item at index 3 twice.
        sizes.forEach { (name, n) -> while (st.list(name).size() > n) st.list(name).remove(n) }
        // Gson's add replaces the existing property, so doubt-1 gets an empty answers array again
        // after a test answered it.
        st.find("doubts", "_id", "doubt-1").add("answers", com.google.gson.JsonArray())
    }

    private fun signIn(userId: String = "user-student") {
        // The session entry lets the stub accept requests that carry this token; the prefs match
        // what login leaves, with role 1 for a student.
        st.sessions["tok-$userId"] = userId
        Prefs.putString("token", "tok-$userId")
        Prefs.putBoolean("loggedIn", true)
        Prefs.putInt("user_role", 1)
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putString("user_id", userId)
    }

    /**
     * The condition is never met, so the wait runs to its 1500 limit, letting started loads and
     * responses arrive first.
     */
    private fun settle() = Host.waitUntil(1500) { false }

    /**
     * Returns the activity that a started; the !! fails the test at once if it started none.
     */
    private fun next(a: Activity): Activity = Host.follow(a)!!.also { settle() }

    /**
     * Only rows already laid out have a view holder; for any other position the !! throws.
     */
    private fun row(list: RecyclerView, i: Int): View = list.findViewHolderForAdapterPosition(i)!!.itemView

    /** Picks option [choice] of each question shown, submits, and gives the score line. */
    private fun answer(a: Activity, vararg choice: Int): String {
        // Only RadioGroup children count as questions; any other view in the container is skipped.
        val groups = a.findViewById<LinearLayout>(R.id.llQuestions).let { c -> (0 until c.childCount).map { c.getChildAt(it) }.filterIsInstance<RadioGroup>() }
        assertEquals(choice.size, groups.size)
        // Each choice is a child index: answer(a, 1, 0, 0) checks the second option of the first
        // question and the first option of the other two.
        groups.forEachIndexed { i, g -> g.check(g.getChildAt(choice[i]).id) }
        a.findViewById<View>(R.id.btSubmitPractice).performClick()
        // The score line stays empty until the result comes back, so this waits for the
        // submission's round trip.
        Host.waitUntil { a.findViewById<TextView>(R.id.tvPracticeScore).text.isNotEmpty() }
        return a.findViewById<TextView>(R.id.tvPracticeScore).text.toString()
    }

    @Test
    fun practiceAChapterFromThePracticeTabAndGetTheServersScore() {
        signIn()
        val home = Host.launch(HomepageActivity::class.java).get().also { settle() }
        // Index 4 is the fifth pager page; requireView fails if that fragment has no view yet.
        val tab = (home.findViewById<ViewPager>(R.id.vp).adapter as FragmentPagerAdapter).getItem(4).requireView()
        val subjects = tab.findViewById<RecyclerView>(R.id.rvTabItems)
        // Rows are searched by text, so subject order does not matter.
        val physics = (0 until subjects.adapter!!.itemCount).first { Host.texts(row(subjects, it)).contains("Physics") }
        row(subjects, physics).performClick()
        val course = next(home)
        val chapters = course.findViewById<RecyclerView>(R.id.chaptersRecyclerview)
        assertTrue(Host.texts(course).containsAll(listOf("Motion", "Forces")))
        row(chapters, 0).findViewById<View>(R.id.practice_concepts).performClick()
        val practice = next(course)
        // Opening practice from a chapter row stores that chapter's id in prefs.
        assertEquals("ch-1", Prefs.getString("chapter_id", ""))
        assertEquals("Score: 2 / 3", answer(practice, 1, 0, 0))
        // Once a score is shown, the button to challenge friends must be visible.
        assertEquals(View.VISIBLE, practice.findViewById<View>(R.id.btChallengeFriends).visibility)
        // The course screen stays alive under the practice screen, so its chapter row can be
        // clicked again.
        row(chapters, 0).findViewById<View>(R.id.view_concepts).performClick()
        val concepts = next(course)
        assertTrue(Host.texts(concepts).containsAll(listOf("Speed and velocity", "Acceleration")))
        row(concepts.findViewById(R.id.rvSimpleScreenItems), 0).findViewById<View>(R.id.view_concepts).performClick()
        assertTrue(Host.texts(next(concepts)).contains("Speed is distance covered per unit time."))
    }

    @Test
    fun reportingAQuestionReachesTheServer() {
        signIn()
        Prefs.putString("chapter_id", "ch-2")
        val practice = Host.launch(com.talnenia.connect.ui.parent.practice.PracticeActivity::class.java,
            Intent().putExtra("practice_topic_id", "ch-2").putExtra("practice_type", "Chapter")).get().also { settle() }
        // Clicking the third child of the question container opens the report sheet, which is
        // found below by its fragment tag.
        practice.findViewById<LinearLayout>(R.id.llQuestions).getChildAt(2).performClick()
        settle()
        val sheet = (practice as FragmentActivity).supportFragmentManager.findFragmentByTag("flag") as DialogFragment
        sheet.requireView().findViewById<EditText>(R.id.etFeedback).setText("typo")
        sheet.requireView().findViewById<View>(R.id.btSubmit).performClick()
        // The list growing past its recorded size shows that the report reached the stub server.
        assertTrue(Host.waitUntil { st.list("flaggedQuestions").size() > sizes.getValue("flaggedQuestions") })
        // The stored comment starts with the typed feedback, then two spaces and the unticked
        // subject flag.
        assertTrue(st.list("flaggedQuestions").last().asJsonObject.get("comment").asString.startsWith("typo  Subject is incorrect:false"))
    }

    @Test
    fun challengeAFollowerWhoSeesItAmongPendingRequests() {
        signIn()
        Prefs.putString("chapter_id", "ch-1")
        val creator = Host.launch(ChallengeCreatorActivity::class.java).get().also { settle() }
        // Creating before any follower is picked must not post a challenge, so the list keeps its
        // size.
        creator.findViewById<View>(R.id.tvCreate).performClick()
        assertEquals(sizes["challenges"], st.list("challenges").size())
        val friends = creator.findViewById<RecyclerView>(R.id.rvMyFollowersList)
        assertTrue(Host.texts(row(friends, 0)).contains("Rohan Verma"))
        row(friends, 0).performClick()
        // A slider value of 2 gives the two questions answered below.
        creator.findViewById<Slider>(R.id.fluidSlider).value = 2f
        creator.findViewById<View>(R.id.tvCreate).performClick()
        assertTrue(Host.waitUntil { shadowOf(creator).peekNextStartedActivity() != null })
        assertEquals("Score: 1 / 2", answer(next(creator), 1, 2))
        // Switching users swaps the session token, so the next screens load as the challenged
        // follower.
        signIn("user-student-2")
        val pending = Host.launch(MyPendingRequestActivity::class.java).get().also { settle() }
        // The pending row names the challenger, the chapter and the question count set by the
        // slider.
        assertTrue(Host.texts(pending).containsAll(listOf("Challenge from Asha Verma", "Motion · 2 questions · tap to take it")))
        row(pending.findViewById(R.id.rvPendingRequests), 0).performClick()
        assertEquals("Score: 2 / 2", answer(next(pending), 1, 0))
    }

    @Test
    fun askADoubtWithAPictureAnswerItAndStaffAnswersTooThenTheStudentSeesIt() {
        signIn()
        val controller = Host.launch(DoubtsActivity::class.java)
        val doubts = controller.get().also { settle() }
        doubts.findViewById<View>(R.id.tvDoubtImage).performClick()
        val upload = next(doubts)
        // The upload screen asks the cropper for a result; the test answers that request itself.
        val crop = shadowOf(upload).nextStartedActivityForResult
        val picture = File(upload.cacheDir, "doubt.png")
        // A real 40 by 30 PNG gives the crop result an existing file, whose bytes are compared
        // later.
        picture.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(upload).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(picture)))
        upload.findViewById<View>(R.id.btSubmit).performClick()
        assertTrue(Host.waitUntil { upload.isFinishing })
        // Pausing and resuming runs the doubts screen's resume path, which picks up the attached
        // picture.
        controller.pause().resume()
        assertEquals("Picture attached", doubts.findViewById<TextView>(R.id.tvDoubtImage).text.toString())
        doubts.findViewById<EditText>(R.id.etDoubtSubject).setText("Physics")
        doubts.findViewById<EditText>(R.id.etDoubtQuestion).setText("What is inertia?")
        doubts.findViewById<View>(R.id.btAskDoubt).performClick()
        assertTrue(Host.waitUntil { Host.texts(doubts).contains("Physics: What is inertia?") })
        // Downloading the image URL the server stored must give exactly the bytes that were
        // written.
        org.junit.Assert.assertArrayEquals(picture.readBytes(), java.net.URL(st.list("doubts").last().asJsonObject.get("image").asString).readBytes())
        val list = doubts.findViewById<RecyclerView>(R.id.rvDoubts)
        // Row 1 is another doubt; answering it opens a sheet tagged answer.
        row(list, 1).performClick()
        settle()
        val sheet = (doubts as FragmentActivity).supportFragmentManager.findFragmentByTag("answer") as DialogFragment
        sheet.requireView().findViewById<EditText>(R.id.desc_edit_text).setText("Resistance to change of motion")
        sheet.requireView().findViewById<View>(R.id.submit_answer).performClick()
        assertTrue(Host.waitUntil { Host.texts(doubts).contains("With a picture\nAsha Verma: Resistance to change of motion") })

        signIn("user-admin")
        // Role 2 overrides the 1 set by signIn, so the staff screen loads as staff.
        Prefs.putInt("user_role", 2)
        val staff = Host.launch(AdminDoubtsActivity::class.java).get().also { settle() }
        assertTrue(Host.texts(staff).containsAll(listOf("Why is velocity a vector?", "What is inertia?")))
        val rows = staff.findViewById<RecyclerView>(R.id.rvAdminDoubts)
        // Clearing earlier starts lets the peek below see only the activity that the dialog opens.
        shadowOf(staff).clearNextStartedActivities()
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { "What is inertia?" in Host.texts(it) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // The dialog's neutral button opens the full-size image screen with the picture URL as the
        // imgurl extra.
        assertTrue(Host.waitUntil { shadowOf(staff).peekNextStartedActivity() != null })
        val opened = shadowOf(staff).nextStartedActivity
        assertEquals(BigImageActivity::class.java.name, opened.component!!.className)
        org.junit.Assert.assertArrayEquals(picture.readBytes(), java.net.URL(opened.getStringExtra("imgurl")).readBytes())
        // The unanswered filter must hide the inertia doubt, which the student answered above.
        staff.findViewById<CheckBox>(R.id.cbUnanswered).isChecked = true
        assertTrue(Host.waitUntil { !Host.texts(staff).contains("What is inertia?") })
        row(staff.findViewById(R.id.rvAdminDoubts), 0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(android.R.id.edit)!!.setText("It has a direction")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Once the doubt is answered, the placeholder for unanswered doubts leaves the list.
        assertTrue(Host.waitUntil { Host.texts(staff).contains("Not answered yet").not() })

        signIn()
        val again = Host.launch(DoubtsActivity::class.java).get().also { settle() }
        // Signed in again as the student, a fresh doubts screen shows the staff answer under the
        // staff name.
        assertTrue(Host.texts(again).contains("Meera Admin: It has a direction"))
    }
}
