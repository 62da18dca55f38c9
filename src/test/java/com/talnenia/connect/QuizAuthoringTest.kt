/*
 * Drives the quiz-authoring screens under Robolectric against a stub server whose in-memory JSON
 * lists (quizInfo, quizzes, quizTags) the tests read and change directly. Each test signs a staff
 * session into both the stub and Prefs, then launches a screen with the quiz id and course id as
 * extras. It acts on the views and lets background work land with settle. It then asserts on
 * toasts, on the intents the screen started and on the JSON the stub holds. The stub is reset only
 * once per class, so tearDown must trim back every record a test added before the next test runs.
 */
package com.talnenia.connect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.quizrevamp.create.activity.AddQuizQuestionsActivity
import com.talnenia.connect.quizrevamp.create.activity.QuizCreateInfoActivity
import com.talnenia.connect.quizrevamp.create.activity.QuizPreviewActivity
import com.talnenia.connect.quizrevamp.create.activity.QuizUploadActivity
import com.talnenia.connect.quizrevamp.create.activity.SearchTagActivity
import com.talnenia.connect.quizrevamp.model.create.DataItem
import com.talnenia.connect.quizrevamp.preview.activity.QuizQuestionPreviewActivity
import com.talnenia.connect.quizrevamp.settings.activity.QuizBatchSettingsActivity
import com.talnenia.connect.quizrevamp.settings.activity.QuizMarkingSchemeActivity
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Staff authoring a quiz: its details, written and uploaded questions, tags, review, marking scheme and batches. */
@RunWith(RobolectricTestRunner::class)
class QuizAuthoringTest {
    /**
     * Runs once before any test in the class; after that, state carries over between tests unless
     * tearDown removes it.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun apiHost() {
            Host.stubServer().reset()
        }
    }

    /**
     * A getter rather than a stored field, so each use asks Host for the stub's current state
     * object.
     */
    private val st get() = Host.stubServer().state()

    @After
    fun tearDown() {
        Host.closeAll()
        // Koin is stopped so the next test's application can start a fresh Koin context, since
        // Koin refuses a second start while one is running.
        stopKoin()
        // Keeps only the quizInfo record with id 1, dropping every quiz that newQuiz added (ids
        // from 500 up) or that the create screen stored.
        st.list("quizInfo").removeAll { it.asJsonObject.get("id").asLong != 1L }
        // Rows with no id count as 1 and are kept; rows with ids above 1, such as those the
        // batch-settings test publishes for quiz 501, are removed.
        st.list("quizzes").removeAll { (it.asJsonObject.get("id")?.asLong ?: 1L) > 1L }
        // Removes tags with ids above 42, such as the one the tag-creation test adds.
        st.list("quizTags").removeAll { it.asJsonObject.get("id").asLong > 42 }
    }

    /**
     * Maps the token to the admin user in the stub and stores the same token and organisation in
     * Prefs, so the app presents a token the stub recognises.
     */
    private fun signIn() {
        st.sessions["tok-staff"] = "user-admin"
        Prefs.putString("token", "tok-staff")
        Prefs.putString("my_organization", "org-sunrise")
    }

    /**
     * The condition never becomes true, so this always waits out the full limit of 1200; the
     * returned result is ignored.
     */
    private fun settle() = Host.waitUntil(1200) { false }

