/*
 * Shows a quiz's instructions, duration and marking scheme, then starts an attempt once the
 * student ticks the terms box and taps start. onCreate fetches the quiz, and the question-success
 * observer fills the screen and builds limitMap from the limit settings. The start button asks for
 * the attempt status; the status observers and the resume dialog then fetch the quiz again, and
 * when a response arrives with next set, beginAttempt sends the start request. A successful
 * attempt opens QuizActivity with the attempt id, limitMap, remaining time, shuffle flag and quiz
 * name, and closes this screen.
 */
package com.talnenia.connect.quizrevamp.student.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.quizrevamp.model.create.Limit
import com.talnenia.connect.quizrevamp.model.settings.RespMarkingScheme
import com.talnenia.connect.quizrevamp.model.student.Attempt
import com.talnenia.connect.quizrevamp.model.student.ReqQuizAttempt
import com.talnenia.connect.quizrevamp.utils.QuizConclusionTypes
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.Utils

import org.koin.android.ext.android.inject

import java.io.Serializable
import java.util.Locale
import java.util.concurrent.TimeUnit

class QuizInstructionActivity : AppCompatActivity() {
    private val quizViewModel:QuizViewModel by inject()
    /**
     * Outer key is a section id for SectionWise and SectionQTypeWise limits, or 0L for
     * QuestionTypeWise and TotalQuestionWise. Each value is a HashMap<String, Limit> keyed by
     * question type name, or by "none" when the limit has no type. It is filled by the
     * question-success observer and passed to QuizActivity as "limit_map".
     */
    var limitMap = HashMap<Long, Any>()

