/*
 * Lets the student ask a doubt and lists their earlier doubts with the answers, driven by results
 * observed from DoubtsViewModel. The picture for a doubt is passed through a shared preference
 * under imageKey. It is cleared on create, after each asked doubt and before an answer sheet
 * opens, and re-read on every resume to label the picture button. A successful ask clears the form
 * and refetches the list. EventBus is registered only between onStart and onStop, so ImageEvent
 * and AllDoubtsEvent posts arrive only while the screen is started.
 */
package com.talnenia.connect.views.doubt

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.doubts.Doubt
import com.talnenia.connect.ui.parent.doubts.DoubtsViewModel
import com.talnenia.connect.ui.parent.doubts.answerdoubt.answersheet.AnswerSheetFragment
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.AllDoubtsEvent
import com.talnenia.connect.utils.events.ImageEvent
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

/**
 * The student's doubts and their answers. A doubt is asked with a subject, a question and an
 * optional picture (ImgUploadActivity); tapping a doubt opens the answer sheet.
 */
class DoubtsActivity : AppCompatActivity() {

    private val doubtsViewModel: DoubtsViewModel by inject()
    private val toolbarHelper: ToolbarHelper by inject()
    private val utils: Utils by inject()
    /**
     * Preference key for the picture's URL; uploadedImage accepts a stored value only when it
     * starts with "http".
     */
    private val imageKey = "uploaded_image_url"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_doubts)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.doubts))
        // Starts each visit with no picture, so a URL left from an earlier doubt is not attached
        // to a new one.
        Prefs.putString(imageKey, "")
        val subject = findViewById<EditText>(R.id.etDoubtSubject)
        val question = findViewById<EditText>(R.id.etDoubtQuestion)
        findViewById<RecyclerView>(R.id.rvDoubts).layoutManager = LinearLayoutManager(this)
        doubtsViewModel.myDoubts.observe(this) { showDoubts(it) }
        doubtsViewModel.doubtsError.observe(this) { utils.showError(it) }
        // A non-null response text is shown as it is, and null falls back to doubt_asked. The form
        // and the stored picture are then reset, and the list is reloaded so the new doubt
        // appears.
        doubtsViewModel.askDoubtResponse.observe(this) {
            utils.showMessage(it ?: getString(R.string.doubt_asked))
            subject.text = null
            question.text = null
            Prefs.putString(imageKey, "")
            showImageState()
            doubtsViewModel.fetchMyDoubts()
        }
        // Calls the EventBus handler directly, so the button opens the same upload screen an
        // ImageEvent would.
        findViewById<View>(R.id.tvDoubtImage).setOnClickListener { onMessageEvent(ImageEvent()) }
        findViewById<View>(R.id.btAskDoubt).setOnClickListener {
            // Only the question is required; a blank subject is sent as an empty string after
            // trimming.
            if (question.text.isBlank()) {
                question.error = getString(R.string.doubt_question_needed)
            } else {
                doubtsViewModel.askDoubt(subject.text.toString().trim(), question.text.toString().trim(), uploadedImage())
            }
        }
        doubtsViewModel.fetchMyDoubts()
    }

    override fun onStart() {
        super.onStart()
        // Unregistered again in onStop, so events posted while the screen is hidden are not
        // delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the picture label on return from another screen, since the stored URL may have
        // changed meanwhile.
        showImageState()
    }

    /** The URL of the picture uploaded last, or "" when none was (or it was discarded). */
    private fun uploadedImage(): String = Prefs.getString(imageKey, "").takeIf { it.startsWith("http") }.orEmpty()

    private fun showImageState() {
        findViewById<TextView>(R.id.tvDoubtImage).setText(if (uploadedImage().isEmpty()) R.string.add_image else R.string.image_attached)
    }

    private fun showDoubts(doubts: List<Doubt>) {
        findViewById<View>(R.id.tvNoDoubts).visibility = if (doubts.isEmpty()) View.VISIBLE else View.GONE
        // A row's title joins the non-blank subject and the question with ": ", as in "Maths: a
        // question"; a null question leaves just the subject. The line below holds an optional
        // with_picture note and the answers one per line, or not_answered_yet when there are none.
        findViewById<RecyclerView>(R.id.rvDoubts).adapter = HomeTabRowsAdapter(doubts.map { d ->
            val answers = d.answers.joinToString("\n") { getString(R.string.answer_line, it.byName.orEmpty(), it.solution.orEmpty()) }
            listOfNotNull(d.subject?.takeIf { it.isNotBlank() }, d.question).joinToString(": ") to
                listOf(if (d.image.isNullOrBlank()) "" else getString(R.string.with_picture),
                    answers.ifEmpty { getString(R.string.not_answered_yet) }).filter { it.isNotEmpty() }.joinToString("\n")
        }) { i ->
            Prefs.putString(imageKey, "")
            // The stored picture is cleared just before this, so the sheet starts with no
            // attachment; doubts[i] matches the row because the rows are mapped from the same list
            // in order.
            AnswerSheetFragment().newInstance(doubts[i].id).show(supportFragmentManager, "answer")
        }
    }

    /** The answer sheet (or the ask form) wants a picture: pick, crop and upload it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ImageEvent) {
        // Opens the upload screen with no extras; this screen picks up any stored picture again in
        // onResume.
        utils.startNewActivity(this, null, ImgUploadActivity::class.java)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AllDoubtsEvent) {
        // Reloads the list whenever an AllDoubtsEvent is posted while the screen is started.
        doubtsViewModel.fetchMyDoubts()
    }
}