    /**
     * Every click is followed by settle, so network replies and UI updates land before the caller
     * asserts.
     */
    private fun click(a: Activity, id: Int) {
        a.findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Waits until the holder at position i is bound; if the wait gives up, the !! fails the test
     * with a NullPointerException.
     */
    private fun row(rv: RecyclerView, i: Int): View {
        Host.waitUntil { rv.findViewHolderForAdapterPosition(i) != null }
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** A new quiz of the JEE course in the stub, without questions. */
    private fun newQuiz(): JsonObject {
        // The id is 500 plus the current count, e.g. with only the id-1 record present the first
        // call gives 501 and a second call in the same test gives 502.
        val q = JsonObject()
        q.addProperty("id", 500L + st.list("quizInfo").size())
        q.addProperty("orgId", "org-sunrise")
        q.addProperty("name", "Forces Test")
        q.addProperty("courseId", "course-jee")
        // Same unit as the create test, where 20 typed minutes is stored as 1200, so 600 is ten
        // minutes.
        q.addProperty("duration", 600)
        // Empty arrays are needed because questions() and the assertions call getAsJsonArray on
        // these keys, which would fail on a missing key.
        for (k in listOf("questions", "markingScheme", "batchIds", "instructions")) q.add(k, JsonArray())
        q.add("settings", JsonObject().apply { addProperty("allowShuffle", false); addProperty("questionDownloadable", true) })
        // The tests later read saved questions, scheme and batches back from this same object, so
        // they rely on the stub updating the stored instance in place.
        st.list("quizInfo").add(q)
        return q
    }

    /**
     * Signs in before launching; the extras lambda runs after quizid and courseid are set, so it
     * can add more extras or override them.
     */
    private fun <T : Activity> open(cls: Class<T>, quiz: JsonObject, extras: Intent.() -> Unit = {}): T {
        signIn()
        val a = Host.launch(cls, Intent().putExtra("quizid", quiz.get("id").asLong).putExtra("courseid", "course-jee").apply(extras)).get()
        settle()
        return a
    }

    private fun confirm(a: FragmentActivity) {
        (a.supportFragmentManager.findFragmentByTag("Confirmation") as DialogFragment).dialog!!
            .let { it as androidx.appcompat.app.AlertDialog }.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
    }

    /**
     * Reads the array afresh on each call, so it reflects whatever the stub has written into the
     * quiz since the last call.
     */
    private fun questions(quiz: JsonObject) = quiz.getAsJsonArray("questions").map { it.asJsonObject }

    @Test
    fun staffCreateAQuizAndGoOnToItsQuestions() {
        signIn()
        val a = Host.launch(QuizCreateInfoActivity::class.java).get()
        settle()
        a.findViewById<EditText>(R.id.etQuizName).setText("Forces Test")
        click(a, R.id.btCreateQuiz)
        // Only the name is filled and the course spinner already shows a default course, so the
        // refusal here comes from the missing duration.
        assertEquals("Enter the name, course and duration", ShadowToast.getTextOfLatestToast())
        assertEquals("JEE Foundation", (a.findViewById<Spinner>(R.id.spQuizCourse).selectedItem as String))
        a.findViewById<EditText>(R.id.etQuizDuration).setText("20")
        a.findViewById<EditText>(R.id.etQuizInstructions).setText("No calculators")
        click(a, R.id.btCreateQuiz)
        val quiz = st.find("quizInfo", "name", "Forces Test")
        // The duration is typed as 20 and stored as 1200, i.e. multiplied by 60.
        assertEquals(1200, quiz.get("duration").asInt)
        assertEquals("course-jee", quiz.get("courseId").asString)
        click(a, R.id.btWriteQuestions)
        // nextStartedActivity removes the intent it returns, so the upload click below is checked
        // against its own intent, not this one.
        val next = shadowOf(a).nextStartedActivity
        assertEquals(AddQuizQuestionsActivity::class.java.name, next.component!!.className)
        assertEquals(quiz.get("id").asLong, next.getLongExtra("quizid", 0))
        click(a, R.id.btUploadQuestions)
        assertEquals(quiz.get("id").asLong, shadowOf(a).nextStartedActivity.getLongExtra("quizid", 0))
    }

    @Test
    fun staffWriteAnMcqWithATagAndANumericQuestion() {
        val quiz = newQuiz()
        val a = open(AddQuizQuestionsActivity::class.java, quiz)
        val options = a.findViewById<RecyclerView>(R.id.rvQuizOptions)
        a.findViewById<EditText>(R.id.etQuestion).setText("Which is a unit of force?")
        // The option list starts with at least two rows; the first two get Newton and Joule.
        listOf("Newton", "Joule").forEachIndexed { i, t -> row(options, i).findViewById<EditText>(R.id.etOption).setText(t) }
        row(options, 0).findViewById<CheckBox>(R.id.cbOptionCorrect).performClick()
        // Medium difficulty is stored as 2, as the assertion below shows.
        a.findViewById<View>(R.id.rbAddMedium).performClick()
        // The first available tag is Kinematics; once chosen, it appears in the selected list with
        // a ✕ suffix.
        row(a.findViewById(R.id.rvAvailableQuizTags), 0).performClick()
        settle()
        assertTrue(Host.texts(a.findViewById<View>(R.id.rvSelectedQuizTags)).contains("Kinematics ✕"))
        click(a, R.id.btAddQuestion)
        // Spinner position 2 is the numeric type, which is saved as "numeric".
        a.findViewById<Spinner>(R.id.spType).setSelection(2)
        settle()
        // The question text is cleared explicitly so that the next add is refused for a blank
        // question.
        a.findViewById<EditText>(R.id.etQuestion).setText("")
        // The numeric answer is saved as the value of the question's only option.
        a.findViewById<EditText>(R.id.etEnterSolution).setText("9.8")
        // refused while the question is blank, and saved once it is typed
        click(a, R.id.btAddQuestion)
        a.findViewById<EditText>(R.id.etQuestion).setText("g in m/s²?")
        click(a, R.id.btAddQuestion)
        val saved = questions(quiz)
        assertEquals(listOf("mcq", "numeric"), saved.map { it.get("type").asString })
        assertEquals(listOf("Newton"), saved[0].getAsJsonArray("options").filter { it.asJsonObject.get("isCorrect").asBoolean }.map { it.asJsonObject.get("value").asString })
        assertEquals("Kinematics", saved[0].getAsJsonArray("tags")[0].asJsonObject.get("name").asString)
        assertEquals(2, saved[0].get("difficulty").asInt)
        assertEquals("9.8", saved[1].getAsJsonArray("options")[0].asJsonObject.get("value").asString)
        // Two questions are saved, so the counter moves on to the third.
        assertEquals("Question 3", a.findViewById<TextView>(R.id.tvQuesNo).text.toString())
    }

    @Test
    fun aNewTopLevelTagIsCreatedSelectedAndItsLevelListed() {
        val a = open(AddQuizQuestionsActivity::class.java, newQuiz())
        val search = a.findViewById<EditText>(R.id.etSearchTag)
        search.setText("Dynamics")
        // Pressing Done on the search field, with no tag of that name listed, creates the tag;
        // tearDown later removes it because its id is above 42.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        assertTrue(Host.waitUntil { Host.texts(a.findViewById<View>(R.id.rvSelectedQuizTags)).contains("Dynamics ✕") })
        // Matched with startsWith because the row's text may carry more than the tag name.
        assertTrue(Host.waitUntil { Host.texts(a.findViewById<View>(R.id.rvAvailableQuizTags)).any { it.startsWith("Kinematics") } })
    }

    @Test
    fun aChoiceQuestionWithoutItsRightOptionIsRefusedAndASavedOneIsEditedThroughTheArrows() {
        val quiz = newQuiz()
        val a = open(AddQuizQuestionsActivity::class.java, quiz)
        val options = a.findViewById<RecyclerView>(R.id.rvQuizOptions)
        a.findViewById<EditText>(R.id.etQuestion).setText("Pick the vector")
        listOf("Speed", "Velocity").forEachIndexed { i, t -> row(options, i).findViewById<EditText>(R.id.etOption).setText(t) }
        click(a, R.id.btAddQuestion)
        // Neither option is marked correct, so the save is refused and nothing reaches the stub.
        assertEquals("Select atleast one option", ShadowToast.getTextOfLatestToast())
        assertTrue(questions(quiz).isEmpty())
        row(options, 1).findViewById<CheckBox>(R.id.cbOptionCorrect).performClick()
        click(a, R.id.btAddQuestion)
        // The backward arrow loads the saved question back into the form.
        click(a, R.id.imgQuesBackward)
        assertEquals("Pick the vector", a.findViewById<EditText>(R.id.etQuestion).text.toString())
        a.findViewById<EditText>(R.id.etQuestion).setText("Pick the vector quantity")
        click(a, R.id.btAddQuestion)
        // Saving the loaded question replaces it rather than adding a second one: the list still
        // holds one question, with the new body.
        assertEquals(listOf("Pick the vector quantity"), questions(quiz).map { it.get("body").asString })
    }

    /** Uploads a question file of [text] for [quiz] from the upload screen: the preview it opens. */
    private fun upload(quiz: JsonObject, text: String): QuizPreviewActivity {
        // The file is written to a temp file, so its Uri can be returned as though a file picker
        // had chosen it.
        val file = File.createTempFile("questions", ".txt").apply { writeText(text) }
        val a = open(QuizUploadActivity::class.java, quiz)
        click(a, R.id.rlFileUpload)
        // The upload click starts a picker for a result; this takes that request so its result can
        // be delivered.
        val pick = shadowOf(a).nextStartedActivityForResult
        // The same start is also recorded in the plain started list; it is drained here so the
        // peek below waits for the preview screen and not for the picker.
        shadowOf(a).nextStartedActivity
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Host.waitUntil { shadowOf(a).peekNextStartedActivity() != null }
        // Follows the pending start from the upload screen to the preview screen that the parsed
        // file opened.
        val preview = Host.follow(a) as QuizPreviewActivity
        settle()
        return preview
    }

    @Test
    fun anUploadedFileIsPreviewedAndTheKeptQuestionsAreAdded() {
        val quiz = newQuiz()
        // Blank lines separate the three questions; each header line gives the type and the body,
        // and the lines below it become that question's options or answer.
        val preview = upload(quiz, "mcq | Units of force?\n* Newton\n- Watt\n* kg m/s²\n\nscq | Unit of power?\n- Joule\n* Watt\n\ninteger | 2 + 3?\n= 5\n? Add them.\n")
        val rv = preview.findViewById<RecyclerView>(R.id.rvQuizPreview)
        assertEquals(3, rv.adapter!!.itemCount)
        // Deleting row 1, the scq question, before saving means only the other two are stored.
        row(rv, 1).findViewById<View>(R.id.btDelete).performClick()
        click(preview, R.id.btPreview)
        // The mcq keeps its three option lines, and the integer question is stored as numeric,
        // with its single = line as its one option.
        assertEquals(listOf("mcq" to 3, "numeric" to 1), questions(quiz).map { it.get("type").asString to it.getAsJsonArray("options").size() })
        assertEquals("Add them.", questions(quiz)[1].get("answerDescription").asString)
        // After the kept questions are saved, the preview moves on to the marking scheme for the
        // same quiz.
        val scheme = shadowOf(preview).nextStartedActivity
        assertEquals(QuizMarkingSchemeActivity::class.java.name, scheme.component!!.className)
        assertEquals(quiz.get("id").asLong, scheme.getLongExtra("quizid", 0))
    }

    @Test
    fun anUploadedQuestionOfAnUnknownTypeIsNamedAndCanBeRemoved() {
        val quiz = newQuiz()
        val preview = upload(quiz, "mcq | Units of force?\n* Newton\n- Watt\n\ntrue_false | Is light a wave?\n* True\n- False\n")
        click(preview, R.id.btPreview)
        // One question of an unknown type blocks the whole save: the toast names its 1-based
        // position and the mcq is not stored either.
        assertEquals("Question 2 has an unknown type", ShadowToast.getTextOfLatestToast())
        assertTrue(questions(quiz).isEmpty())
        row(preview.findViewById(R.id.rvQuizPreview), 1).findViewById<View>(R.id.btDelete).performClick()
        click(preview, R.id.btPreview)
        assertEquals(listOf("mcq"), questions(quiz).map { it.get("type").asString })
    }

    @Test
    fun theReviewRemovesAQuestionButNotTheLast() {
        val quiz = newQuiz()
        listOf("First", "Second").forEach { body ->
            quiz.getAsJsonArray("questions").add(JsonObject().apply {
                // Ids are 900 plus the body length, so First gets 905 and Second gets 906, keeping
                // the two ids distinct.
                addProperty("quizQuestionId", 900L + body.length); addProperty("type", "scq"); addProperty("body", body)
                add("options", JsonArray()); add("tags", JsonArray())
            })
        }
        val a = open(QuizQuestionPreviewActivity::class.java, quiz)
        assertEquals("Total questions - 2", a.findViewById<TextView>(R.id.tvTotalQues).text.toString())
        row(a.findViewById(R.id.rvQuestionsPreview), 0).findViewById<View>(R.id.btDelete).performClick()
        settle()
        assertEquals(listOf("Second"), questions(quiz).map { it.get("body").asString })
        assertEquals("Total questions - 1", a.findViewById<TextView>(R.id.tvTotalQues).text.toString())
        row(a.findViewById(R.id.rvQuestionsPreview), 0).findViewById<View>(R.id.btDelete).performClick()
        settle()
        // The last remaining question cannot be deleted; the review refuses with a toast and the
        // stub keeps one question.
        assertEquals("Atleast one question is mandatory", ShadowToast.getTextOfLatestToast())
        assertEquals(1, questions(quiz).size)
    }

    @Test
    fun theMarkingSchemeAndBatchSettingsPutTheQuizLiveForStudentsAndTheAdminList() {
        val quiz = newQuiz()
        quiz.getAsJsonArray("questions").add(JsonObject().apply {
            addProperty("quizQuestionId", 950L); addProperty("type", "mcq"); addProperty("body", "Q"); add("options", JsonArray())
        })
        val m = open(QuizMarkingSchemeActivity::class.java, quiz) {
            // countMap and typeList tell the scheme screen which question types to show rows for,
            // here one row for mcq.
            putExtra("countMap", hashMapOf("mcq" to 1)); putExtra("typeList", arrayListOf("mcq"))
        }
        val fields = row(m.findViewById(R.id.rvMarkingScheme), 0)
        fields.findViewById<EditText>(R.id.etNegativeMarks).setText("1")
        click(m, R.id.btNextStep)
        // A negative mark alone is refused; a positive mark is required for each type.
        assertEquals("Add positive marks for mcq", ShadowToast.getTextOfLatestToast())
        fields.findViewById<EditText>(R.id.etPositiveMarks).setText("4")
        click(m, R.id.btNextStep)
        val scheme = quiz.getAsJsonArray("markingScheme")[0].asJsonObject
        // The negative mark is typed as 1 but stored as -1.
        assertEquals(listOf(4f, -1f), listOf(scheme.get("positive").asFloat, scheme.get("negative").asFloat))
        val b = Host.follow(m) as QuizBatchSettingsActivity
        settle()
        click(b, R.id.btFinalStep)
        assertEquals("Choose at least one batch", ShadowToast.getTextOfLatestToast())
        // Row 1 is the free demo batch; without any chosen batch the final step is refused with a
        // toast.
        row(b.findViewById(R.id.rvBatchTiming), 1).performClick()
        click(b, R.id.btFinalStep)
        assertEquals(listOf("batch-jee-free"), quiz.getAsJsonArray("batchIds").map { it.asString })
        // Publishing writes one quizzes row per chosen batch, each carrying the quiz id; rows with
        // no id give null and are not matched.
        val rows = st.list("quizzes").filter { it.asJsonObject.get("id")?.asLong == quiz.get("id").asLong }
        assertEquals(listOf("batch-jee-free"), rows.map { it.asJsonObject.get("batchId").asString })
    }

    @Test
    fun theTagPickerListsTheCourseTagsAndReturnsTheChosenOne() {
        signIn()
        val a = Host.launch(SearchTagActivity::class.java, Intent().putExtra("courseid", "course-jee")).get()
        settle()
        // Only the course's tags are listed, which in the stub is the single Kinematics tag.
        assertEquals(listOf("Kinematics"), Host.texts(a.findViewById<View>(R.id.rvAvailableQuizTags)))
        a.findViewById<EditText>(R.id.etSearchTag).setText("zzz")
        settle()
        assertTrue(Host.texts(a.findViewById<View>(R.id.rvAvailableQuizTags)).isEmpty())
        // Clearing the search brings back the full list, so row 0 is Kinematics again.
        a.findViewById<EditText>(R.id.etSearchTag).setText("")
        settle()
        row(a.findViewById(R.id.rvAvailableQuizTags), 0).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
        // The chosen tag is returned as a serialized DataItem under the "Obj" extra with
        // RESULT_OK.
        assertEquals("Kinematics", (shadowOf(a).resultIntent.getSerializableExtra("Obj") as DataItem).name)
    }
}