    var batchId: String = ""
    /**
     * Both branches of onCreate overwrite this before any fetch, so the initial value is never
     * sent; a missing extra gives 0.
     */
    var quizId: Long = 71
    /**
     * Held in seconds, because onCreate converts it with TimeUnit.SECONDS. QuizActivity is not
     * given this value; it gets the server's remainingTime instead.
     */
    var duration: Long =0
    var allowShuffle = false
    /**
     * Set only by the dialog buttons and copied into the start request by beginAttempt.
     */
    var isAttemptResumed = false
    var quizName: String = ""
    private val utils:Utils by inject()
    var isMarketplace = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_instruction)
        findViewById<TextView>(R.id.tvHeading).text = "Instructions"
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            super.onBackPressed()
        }
        // The extra is read as a Serializable and cast to Boolean, so a value of another type
        // throws here; an absent extra leaves isMarketplace false.
        if (intent.getSerializableExtra("IS_MARKET_PLACE_CALL")!=null){
            isMarketplace=(intent.getSerializableExtra("IS_MARKET_PLACE_CALL")) as Boolean
        }
        if (!isMarketplace){
            quizId = intent.getLongExtra("quiz_id", 0)
            // Non-marketplace launches must supply "batchID"; the !! throws if it is missing.
            batchId = intent.getStringExtra("batchID")!!
        }else{
            quizId = intent.getLongExtra("quiz_id", 0)
            batchId = ""
        }
        // First fetch. Its response fills the screen, and an attempt starts from it only if the
        // response has next set.
        quizViewModel.fetchQuizQuestions(quizId, true,  false,  true)
        quizViewModel.quizError().observe(this){
            Toast.makeText(this@QuizInstructionActivity,it, Toast.LENGTH_SHORT).show()
        }
        quizViewModel.respQuizAttemptSuccess().observe(this){
            val eventParams = HashMap<String, String>()
            val orgId = Prefs.getString("my_organization", "")
            eventParams["org_id"] = orgId
            eventParams["quiz_id"] = quizId.toString()
            utils.sendDataToSegment(eventParams,"Student Start Quiz after viewing instructions",this)

            // Both it and it.data are forced non-null here and below, so a success without data
            // throws instead of navigating.
            Toast.makeText(this,it!!.message,Toast.LENGTH_SHORT).show()
            val intent = Intent(this, QuizActivity::class.java)
            intent.putExtra("attemptId", it.data?.id!!)
            intent.putExtra("quiz_id", quizId)
            intent.putExtra("limit_map",limitMap)
            // The timer passed on is the server's remaining time for this attempt, which for a
            // resumed attempt can be less than the full duration.
            intent.putExtra("duration", it.data!!.remainingTime as Serializable?)
            intent.putExtra("allowShuffle", allowShuffle)
            intent.putExtra("quiz_name", quizName)
            startActivity(intent)
            // Finishing removes the instructions screen, so back from the quiz does not return
            // here.
            finish()

        }
        quizViewModel.quizAttemptFailure().observe(this){
            Toast.makeText(this,"Your attempts have exhausted",Toast.LENGTH_SHORT).show()
        }
        quizViewModel.respAttemptStatusFail().observe(this){
            // A 404 status is treated as having no earlier attempt, so the quiz is fetched again
            // to begin one.
            if (it == 404)
                quizViewModel.fetchQuizQuestions(quizId, true,  true,  true)
        }
        quizViewModel.respAttemptStatusSuccess().observe(this){
            // A finished earlier attempt needs no dialog; the quiz is fetched again for a new
            // attempt.
            if (it!!.data?.finished!!){quizViewModel.fetchQuizQuestions(quizId, true,  true,  true)}
            else{
                // In the non-resumable case the positive button is "ok", which setDialogBox
                // ignores, so only the negative button moves on.
                if (it.data!!.resumable!!) setDialogBox("Resume attempt from where you left.","Yes","Start New Attempt")
                else setDialogBox("Your previous attempt was incomplete, please contact your admin to resume.","ok","Start New attempt")
            }
        }
        quizViewModel.respQuizQuestionSuccess().observe(this) {
            if (it.data!!.name != null) {
                quizName = it.data!!.name!!
            }
            // Instructions must be non-null; only the first entry is rendered, followed by the
            // connection notice.
            val instructions = it.data!!.instructions!!

            if (instructions.isNotEmpty()) {
                findViewById<MaterialTextView>(R.id.tvQuizInstructionsTitle).visibility =
                    View.VISIBLE
                findViewById<WebView>(R.id.wbQuizInstructions).loadDataWithBaseURL(
                    null,
                    instructions[0].toString() + "\n<p>Please ensure to have proper internet connection while attempting the quiz</p>",
                    "text/html",
                    null,
                    null
                )
            } else {
                findViewById<WebView>(R.id.wbQuizInstructions).loadDataWithBaseURL(
                    null,
                    "\n<p>Please ensure to have proper internet connection while attempting the quiz</p>",
                    "text/html",
                    null,
                    null
                )
                findViewById<MaterialTextView>(R.id.tvQuizInstructionsTitle).visibility =
                    View.VISIBLE
            }
            // The minutes are truncated: 150 seconds shows as "2 mins", and anything under 60
            // seconds shows as "0 mins".
            if (it.data!!.duration != null) {
                duration = it.data!!.duration!!
                findViewById<MaterialTextView>(R.id.tvDuration).text =
                    "${TimeUnit.SECONDS.toMinutes(duration)} mins"
            }
            if (it.data!!.settings != null) {
                if (it.data!!.markingScheme != null) {
                    // The marking scheme is shown only on responses without next, so the repeat
                    // fetch before an attempt does not redraw it.
                    if (!it.next) {
                        showMarkingScheme(it.data!!.markingScheme!!)
                    }
                }
                // allowShuffle must be present whenever settings exist, or the !! throws.
                allowShuffle = it.data!!.settings!!.allowShuffle!!
                if (it.data!!.settings!!.limitSettings != null) {
                    // A type string matching none of these branches leaves limitMap as it was.
                    when (it.data!!.settings!!.limitSettings!!.type) {
                        "SectionWise" -> {

                            // Each section gets its own map with one "none" entry; for example,
                            // section 12 with sectionLimit 5 becomes limitMap[12] = {"none": total
                            // 5, count 0}.
                            for (i in it.data!!.settings!!.limitSettings!!.sectionWise!!.indices){
                                val internalLimitMap = HashMap<String,Limit>()
                                val limit = Limit().apply {
                                    totalLimit = it.data!!.settings!!.limitSettings!!.sectionWise!![i]?.sectionLimit
                                    currentCount = 0
                                }
                                internalLimitMap["none"] = limit
                              // A repeated section id overwrites the earlier entry, and a null
                              // section id throws.
                              limitMap[it.data!!.settings!!.limitSettings!!.sectionWise!![i]?.sectionId!!] = internalLimitMap
                            }
                        }
                        "QuestionTypeWise" -> {
                            val internalLimitMap = HashMap<String,Limit>()
                            for (i in it.data!!.settings!!.limitSettings!!.questionTypeWise!!.indices) {
                                val limit = Limit().apply {
                                    totalLimit = it.data!!.settings!!.limitSettings!!.questionTypeWise!![i]?.count
                                    currentCount = 0
                                }
                                internalLimitMap[it.data!!.settings!!.limitSettings!!.questionTypeWise!![i]?.name!!] = limit
                           }
                           // All type limits share key 0L; for example, types "mcq" with count 3
                           // and "scq" with count 2 become limitMap[0] = {"mcq": 3, "scq": 2}.
                           limitMap[0L]= internalLimitMap

                        }
                        "TotalQuestionWise" -> {
                            val internalLimitMap = HashMap<String,Limit>()
                            val limit = Limit().apply {
                                totalLimit = it.data!!.settings!!.limitSettings!!.totalQuestionWise
                                currentCount = 0
                            }
                            internalLimitMap["none"] = limit
                                // A single overall cap is stored as limitMap[0] = {"none": limit}.
                                limitMap[0L] = internalLimitMap
                        }
                        "SectionQTypeWise" -> {
                            for (i in it.data!!.settings!!.limitSettings!!.sectionQTypeWise!!.indices) {
                                val internalLimitMap = HashMap<String,Limit>()
                                // Each section's map holds one Limit per question type name; a
                                // null name or null questionTypeLimit list throws.
                                for (j in it.data!!.settings!!.limitSettings!!.sectionQTypeWise!![i]?.questionTypeLimit!!.indices) {
                                    val limit = Limit().apply {
                                        totalLimit = it.data!!.settings!!.limitSettings!!.sectionQTypeWise!![i]?.questionTypeLimit!![j]?.count
                                        currentCount = 0
                                    }
                                    internalLimitMap[it.data!!.settings!!.limitSettings!!.sectionQTypeWise!![i]?.questionTypeLimit!![j]?.name!!] = limit
                                }
                                limitMap[it.data!!.settings!!.limitSettings!!.sectionQTypeWise!![i]?.sectionId!!] = internalLimitMap
                            }
                        }
                    }
                }

            }
            // Only responses with next set start an attempt, and this runs after limitMap and
            // allowShuffle have been filled from the same response.
            if (it.next) beginAttempt()

        }
        findViewById<MaterialButton>(R.id.btStartQuiz).setOnClickListener {
            if (findViewById<CheckBox>(R.id.cbTermsAndConditions).isChecked) {
                // The attempt status decides the next step: a dialog, or a direct refetch, through
                // the status observers above.
                quizViewModel.getAttemptStatus(quizId)
            } else {
                Toast.makeText(this,"Please accept terms and condition",Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Non-cancelable, so the student must choose a button. The positive button acts only when its
     * label is exactly "Yes"; the negative one always starts a fresh attempt.
     */
    fun setDialogBox(content:String,button_one:String,button_two:String) {
        //Alert Dialog
        val dialogBuilder = AlertDialog.Builder(this,R.style.AlertDialog)
        // set message of alert dialog
        dialogBuilder.setMessage(content)
            .setCancelable(false)
            .setPositiveButton(button_one) { _, _ ->
                if(button_one=="Yes")
                {
                    // The flag is set before the refetch because beginAttempt reads it when that
                    // response arrives.
                    isAttemptResumed = true
                    quizViewModel.fetchQuizQuestions(quizId, true,  true,  true)
                }
            }
            .setNegativeButton(button_two) { _, _ ->
                isAttemptResumed=false
                // The flag is cleared for the same reason, so a fresh attempt is requested.
                quizViewModel.fetchQuizQuestions(quizId, true,  true,  true)
            }
        val alert = dialogBuilder.create()
        alert.show()
    }
    /**
     * Builds one line per scheme entry, each starting with a newline. MCQ entries also list
     * partial marks; SCQ and all other types show only positive and negative marks, in the same
     * wording. A null list sets the text to empty.
     */
    fun showMarkingScheme(markingScheme: RespMarkingScheme) {
        var markingText = ""
        if (markingScheme.markingScheme != null) {
            for (i in markingScheme.markingScheme!!.indices) {
                // Compared case-insensitively with Locale.ROOT, so "MCQ" and "mcq" both match; a
                // null entry or null type throws.
                if (markingScheme.markingScheme!![i]!!.questionType!!.lowercase(Locale.ROOT) == "mcq") {
                    markingText += "\n" + markingScheme.markingScheme!![i]!!.questionType!!.uppercase(
                        Locale.ROOT
                    ) + ": +" + utils.returnNonZeroDecimalValue(
                        markingScheme.markingScheme!![i]!!.positive.toString()
                    ) + " marks, " + utils.returnNonZeroDecimalValue(markingScheme.markingScheme!![i]!!.negative.toString()) + " negative marks, " + utils.returnNonZeroDecimalValue(
                        markingScheme.markingScheme!![i]!!.partial.toString()
                    ) + " partial marks"
                } else  if (markingScheme.markingScheme!![i]!!.questionType!!.lowercase(Locale.ROOT) == "scq") {
                    markingText += "\n" + markingScheme.markingScheme!![i]!!.questionType!!.uppercase(
                        Locale.ROOT
                    ) + ": +" + utils.returnNonZeroDecimalValue(
                        markingScheme.markingScheme!![i]!!.positive.toString()
                    ) + " marks, " +utils.returnNonZeroDecimalValue(  markingScheme.markingScheme!![i]!!.negative.toString()) + " negative marks " }
                else {
                    markingText += "\n" + markingScheme.markingScheme!![i]!!.questionType!!.uppercase(
                        Locale.ROOT
                    ) + ": +" + utils.returnNonZeroDecimalValue(
                        markingScheme.markingScheme!![i]!!.positive.toString()
                    ) + " marks, " + utils.returnNonZeroDecimalValue(markingScheme.markingScheme!![i]!!.negative.toString()) + " negative marks "
                }
            }
        }
        // Replaces any earlier text instead of appending to it.
        findViewById<MaterialTextView>(R.id.tvMarkingScheme).text = markingText
    }

    /**
     * Builds a "start" request from the stored quizId, batchId and isAttemptResumed, plus the user
     * id from preferences. The result arrives through respQuizAttemptSuccess or
     * quizAttemptFailure.
     */
    fun beginAttempt() {
        val reqAttempt = ReqQuizAttempt()
        reqAttempt.action = "start"
        val attemptObj = Attempt()
        // A missing preference gives the empty-string default here, and it is sent as the user id.
        attemptObj.userId = Prefs.getString("user_id", "")
        attemptObj.quizId = quizId
        attemptObj.batchId = batchId
        attemptObj.attemptResumed = isAttemptResumed
        reqAttempt.attempt = attemptObj
        // The two calls differ only in the last argument, "marketplace" or "SaaS"; batchId is
        // empty in the marketplace case.
        if (isMarketplace){
            quizViewModel.attemptQuiz(reqAttempt, QuizConclusionTypes.BEGIN, -1,"marketplace",)
        }else{
            quizViewModel.attemptQuiz(
                reqAttempt,
                QuizConclusionTypes.BEGIN,
                -1,
                "SaaS"
            )
        }

    }
}
