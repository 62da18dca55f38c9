/*
 * Drives the student quiz screens under Robolectric against Host's stub server, and checks both
 * what the screens show and what the server's state records. Most tests call signIn, open the
 * instructions, tick the terms and follow into QuizActivity through start. They then pick options
 * with choose, page on with tvNext and read the recorded attempt back through attempt. The stub
 * state is shared by the whole class: it is reset once before the class runs, and tearDown undoes
 * what each test changes, so later tests see the seeded quiz again.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alvalix.talnenia.R
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.quizrevamp.analysis.activity.QuizAnalysisActivity
import com.talnenia.connect.quizrevamp.analysis.activity.TypeWiseAnalysis
import com.talnenia.connect.quizrevamp.student.activity.QuizActivity
import com.talnenia.connect.quizrevamp.student.activity.QuizInstructionActivity
import com.talnenia.connect.ui.parent.quiz.ShowAttemptsActivity
import com.talnenia.connect.views.homepage.HomepageActivity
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
import org.robolectric.shadows.ShadowToast

/** A student's quizzes: the quiz tab, instructions, taking a quiz, resuming, the time-out and the analysis. */
@RunWith(RobolectricTestRunner::class)
class StudentQuizTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            // This reset runs once for the whole class, not once per test, so tearDown must undo
            // every change a test makes.
            Host.stubServer().reset()
        }
    }

    private val stub get() = Host.stubServer()
    /**
     * The quiz is looked up again on each access, so a write such as the duration change goes
     * straight into the stored record with id "1".
     */
    private val quiz get() = stub.state().find("quizInfo", "id", "1")

    @After
    fun tearDown() {
        Host.closeAll()
        stopKoin()
        // Restores what the failure and timeout tests change: the server comes back up, all
        // attempts are dropped, and the duration that the timeout test cuts to 3 returns to 1800,
        // which the instructions show as "30 mins".
        stub.down = false
        stub.state().list("quizAttempts").removeAll { true }
        quiz.addProperty("duration", 1800)
    }

    private fun signIn() {
        // The server maps this token to user-student, and the same token is stored in Prefs, so
        // the session and the app agree.
        stub.state().sessions["tok-quiz"] = "user-student"
        Prefs.putString("token", "tok-quiz")
        Prefs.putBoolean("loggedIn", true)
        Prefs.putInt("user_role", 1)
        Prefs.putString("my_organization", "org-sunrise")
        Prefs.putString("user_id", "user-student")
    }

    /**
     * The condition never holds, so this waits out the full 1200 limit and gives queued work time
     * to finish.
     */
    private fun settle() = Host.waitUntil(1200) { false }

    private fun row(rv: RecyclerView, i: Int): View {
        // A row has a holder only once it is laid out, so this waits for it before the !! below.
        Host.waitUntil { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        settle()
    }

    /** Ticks the terms and starts; the quiz screen the instructions open. */
    private fun start(): QuizActivity {
        signIn()
        // quiz_id 1 is the same seeded quiz that the quiz getter reads.
        val a = Host.launch(QuizInstructionActivity::class.java, Intent().putExtra("quiz_id", 1L).putExtra("batchID", "batch-jee-morning")).get()
        settle()
        // Without this tick, the start button only shows the terms toast, as the second test
        // checks.
        a.findViewById<CheckBox>(R.id.cbTermsAndConditions).isChecked = true
        click(a, R.id.btStartQuiz)
        return Host.follow(a) as QuizActivity
    }

    private fun choose(q: QuizActivity, vararg options: Int) {
        // Each index is an adapter position in the option list, and the click goes to the row's
        // option_web view; in the first test, positions 0 and 2 become option ids 31 and 33.
        options.forEach { row(q.findViewById(R.id.rvQuizOptions), it).findViewById<View>(R.id.option_web).performClick() }
    }

    /**
     * The last attempt is the newest, and because tearDown empties the list, it belongs to the
     * current test.
     */
    private fun attempt(): JsonObject = stub.state().list("quizAttempts").last().asJsonObject

    private fun analysis(q: QuizActivity): QuizAnalysisActivity {
        val a = Host.follow(q) as QuizAnalysisActivity
        // The marks text stays empty until the analysis has loaded, so this waits for a filled
        // screen.
        Host.waitUntil { a.findViewById<TextView>(R.id.tvMarksScored).text.isNotEmpty() }
        return a
    }

    @Test
    fun quizTabListsTheBatchQuizzesAndGiveTestOpensTheInstructions() {
        // the seeded quiz ended in June 2026; one runs now, one starts tomorrow
        val iso = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
        // With this one-day span, Vectors runs from a day ago to a day ahead, and Optics runs from
        // tomorrow to three days ahead.
        val day = 86_400_000L
        // The ids start at 2 so they don't clash with seeded quiz 1; Vectors gets 2, which the
        // Give test click later must pass as quiz_id.
        val added = listOf("Vectors Test" to -day, "Optics Test" to day).mapIndexed { i, (name, from) ->
            JsonObject().apply { addProperty("id", 2 + i); addProperty("batchId", "batch-jee-morning"); addProperty("name", name)
                addProperty("startDate", iso.format(System.currentTimeMillis() + from)); addProperty("endDate", iso.format(System.currentTimeMillis() + from + 2 * day))
                addProperty("duration", 600) }
        }.onEach { stub.state().list("quizzes").add(it) }
        // finally removes the added quizzes even when an assertion fails, because the stub state
        // outlives this test.
        try {
            signIn()
            val home = Host.launch(HomepageActivity::class.java).get()
            Host.waitUntil(1500) { false }
            val tab = (home.findViewById<ViewPager>(R.id.vp).adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(1).requireView()
            val rv = tab.findViewById<RecyclerView>(R.id.rvQuizzes)
            // These local helpers shadow the class's row function and quiz property inside this
            // test, and find a quiz card by its name among the laid-out children.
            fun row(name: String) = (0 until rv.childCount).map { rv.getChildAt(it) }.first { name in Host.texts(it) }
            fun quiz(name: String) = Host.texts(row(name))
            // measure with 0 (unspecified) and a 1000 by 3000 layout force the list to lay out its
            // cards so their texts can be read.
            assertTrue(Host.waitUntil { rv.measure(0, 0); rv.layout(0, 0, 1000, 3000); Host.texts(tab).containsAll(listOf("Motion Basics Test", "Vectors Test", "Optics Test")) })
            assertTrue(Host.texts(tab).containsAll(listOf("JEE Morning Batch", "30 mins")))
            assertEquals(listOf(false, true), listOf("Motion Basics Test", "Vectors Test").map { "Give test" in quiz(it) })
            assertTrue("View attempts" in quiz("Motion Basics Test") && "View attempts" !in quiz("Optics Test"))
            // a tap on an ended quiz's "View attempts" reaches its card, which opens the attempts
            val attempts = row("Motion Basics Test").findViewById<View>(R.id.cdViewAttempts)
            // The coordinates are in the row's frame: the button's offset inside its parent is
            // added to the parent's offset in the row, plus 5 to land inside the button.
            val at = listOf(attempts.left + (attempts.parent as View).left + 5f, attempts.top + (attempts.parent as View).top + 5f)
            // A down and up pair goes through the row's own touch handling, unlike performClick on
            // the button.
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { row("Motion Basics Test").dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0], at[1], 0)) }
            assertTrue(Host.waitUntil { shadowOf(home).peekNextStartedActivity() != null })
            assertEquals(ShowAttemptsActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
            row("Vectors Test").findViewById<View>(R.id.cdGiveTest).performClick()
            val next = shadowOf(home).nextStartedActivity
            assertEquals(QuizInstructionActivity::class.java.name, next.component!!.className)
            assertEquals(2L, next.getLongExtra("quiz_id", 0))
            assertEquals("batch-jee-morning", next.getStringExtra("batchID"))
        } finally {
            added.forEach { stub.state().list("quizzes").remove(it) }
        }
    }

    @Test
    fun takingTheQuizRecordsEachAnswerAndTheAnalysisShowsTheSchemeScore() {
        signIn()
        val i = Host.launch(QuizInstructionActivity::class.java, Intent().putExtra("quiz_id", 1L).putExtra("batchID", "batch-jee-morning")).get()
        settle()
        assertTrue("30 mins" in Host.texts(i) && Host.texts(i).any { it.startsWith("MCQ: +4 marks, -1 negative marks, 1 partial marks\nSCQ: +3") })
        click(i, R.id.btStartQuiz)
        // The box is still unticked here, so starting is refused; start() then opens a fresh
        // instructions screen.
        assertEquals("Please accept terms and condition", ShadowToast.getTextOfLatestToast())
        val q = start()
        Host.waitUntil { q.findViewById<TextView>(R.id.tvQuestionPosition).text == "Question 1" }
        // Question 1 takes both options 31 and 33, which the type-wise screen later scores as the
        // full MCQ 4.0/4.0.
        choose(q, 0, 2)
        click(q, R.id.tvNext)
        // Each Next sends its answer at once, keyed by question id 11.
        assertEquals(listOf(31L, 33L), attempt().getAsJsonObject("answers").getAsJsonObject("11").getAsJsonArray("options").map { it.asLong })
        choose(q, 0)
        click(q, R.id.tvNext)
        q.findViewById<EditText>(R.id.user_answer).setText("5.0")
        click(q, R.id.tvNext)
        (q.supportFragmentManager.findFragmentByTag("Quiz summary") as DialogFragment).requireView().findViewById<View>(R.id.btSummaryYes).performClick()
        settle()
        val a = analysis(q)
        assertTrue(attempt().get("finished").asBoolean)
        // 5/9 adds up the per-type scores shown on the type-wise screen, MCQ 4.0 of 4.0 and SCQ
        // -1.0 of 3.0 among them; 2 answers are correct, 1 is incorrect and none of the 3
        // questions is skipped.
        assertEquals(listOf("5/9", "2/3", "1/3", "0/3"), listOf(R.id.tvMarksScored, R.id.tvCorrectAnswers, R.id.tvInCorrectAnswers, R.id.tvUnattemptedAnswers)
            .map { a.findViewById<TextView>(it).text.toString() })
        val bars = a.findViewById<com.github.mikephil.charting.charts.HorizontalBarChart>(R.id.horizontalBarChart).data.getDataSetByIndex(0) as com.github.mikephil.charting.data.BarDataSet
        assertEquals(listOf(1f, 0f, 1f), (0 until 3).map { bars.getEntryForIndex(it).y })
        click(a, R.id.tvCategoryWiseAnalysis)
        val types = Host.follow(a) as TypeWiseAnalysis
        settle()
        assertTrue(Host.texts(types).containsAll(listOf("MCQ", "4.0/4.0", "1/1", "SCQ", "-1.0/3.0")))
        assertEquals(3, types.findViewById<RecyclerView>(R.id.rvAnalysis).adapter!!.itemCount)
    }

    @Test
    fun anAnswerThatFailsToSendIsResentAtFinish() {
        val q = start()
        Host.waitUntil { q.findViewById<TextView>(R.id.tvQuestionPosition).text == "Question 1" }
        // With the server down, the answer to question 1 can't be sent, so the no-internet panel
        // shows.
        stub.down = true
        choose(q, 1)
        click(q, R.id.tvNext)
        assertEquals(View.VISIBLE, q.findViewById<View>(R.id.llNoInternetQuiz).visibility)
        stub.down = false
        // Question 2 is left unanswered.
        click(q, R.id.tvNext)
        q.findViewById<EditText>(R.id.user_answer).setText("4")
        click(q, R.id.tvNext)
        val sheet = q.supportFragmentManager.findFragmentByTag("Quiz summary") as DialogFragment
        // The unsent answer is held back and counted on the summary.
        assertTrue(Host.texts(sheet.requireView()).contains("1 answers are still to be sent."))
        sheet.requireView().findViewById<View>(R.id.btSummaryYes).performClick()
        settle()
        // Yes resends the held answer before finishing, so the server now has option 32 for
        // question 11.
        assertEquals(listOf(32L), attempt().getAsJsonObject("answers").getAsJsonObject("11").getAsJsonArray("options").map { it.asLong })
        val a = analysis(q)
        assertEquals("-1/9", a.findViewById<TextView>(R.id.tvMarksScored).text.toString())
        a.findViewById<View>(R.id.tvDownloadSolution).performClick()
        val downloads = shadowOf(a.getSystemService(android.app.DownloadManager::class.java))
        assertTrue(Host.waitUntil { downloads.requestCount == 1 })
        val pdf = java.net.URL(shadowOf((0L..9L).firstNotNullOf { downloads.getRequest(it) }).uri.toString()).readBytes()
        assertTrue(org.apache.pdfbox.text.PDFTextStripper().getText(org.apache.pdfbox.Loader.loadPDF(pdf)).contains("Answer: Velocity, Force"))
    }

    @Test
    fun whenTimeRunsOutTheAttemptIsFinishedAndSubmitOpensTheAnalysis() {
        // 1800 shows as 30 mins, so the duration is in seconds, and 3 lets the timer run out
        // quickly.
        quiz.addProperty("duration", 3)
        val q = start()
        Host.waitUntil { q.findViewById<TextView>(R.id.tvQuestionPosition).text == "Question 1" }
        choose(q, 0, 2)
        // Moves the clock 4000 ms, past the 3-second limit.
        Host.advance(4000)
        settle()
        // The timeout finishes the attempt on the server before Submit is tapped.
        assertTrue(attempt().get("finished").asBoolean)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Submit", dialog.findViewById<TextView>(R.id.dialog_timeout_quiz_btn_submit).text.toString())
        dialog.findViewById<View>(R.id.dialog_timeout_quiz_btn_submit).performClick()
        // Only question 1 was answered, with both of its options, which gives the MCQ's 4 out of
        // 9.
        assertEquals("4/9", analysis(q).findViewById<TextView>(R.id.tvMarksScored).text.toString())
    }

    @Test
    fun anUnfinishedAttemptCanBeResumedWithItsAnswers() {
        val first = start()
        Host.waitUntil { first.findViewById<TextView>(R.id.tvQuestionPosition).text == "Question 1" }
        choose(first, 1)
        // This Next sends option 32 and creates the attempt that is later resumed.
        click(first, R.id.tvNext)
        val id = attempt().get("id").asLong
        Host.closeAll()
        val i = Host.launch(QuizInstructionActivity::class.java, Intent().putExtra("quiz_id", 1L).putExtra("batchID", "batch-jee-morning")).get()
        settle()
        i.findViewById<CheckBox>(R.id.cbTermsAndConditions).isChecked = true
        click(i, R.id.btStartQuiz)
        // Because an unfinished attempt exists, starting asks whether to resume instead of opening
        // the quiz.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Resume attempt from where you left.", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        val resumed = Host.follow(i) as QuizActivity
        assertEquals(id, resumed.attemptId)
        // Resuming reuses the attempt rather than creating a second one.
        assertEquals(1, stub.state().list("quizAttempts").size())
        Host.waitUntil { resumed.questionsList.isNotEmpty() }
        assertEquals(32L, (resumed.questionsList[0].selectedOptIds!![0] as Number).toLong())
    }
}
