/*
 * Runs one practice attempt through three chained server calls. initChallenge creates the attempt,
 * getPracticeQuestions loads that attempt's questions, and submitPractice sends the chosen answers
 * and shows the returned score. Questions become views built at runtime, and submit reads the
 * answers back from those views' tags, so it relies on showQuestions having built them. attemptId
 * carries the attempt from the first call to the last. Every call goes through the then helper,
 * which writes any failure into the status text.
 */
package com.talnenia.connect.ui.parent.practice

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.follow.ReqInitializeChallenge
import com.talnenia.connect.model.practice.PracticeQuestion
import com.talnenia.connect.model.practice.ReqChallengeDetails
import com.talnenia.connect.model.practice.ReqSubmitPractice
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.ui.parent.practice.challenege.ChallengeCreatorActivity
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.flagquestion.FlagQuestionDialog
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Practice of a chapter or subtopic (extras practice_topic_id, practice_type): the server starts an
 * attempt and picks its questions; the answers go back and the server computes the score.
 */
open class PracticeActivity : AppCompatActivity() {

    protected val utils: Utils by inject()
    private val toolbarHelper: ToolbarHelper by inject()
    protected val userService = ApiUtils.getUserService()
    /**
     * Stays empty until the first questions arrive; submit sends whatever value it holds.
     */
    private var attemptId = ""
    private var questions: List<PracticeQuestion> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_practice)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.practice))
        findViewById<View>(R.id.btSubmitPractice).setOnClickListener { submit() }
        findViewById<View>(R.id.btChallengeFriends).setOnClickListener {
            utils.startNewActivity(this, null, ChallengeCreatorActivity::class.java)
        }
        loadQuestions()
    }

    /** Starts an attempt at the chosen chapter, then asks for its questions. */
    protected open fun loadQuestions() = start(null, intent.getStringExtra("practice_type") ?: "Chapter",
        intent.getStringExtra("practice_topic_id").orEmpty())

    /** Starts an attempt (of challenge [challengeId] when given) and shows the questions the server picks. */
    protected fun start(challengeId: String?, type: String, topicId: String) {
        // The question request needs practiceAttemptId from the first reply, so it runs inside
        // that reply's success callback. A failed first call ends the chain there.
        userService.initChallenge(utils.token, ReqInitializeChallenge(challengeId, type, topicId, utils.orgId)).then { attempt ->
            userService.getPracticeQuestions(utils.token, ReqChallengeDetails(challengeId, attempt.practiceAttemptId))
                .then { showQuestions(attempt.practiceAttemptId.orEmpty(), it.questions.orEmpty()) }
        }
    }

    protected fun showQuestions(attempt: String, list: List<PracticeQuestion>) {
        attemptId = attempt
        questions = list
        val container = findViewById<LinearLayout>(R.id.llQuestions)
        // Clearing first makes a second call replace the questions instead of adding to them.
        container.removeAllViews()
        list.forEachIndexed { i, q ->
            container.addView(TextView(this).apply { text = getString(R.string.question_line, i + 1, q.question); textSize = 16f })
            container.addView(RadioGroup(this).apply {
                // The group's tag is the question id and each button's tag is its zero-based
                // option index. For example, picking the third option of question "q7" gives
                // answers["q7"] = 2 in submit.
                tag = q.id
                // A unique id per button is what checkedRadioButtonId reports and what submit
                // looks up.
                q.options.forEachIndexed { o, option -> addView(RadioButton(context).apply { id = View.generateViewId(); text = option; tag = o }) }
            })
            container.addView(TextView(this).apply {
                setText(R.string.report_question)
                setTextColor(getColor(R.color.state_info_500))
                // Every report link opens the same dialog, and no question data is passed to it
                // from here.
                setOnClickListener { FlagQuestionDialog().show(supportFragmentManager, "flag") }
            })
        }
        findViewById<TextView>(R.id.tvPracticeStatus).text = if (list.isEmpty()) getString(R.string.no_questions) else ""
        // With no questions there is nothing to submit, so the button is hidden; otherwise the
        // status text is cleared.
        findViewById<View>(R.id.btSubmitPractice).visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun submit() {
        val container = findViewById<LinearLayout>(R.id.llQuestions)
        val answers = HashMap<String, Int>()
        for (i in 0 until container.childCount) {
            // Question texts and report links are not RadioGroups and are skipped.
            val group = container.getChildAt(i) as? RadioGroup ?: continue
            // An unanswered group reports -1, findViewById finds nothing, and that question is
            // left out of the map.
            group.findViewById<RadioButton>(group.checkedRadioButtonId)?.let { answers[group.tag as String] = it.tag as Int }
        }
        userService.submitPractice(utils.token, ReqSubmitPractice(attemptId, answers)).then {
            // The score and total both come from the server's reply.
            findViewById<TextView>(R.id.tvPracticeScore).text = getString(R.string.practice_score, it.score, it.total)
            findViewById<View>(R.id.btSubmitPractice).visibility = View.GONE
            // The challenge button appears only when the "chapter_id" preference is non-blank;
            // this class never writes that key.
            findViewById<View>(R.id.btChallengeFriends).visibility = if (Prefs.getString("chapter_id", "").isBlank()) View.GONE else View.VISIBLE
        }
    }

    /** Runs the call; a 2xx body goes to [ok], anything else shows the server's message. */
    protected fun <T> Call<T>.then(ok: (T) -> Unit) = enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A 2xx reply with a null body is also treated as a failure, wrapped in HttpException
            // so both cases produce their message the same way.
            if (response.isSuccessful && body != null) ok(body) else onFailure(call, HttpException(response))
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            // Each failure replaces any earlier status text, including the no_questions note.
            findViewById<TextView>(R.id.tvPracticeStatus).text = Constants.getErrorMessage(t)
        }
    })
}
