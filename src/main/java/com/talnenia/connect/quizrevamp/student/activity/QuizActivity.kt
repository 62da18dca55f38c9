/*
 * Runs one timed quiz attempt. It loads the attempt's questions through QuizViewModel, groups them
 * by section and passage, flattens them into one ordered list, and shows one question at a time
 * with either options or a numeric field. Every move away from a question follows the same steps:
 * copy the numeric input into the question, apply the section answer limits in canAdd, update the
 * answered state, and send a single-question "record" request through store. LiveData observers
 * react to each result by marking the question offline, opening the end-of-quiz summary, or
 * calling finishQuiz, whose "finish" request resends every offline question. A countdown timer
 * ends the attempt through the same store path, and currentPosition, questionsList,
 * answeredQuestionsMap and offlineIndexList are the state these paths share.
 */
package com.talnenia.connect.quizrevamp.student.activity

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.quizrevamp.analysis.activity.QuizAnalysisActivity
import com.talnenia.connect.quizrevamp.model.create.Limit
import com.talnenia.connect.quizrevamp.model.preview.OptionsItem
import com.talnenia.connect.quizrevamp.model.preview.QuestionData
import com.talnenia.connect.quizrevamp.model.preview.QuestionHolder
import com.talnenia.connect.quizrevamp.model.preview.RespQuizQuestions
import com.talnenia.connect.quizrevamp.model.student.AttemptData
import com.talnenia.connect.quizrevamp.model.student.ReqQuizAttempt
import com.talnenia.connect.quizrevamp.student.adapter.QuizOptionsAdapter
import com.talnenia.connect.quizrevamp.student.fragment.QuizNavigationBottomSheet
import com.talnenia.connect.quizrevamp.student.fragment.QuizSummaryBottomSheet
import com.talnenia.connect.quizrevamp.utils.QuizConclusionTypes
import com.talnenia.connect.quizrevamp.utils.QuizEventListener
import com.talnenia.connect.quizrevamp.utils.QuizOptionSelectListener
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.zoomwebview.ZoomWebViewActivity

import java.util.Locale
import java.util.concurrent.TimeUnit

import katex.hourglass.`in`.mathlib.MathView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import kotlin.math.roundToLong

class QuizActivity : AppCompatActivity() {

    /**
     * Attempt id from the intent; it goes into every record and finish request and is passed to
     * the summary sheet and the analysis screen.
     */
    var attemptId: Long = 0
    /**
     * Attempt length in seconds; startQuizTimer converts it to milliseconds.
     */
    var duration: Long = 0
    /**
     * Navigation sheet; it stays null until sortData builds it, and sortData also shows the icon
     * that opens it.
     */
    var dfrag: QuizNavigationBottomSheet? = null
    /**
     * Started in onCreate, and cancelled in onDestroy only if it was initialised.
     */
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Index in questionsList of the question on screen. store passes it to the view model, and
     * failed records return it under "position".
     */
    var currentPosition: Int = 0
    var allowShuffle: Boolean = false
    /**
     * Milliseconds left at the last tick.
     */
    var millisec: Long = 0
    private val quizViewModel: QuizViewModel by inject()
    /**
     * Flattened question order built by sortData; every position stored in answeredQuestionsMap
     * and offlineIndexList is an index into this list.
     */
    var questionsList: ArrayList<QuestionData> = ArrayList()
    /**
     * State of each position: 0 blank, 1 answered, 2 answered but its record request failed with
     * error code 2. Written only through setState, and handed to the navigation sheet.
     */
    var answeredQuestionsMap: HashMap<Int, Int> = HashMap()
    var quizId: Long = 0
    /**
     * Section ids in the order each section first appears in the response; sortData flattens
     * sections in this order.
     */
    var sectionsList: ArrayList<Long> = ArrayList()
    /**
     * Per section id, a QuestionHolder with its plain questions, its passage questions grouped by
     * quizQuestionId, and a count of both.
     */
    var sectionMap: HashMap<Long, QuestionHolder> = HashMap()
    var sectionCountMap: HashMap<Long, QuestionHolder> = HashMap()
    /**
     * Optional "limit_map" extra. Each section id maps to a map from a question type, or "none",
     * to a Limit, and canAdd updates those Limit objects in place.
     */
    var limitMap: HashMap<Long, Any> = HashMap()
    /**
     * Cleared on every preview; a question's selections are kept on its QuestionData instead.
     */
    var selectedOptIds: ArrayList<Long> = ArrayList()
    private val utils: Utils by inject()
    var sectionIdList: ArrayList<Long> = ArrayList()
    var questionsHashMap: HashMap<Long, ArrayList<Any>> = HashMap()
    var passageHashMap: HashMap<Long, ArrayList<QuestionData>> = HashMap()
    /**
     * Positions whose current state is 2. setState adds a position only if it is absent, so there
     * are no duplicates. Its size is shown in the summary sheet, and finishQuiz resends each
     * entry.
     */
    var offlineIndexList: ArrayList<Int> = ArrayList()
    /**
     * Time the current question was shown; store turns the time elapsed since then into timeTaken
     * in seconds.
     */
    var startTym: Long = 0
    /**
     * Makes sure the timer turns red only once.
     */
    private var timeBelow5 = false
    /**
     * The last dialog opened by quizTimeOver, kept so that the next one can dismiss it first.
     */
    private var timeOverDialog: Dialog? = null
    /**
     * Sent to the analysis screen.
     */
    var quizName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Prevent screenshots and screen recording during the quiz
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        setContentView(R.layout.activity_quiz3)

        // An absent long extra falls back to 0.
        attemptId = intent.getLongExtra("attemptId", 0)
        // Without this extra limitMap stays empty, and canAdd then accepts every answer.
        if (intent.getSerializableExtra("limit_map") != null) {
            this.limitMap = intent.getSerializableExtra("limit_map") as HashMap<Long, Any>
        }
        quizId = intent.getLongExtra("quiz_id", 0)
        duration = intent.getLongExtra("duration", 0)
        allowShuffle = intent.getBooleanExtra("allowShuffle", false)
        // The `!!` needs the "quiz_name" extra to be present.
        quizName = intent.getStringExtra("quiz_name")!!

        //Timer
        startQuizTimer()

        // Submit first records the current question with FINISH. The summary sheet opens only from
        // the observers below, once that request succeeds or fails with a code other than 2.
        findViewById<MaterialTextView>(R.id.tvSubmit).setOnClickListener {
            store(currentPosition, QuizConclusionTypes.FINISH)
        }

        // A successful record hides the no-internet banner, because a request just got through.
        // The conclusion type sent with the request then picks the next step.
        quizViewModel.respQuizAttemptSuccess().observe(this) {

            findViewById<LinearLayout>(R.id.llNoInternetQuiz).visibility = View.GONE

            when (it.quizConclusionTypes) {
                // When a timeout record succeeds, the attempt is finished straight away, with no
                // confirmation.
                QuizConclusionTypes.TIMEOUT -> {
                    finishQuiz(QuizConclusionTypes.TIMEOUT)
                }
                QuizConclusionTypes.FINISH -> {
                    // The summary is built with the number of offline positions, and its "Yes"
                    // click sends the finish request.
                    val dialogFragment = QuizSummaryBottomSheet(
                        this,
                        "Are you sure that you want to end quiz?",
                        attemptId,
                        offlineIndexList.size,
                        "Yes",
                        "No",
                        object : QuizEventListener {
                            override fun click(pos: Int) {
                                finishQuiz(QuizConclusionTypes.FINISH)
                            }
                        }
                    )
                    if (!dialogFragment.isVisible) {
                        dialogFragment.show(supportFragmentManager, "Quiz summary")
                    }
                }
                else -> {
                }
            }

        }

        // Failures arrive as a map with "quizConclusionType", "errorCode" and, for STORE,
        // "position". Code 2 gets the dialogs that ask for a better connection.
        quizViewModel.quizAttemptFailure().observe(this) {
            val quizConclusionTypes = it["quizConclusionType"]

            if (quizConclusionTypes == QuizConclusionTypes.TIMEOUT) {
                // Retry calls store with TIMEOUT again. Any other error code goes on to finishQuiz
                // anyway, because the finish request carries the offline answers.
                if (it["errorCode"] == 2) {
                    quizTimeOver(
                        "Your time is up!.Please connect with better internet connection to end your quiz, else your attempt won't be finished. Click on the Retry button to finish your attempt once you connect with better internet",
                        "Retry"
                    )
                } else {
                    finishQuiz(QuizConclusionTypes.TIMEOUT)
                }
            } else if (quizConclusionTypes == QuizConclusionTypes.FINISH) {
                // The "Okay" dialog only dismisses, so the student can press submit again.
                if (it["errorCode"] == 2) {
                    quizTimeOver(
                        "Please connect with better internet connection to end your quiz, else your attempt won't be finished. Try again once you connect with better internet",
                        "Okay"
                    )
                } else {
                    // Failures other than code 2 still open the summary so the attempt can be
                    // ended.
                    val dialogFragment = QuizSummaryBottomSheet(
                        this,
                        "Are you sure that you want to end quiz?",
                        attemptId,
                        offlineIndexList.size,
                        "Yes",
                        "No",
                        object : QuizEventListener {
                            override fun click(pos: Int) {
                                finishQuiz(QuizConclusionTypes.FINISH)
                            }
                        }
                    )
                    if (!dialogFragment.isVisible) {
                        dialogFragment.show(supportFragmentManager, "Quiz summary")
                    }
                }

            } else if (quizConclusionTypes == QuizConclusionTypes.STORE) {

                // The position the failed record was sent for.
                val position = it["position"] as Int

                // Only a question already in state 1 is downgraded. For example, if position 4 is
                // answered and its record fails with code 2, the map gets 4 → 2, 4 joins
                // offlineIndexList and the banner shows. A blank question whose record fails keeps
                // state 0.
                if (answeredQuestionsMap[position] != null) {
                    val state = answeredQuestionsMap[position]
                    if (state != null) {
                        if (state == 1) {
                            if (it["errorCode"] == 2) {
                                findViewById<LinearLayout>(R.id.llNoInternetQuiz).visibility = View.VISIBLE
                                setState(position, 2)
                            }
                        }
                    }
                }
            }
        }

        // The questions come back through respQuizQuestionSuccess, which is observed below.
        quizViewModel.quizShow(attemptId)

        // When a timeout finish succeeds, the student sees a Submit dialog that opens the
        // analysis. When a normal finish succeeds, the analysis opens directly and this screen
        // closes.
        quizViewModel.respQuizFinishSuccess().observe(this) {
            when (it.quizConclusionTypes) {
                QuizConclusionTypes.TIMEOUT -> {

                    quizTimeOver(
                        "Your time is up! Click on the submit button to end your quiz",
                        "Submit"
                    )
                }
                QuizConclusionTypes.FINISH -> {
                    val intent = Intent(this, QuizAnalysisActivity::class.java)
                    intent.putExtra("attemptId", attemptId)
                    intent.putExtra("quizName", quizName)
                    intent.putExtra("quizId", quizId)
                    startActivity(intent)

                    finish()
                }
                else -> {

                }
            }
        }

        // When a timeout finish fails with code 2, the "FINISH" button runs finishQuiz with
        // TIMEOUT again. Other timeout errors only show errorMsg in a toast. A FINISH failure with
        // any code shows the "Okay" dialog.
        quizViewModel.quizFinishFailure().observe(this) {

            val quizConclusionTypes = it["quizConclusionType"]

            if (quizConclusionTypes == QuizConclusionTypes.TIMEOUT) {
                if (it["errorCode"] == 2) {
                    quizTimeOver(
                        "Your time is up!.Please connect with better internet connection to end your quiz, else your attempt won't be finished. Click on the Finish button to finish your quiz once you connect with better internet", "FINISH"
                    )
                } else {
                    Toast.makeText(this, it["errorMsg"].toString(), Toast.LENGTH_SHORT).show()
                }
            } else if (quizConclusionTypes == QuizConclusionTypes.FINISH) {
                quizTimeOver(
                    "Please connect with better internet connection to end your quiz, else your attempt won't be finished.Try to finish again once you connect with better internet",
                    "Okay"
                )

            }

        }

        // Each response is appended into questionsList by sortData.
        quizViewModel.respQuizQuestionSuccess().observe(this) { questions ->
            sortData(questions)
        }

        // Previous, Next and navigation clicks share one save sequence, and its order matters. The
        // numeric text must be copied into the question before canAdd and the emptiness test read
        // it. store must run before currentPosition changes, because it reads the question at
        // position and sends currentPosition.
        findViewById<MaterialTextView>(R.id.tvPrevious).setOnClickListener { view: View? ->
            hideKeyboard(view!!)



            // Nothing happens at the first question.
            if (currentPosition != 0) {
                if (questionsList[currentPosition].type == "numeric") {
                    if (this.findViewById<EditText>(R.id.user_answer).text.isNotBlank()) {
                        questionsList[currentPosition].numericAnswer =
                            findViewById<EditText>(R.id.user_answer).text.toString()
                    } else {
                        questionsList[currentPosition].numericAnswer = ""
                    }
                }
                // canAdd runs before the emptiness test on purpose. When it rejects an answer it
                // clears that answer, so the test below sees an empty question and sets state 0.
                val boolean = canAdd(currentPosition)
                // Clearing an answer that was there before resets the state to 0. If canAdd
                // returned false, the answer was wiped and this branch is taken.
                if (questionsList[currentPosition].selectedOptIds!!.isEmpty() && questionsList[currentPosition].numericAnswer!!.isBlank()) {
                    setState(currentPosition, 0)
                } else if (boolean) {
                    setState(currentPosition, 1)
                }
                store(currentPosition, QuizConclusionTypes.STORE)
                findViewById<EditText>(R.id.user_answer).text.clear()
                currentPosition--
                previewData(currentPosition)
            }
        }

        findViewById<MaterialTextView>(R.id.tvNext).setOnClickListener { view: View? ->
            hideKeyboard(view!!)


            // Before the last question the answer is saved and the screen moves on. On the last
            // one, the else branch records with FINISH, which leads to the summary sheet instead
            // of a move.
            if (currentPosition < questionsList.size - 1) {
                if (questionsList[currentPosition].type == "numeric") {
                    if (this.findViewById<EditText>(R.id.user_answer).text.isNotBlank()) {
                        questionsList[currentPosition].numericAnswer =
                            findViewById<EditText>(R.id.user_answer).text.toString()
                    } else {
                        questionsList[currentPosition].numericAnswer = ""
                    }
                }
                val boolean = canAdd(currentPosition)
                if (questionsList[currentPosition].selectedOptIds!!.isEmpty() && questionsList[currentPosition].numericAnswer!!.isBlank()) {
                    setState(currentPosition, 0)
                } else if (boolean) {
                    setState(currentPosition, 1)
                }

                store(currentPosition, QuizConclusionTypes.STORE)
                findViewById<EditText>(R.id.user_answer).text.clear()
                currentPosition++
                previewData(currentPosition)
            } else {
                if (questionsList[currentPosition].type == "numeric") {
                    if (this.findViewById<EditText>(R.id.user_answer).text.isNotBlank()) {
                        questionsList[currentPosition].numericAnswer =
                            findViewById<EditText>(R.id.user_answer).text.toString()
                    } else {
                        questionsList[currentPosition].numericAnswer = ""
                    }
                }
                val boolean = canAdd(currentPosition)
                if (questionsList[currentPosition].selectedOptIds!!.isEmpty() && questionsList[currentPosition].numericAnswer!!.isBlank()) {
                    setState(currentPosition, 0)
                } else if (boolean) {
                    setState(currentPosition, 1)
                }

                store(currentPosition, QuizConclusionTypes.FINISH)
                findViewById<EditText>(R.id.user_answer).text.clear()
            }
        }

        // dfrag is assigned in sortData, which also makes this icon visible.
        findViewById<ImageView>(R.id.imgQuestionNav).setOnClickListener {
            if (!dfrag!!.isVisible) {
                dfrag!!.show(supportFragmentManager, "Question Navigation")
            }
        }
    }

    /**
     * Puts a fresh Limit holding only this question's quizQuestionId into a new type map, and
     * stores that map as the whole limitMap entry for the question's section.
     */
    fun add(position: Int) {
        val limit = Limit()
        if (!limit.answerList!!.contains(questionsList[position].quizQuestionId!!)) {
            limit.answerList!!.add(questionsList[position].quizQuestionId!!)
            val typeLimitMap = HashMap<String, Limit>()
            typeLimitMap[questionsList[position].type as String] = limit
            limitMap[questionsList[position].sectionId as Long] = typeLimitMap
        }
    }

    /**
     * A passage question adds its quizQuestionId to the section's list once, and is itself
     * appended under that id in passageHashMap; any other question is appended to the section's
     * list. The `as` casts need a list to already exist for each key.
     */
    fun addData(questionData: QuestionData, id: Long) {

        if (questionData.type == "passage") {

            val list = questionsHashMap[id] as ArrayList<Any>
            if (!list.contains(questionData.quizQuestionId!!)) {
                list.add(questionData.quizQuestionId!!)
                questionsHashMap[id] = list
            }

            val list2 = passageHashMap[questionData.quizQuestionId!!] as ArrayList<QuestionData>
            list2.add(questionData)
            passageHashMap[questionData.quizQuestionId!!] = list2

        } else {

            val list = questionsHashMap[id] as ArrayList<Any>
            list.add(questionData)
            questionsHashMap[id] = list
        }
    }

    fun sortData(response: RespQuizQuestions) {

        quizName = quizName
        // First pass: each question goes into its section's QuestionHolder. A blank passageBody
        // means a plain question. Any other question is filed under its quizQuestionId, which
        // groups the sub-questions of one passage.
        for (i in 0 until response.data!!.attemptData!!.size) {
            val question = response.data!!.attemptData!![i]

            // Keeps the order in which sections first appear.
            if (!sectionsList.contains(question.sectionId!!)) {
                sectionsList.add(question.sectionId!!)

            }
            var questionHolder = QuestionHolder()
            val list = ArrayList<QuestionData>()
            val key = question.sectionId!!
            // Reuses the holder that earlier questions of this section started; otherwise the
            // fresh one is used.
            if (sectionMap[key] != null) {
                questionHolder = sectionMap[key]!!
            }

            if (sectionMap[key] != null) {
                // passageBody must be non-null for every question.
                if (question.passageBody!!.isBlank()) {
                    val questions = sectionMap[key]?.questions!!
                    questions.add(question)
                    questionHolder.sectionName = question.sectionName!!
                    questionHolder.questions = questions
                } else {
                    // There are three cases: the passage group already exists and the question is
                    // appended to it; the section has passage groups but not this one, so a new
                    // list starts; or the section has no passage map yet, so one is created.
                    if (sectionMap[key]!!.passageQuestions != null) {
                        val tempList = sectionMap[key]!!.passageQuestions!!
                        if (tempList[question.quizQuestionId!!] != null) {
                            val tempListt = tempList[question.quizQuestionId!!]
                            tempListt!!.add(question)
                            questionHolder.sectionName = question.sectionName!!
                            questionHolder.passageQuestions!![question.quizQuestionId!!] =
                                tempListt
                        } else {
                            list.add(question)
                            questionHolder.sectionName = question.sectionName!!
                            questionHolder.passageQuestions!![question.quizQuestionId!!] = list
                        }
                    } else {
                        list.add(question)
                        questionHolder.sectionName = question.sectionName!!
                        val passageMap = HashMap<Long, ArrayList<QuestionData>>()
                        passageMap[question.quizQuestionId!!] = list
                        questionHolder.passageQuestions = passageMap
                    }
                }

            } else {
                // First question of a new section.
                if (question.passageBody!!.isBlank()) {
                    list.add(question)
                    questionHolder.sectionName = question.sectionName!!
                    questionHolder.questions = list
                } else {
                    list.add(question)
                    questionHolder.sectionName = question.sectionName!!
                    val passageMap = HashMap<Long, ArrayList<QuestionData>>()
                    passageMap[question.quizQuestionId!!] = list
                    questionHolder.passageQuestions = passageMap
                }
            }

            // count includes both plain and passage questions of the section.
            questionHolder.count++
            questionHolder.count = questionHolder.count
            sectionMap[key] = questionHolder
        }

        // Second pass, per section in order: plain questions first, then each passage group, with
        // groups in HashMap iteration order. Shuffling reorders only within plain questions and
        // within each group. For example, section A with q1, q2 and passage P with p1, p2 gives
        // [q1,q2,p1,p2], or something like [q2,q1,p2,p1] when shuffled.
        for (i in 0 until sectionsList.size) {

            if (allowShuffle) {
                if (sectionMap[sectionsList[i]]?.questions != null) {
                    this.questionsList.addAll(sectionMap[sectionsList[i]]!!.questions!!.shuffled())
                }

                if (sectionMap[sectionsList[i]]?.passageQuestions != null) {
                    sectionMap[sectionsList[i]]!!.passageQuestions!!.map {
                        questionsList.addAll(
                            it.value.shuffled()
                        )
                    }
                }
            } else {
                if (sectionMap[sectionsList[i]]?.questions != null) {
                    this.questionsList.addAll(sectionMap[sectionsList[i]]!!.questions!!)
                }

                if (sectionMap[sectionsList[i]]?.passageQuestions != null) {
                    sectionMap[sectionsList[i]]!!.passageQuestions!!.map {
                        questionsList.addAll(
                            it.value
                        )
                    }
                }
            }

        }

        // Questions that already carry an answer from the server are marked answered.
        setQuestionStateAfterResume(questionsList)

        // currentPosition starts at 0, so the first question is shown.
        previewData(currentPosition)


        dfrag =
            QuizNavigationBottomSheet(this, false, questionsList, sectionsList, sectionMap,
                answeredQuestionsMap,
                object : QuizEventListener {
                    // Saves the current question with the same sequence as Next, then jumps to the
                    // tapped position.
                    override fun click(position: Int) {


                        if (questionsList[currentPosition].type == "numeric") {
                            if (this@QuizActivity.findViewById<EditText>(R.id.user_answer).text.isNotBlank()) {
                                questionsList[currentPosition].numericAnswer =
                                    this@QuizActivity.findViewById<EditText>(R.id.user_answer).text.toString()
                            } else {
                                questionsList[currentPosition].numericAnswer = ""
                            }
                        }
                        val boolean = canAdd(currentPosition)
                        if (questionsList[currentPosition].selectedOptIds!!.isEmpty() && questionsList[currentPosition].numericAnswer!!.isBlank()) {
                            setState(currentPosition, 0)
                        } else if (boolean) {
                            setState(currentPosition, 1)
                        }

                        store(currentPosition, QuizConclusionTypes.STORE)
                        this@QuizActivity.findViewById<EditText>(R.id.user_answer).text.clear()

                        currentPosition = position
                        previewData(currentPosition)


                    }

                })
        findViewById<ImageView>(R.id.imgQuestionNav).visibility = View.VISIBLE
    }

    /**
     * Dispatchers.Main posts the loop instead of running it inline, so it runs after sortData has
     * returned and the navigation sheet exists.
     */
    fun setQuestionStateAfterResume(list: ArrayList<QuestionData>) {

        CoroutineScope(Dispatchers.Main).launch {
            // Mark questions that already carry an answer as answered
            for (i in list.indices) {
                val question = list[i]
                // An answer counts if it has any selected option or any non-blank numeric text.
                if (!question.selectedOptIds.isNullOrEmpty() || !question.numericAnswer.isNullOrBlank()) {
                    setState(i, 1)
                }
            }
        }
    }

    fun previewData(
        position: Int
    ) {

        // Restarts the clock that store uses for timeTaken.
        startTym = System.currentTimeMillis()
        selectedOptIds.clear()

        findViewById<MaterialTextView>(R.id.tvQuestionPosition).text =
            "Question ${position + 1}"

        // Passage questions are labelled PASSAGE; others show their type in upper case.
        if (questionsList[position].passageBody!!.isNotBlank()) {
            findViewById<MaterialTextView>(R.id.tvQueType).text = "PASSAGE"
        } else {
            findViewById<MaterialTextView>(R.id.tvQueType).text =
                questionsList[position].type?.uppercase(Locale.ROOT)
        }

        // LaTeX bodies render in MathView, others as HTML in the WebView; only one of the two is
        // visible.
        if (questionsList[position].isLatex) {
            findViewById<MathView>(R.id.mvQuizQuestion).setDisplayText(questionsList[position].body!!)
            findViewById<WebView>(R.id.wbQuizQuestion).visibility = View.GONE
            findViewById<MathView>(R.id.mvQuizQuestion).visibility = View.VISIBLE
        } else {
            findViewById<WebView>(R.id.wbQuizQuestion).loadDataWithBaseURL(
                null, utils.getHtmlString(questionsList[position].body!!),
                "text/html", null, null
            )
            findViewById<WebView>(R.id.wbQuizQuestion).visibility = View.VISIBLE
            findViewById<MathView>(R.id.mvQuizQuestion).visibility = View.GONE
        }

        if (questionsList[position].passageBody!!.isNotBlank()) {
            findViewById<WebView>(R.id.wbPassageQuestion).loadDataWithBaseURL(
                null, utils.getHtmlString(questionsList[position].passageBody!!),
                "text/html", null, null
            )
            findViewById<WebView>(R.id.wbPassageQuestion).visibility = View.VISIBLE
            findViewById<MaterialTextView>(R.id.tvQuePlaceholder).visibility = View.VISIBLE
        } else {
            findViewById<WebView>(R.id.wbPassageQuestion).visibility = View.GONE
            findViewById<MaterialTextView>(R.id.tvQuePlaceholder).visibility = View.GONE
        }

        // Every caller passes currentPosition, so this matches position. The last question's
        // button reads "Finish".
        if (currentPosition < questionsList.size - 1) {
            findViewById<MaterialTextView>(R.id.tvNext).text = "Save & Next"
        } else {
            findViewById<MaterialTextView>(R.id.tvNext).text = "Finish"
        }

        // A numeric question gets back its saved text; any other type rebuilds the option list
        // with its saved selections.
        if (questionsList[position].type == "numeric") {
            findViewById<EditText>(R.id.user_answer).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rvQuizOptions).visibility = View.GONE
            findViewById<MaterialTextView>(R.id.tvOptionHeader).text = "Your answer"
            findViewById<EditText>(R.id.user_answer).setText(questionsList[position].numericAnswer)
        } else {
            findViewById<EditText>(R.id.user_answer).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rvQuizOptions).visibility = View.VISIBLE
            findViewById<MaterialTextView>(R.id.tvOptionHeader).text = "Choose the right option(s)"
            setOptionsRv(
                questionsList[position].options,
                questionsList[position].type!!,
                questionsList[position].isLatex
            )
        }

        // Replaced on each preview, so it always opens the body of the question shown.
        findViewById<ImageView>(R.id.imgQueExpand).setOnClickListener {
            val intent = Intent(
                this,
                ZoomWebViewActivity::class.java
            )
            intent.putExtra("web view zoom", questionsList[position].body!!)

            intent.putExtra("isLatex", questionsList[position].isLatex)

            startActivity(intent)
        }

    }


    /**
     * Keeps offlineIndexList in step with the map. State 2 adds the position if it is missing, and
     * any other state removes it. For example, setState(3, 2) then setState(3, 1) leaves 3 out of
     * the list with state 1.
     */
    fun setState(pos: Int, state: Int) {
        answeredQuestionsMap[pos] = state
        if (offlineIndexList.contains(pos)) {
            if (state != 2) {
                offlineIndexList.remove(pos)
            }

        } else {
            if (state == 2) {
                offlineIndexList.add(pos)
            }
        }
    }

    /**
     * Builds the option list for the question at currentPosition, marked with that question's
     * saved selections.
     */
    fun setOptionsRv(
        list: List<OptionsItem?>?, type: String, isLatex: Boolean
    ) {


        findViewById<RecyclerView>(R.id.rvQuizOptions).layoutManager = LinearLayoutManager(this)
        val selectedOptList = arrayListOf<Long>()
        if (questionsList[currentPosition].selectedOptIds!!.isNotEmpty()) {
            for (i in 0 until questionsList[currentPosition].selectedOptIds!!.size) {
                // A stored id may be a Double, which is rounded (12.0 becomes 12); any other
                // element is cast to Long.
                if (questionsList[currentPosition].selectedOptIds!![i] is Double) {
                    selectedOptList.add((questionsList[currentPosition].selectedOptIds!![i] as Double).roundToLong())
                } else {
                    selectedOptList.add(questionsList[currentPosition].selectedOptIds!![i] as Long)
                }
            }
        }
        findViewById<RecyclerView>(R.id.rvQuizOptions).adapter =
            QuizOptionsAdapter(this, list, isLatex, type,
                selectedOptList,
                object : QuizOptionSelectListener {
                    // The adapter's list is copied before it replaces the question's selections.
                    override fun click(position: Int, selectedOptionsList: ArrayList<Long>) {
                        val optList: ArrayList<Long> = arrayListOf()
                        optList.addAll(selectedOptionsList)
                        addOptionToList(optList)
                    }
                })
    }

    /**
     * Applies the section limits in limitMap and returns false only when a new answer is rejected.
     * Passages count by quizQuestionId and other questions by questionId. The section's "none"
     * Limit applies to every type; otherwise the Limit for the question's type applies. answerList
     * holds the counted identifiers and passagesMap the answered sub-questions of each passage.
     * Sections with no entry always return true.
     */
    fun canAdd(position: Int): Boolean {

        var boolean = true
        val identifier =
            if (questionsList[position].passageBody!!.isNotBlank()) questionsList[position].quizQuestionId!! else questionsList[position].questionId!!
        if (limitMap[questionsList[position].sectionId] != null) {
            val limitMapTemp = limitMap[questionsList[position].sectionId] as HashMap<String, Any>
            if (limitMapTemp["none"] != null) {
                val limit = Limit()
                val limTemp = limitMapTemp["none"] as Limit

                // An identifier that is already counted is uncounted if its answer is now blank. A
                // passage leaves answerList only once its sub-question list is empty. For example,
                // passagesMap[50]=[7], and clearing 7 removes 50.
                if (limTemp.answerList!!.contains(identifier)) {
                    if (questionsList[position].selectedOptIds!!.isEmpty() && questionsList[currentPosition].numericAnswer!!.isBlank()
                    ) {
                        if (questionsList[position].passageBody!!.isNotBlank()) {

                            val idList = limTemp.passagesMap!![identifier]

                            if (idList != null) {

                                if (idList.contains(questionsList[position].questionId!!)) {
                                    idList.remove(questionsList[position].questionId!!)
                                }

                                limTemp.passagesMap!![identifier] = idList

                                if (idList.isEmpty()) {
                                    limTemp.answerList!!.remove(identifier)
                                }
                            }
                        } else {
                            limTemp.answerList!!.remove(identifier)

                        }
                    }

                } else {

                    // An identifier that is not yet counted and now has an answer.
                    if (questionsList[position].selectedOptIds!!.isNotEmpty() || questionsList[currentPosition].numericAnswer!!.isNotBlank()) {

                        // With a totalLimit of -1 the answer is accepted and answerList is left
                        // unchanged.
                        if (limTemp.totalLimit != null && limTemp.totalLimit == -1) {
                        } else {

                            // For example, with totalLimit 2 and answerList [11, 12], answering 13
                            // fails 2 < 2. The answer is then cleared, "Max limit reached" is
                            // shown, and false is returned.
                            if (limTemp.answerList!!.size < limTemp.totalLimit!!) {
                                if (questionsList[position].passageBody!!.isNotBlank()) {

                                    var idList = limTemp.passagesMap!![identifier]


                                    if (limTemp.passagesMap!![identifier] != null) {
                                        if (!idList!!.contains(questionsList[position].questionId!!)) {
                                            idList.add(questionsList[position].questionId!!)

                                            if (!limTemp.answerList!!.contains(identifier)) {
                                                limTemp.answerList!!.add(identifier)
                                            }
                                        }
                                        limTemp.passagesMap!![identifier] = idList
                                    } else {
                                        idList = ArrayList()
                                        idList.add(questionsList[position].questionId!!)

                                        limTemp.passagesMap!![identifier] = idList

                                        if (!limTemp.answerList!!.contains(identifier)) {
                                            limTemp.answerList!!.add(identifier)
                                        }
                                    }

                                } else {
                                    limTemp.answerList!!.add(identifier)
                                }
                            } else {

                                questionsList[position].selectedOptIds?.clear()
                                questionsList[position].numericAnswer = ""
                                quizTimeOver("Max limit reached", "Okay")
                                boolean = false
                            }
                        }

                    }

                }
            } else {
                // The type-specific Limit follows the same rules as the "none" branch.
                if (limitMapTemp[questionsList[position].type] != null) {

                    val limit = Limit()
                    val limTemp = limitMapTemp[questionsList[position].type] as Limit

                    // Uncounts a blank answer, dropping a passage once no sub-question of it is
                    // left.
                    if (limTemp.answerList!!.contains(identifier)) {
                        if (questionsList[position].selectedOptIds!!.isEmpty() && questionsList[currentPosition].numericAnswer!!.isBlank()
                        ) {
                            if (questionsList[position].passageBody!!.isNotBlank()) {
                                var idList = ArrayList<Long>()
                                idList = limTemp.passagesMap!![identifier]!!

                                if (limTemp.passagesMap!![identifier] != null) {
                                    if (idList.contains(questionsList[position].questionId!!)) {
                                        idList.remove(questionsList[position].questionId!!)
                                    }

                                    limTemp.passagesMap!![identifier] = idList
                                } else {
                                    if (idList.contains(questionsList[position].questionId!!)) {
                                        idList.remove(questionsList[position].questionId!!)
                                    }

                                    limTemp.passagesMap!![identifier] = idList
                                }

                                if (idList.isEmpty()) {
                                    limTemp.answerList!!.remove(identifier)
                                }

                            } else {
                                limTemp.answerList!!.remove(identifier)
                            }
                        }

                    } else {

                        // Counts a new answer unless the type's limit is already full.
                        if (questionsList[position].selectedOptIds!!.isNotEmpty() || questionsList[currentPosition].numericAnswer!!.isNotBlank()) {

                            if (limTemp.totalLimit != null && limTemp.totalLimit == -1) {
                            } else {

                                if (limTemp.answerList!!.size < limTemp.totalLimit!!) {
                                    if (questionsList[position].passageBody!!.isNotBlank()) {

                                        var idList = limTemp.passagesMap!![identifier]

                                        if (limTemp.passagesMap!![identifier] != null) {
                                            if (!idList!!.contains(questionsList[position].questionId!!)) {
                                                idList.add(questionsList[position].questionId!!)

                                                if (!limTemp.answerList!!.contains(identifier)) {
                                                    limTemp.answerList!!.add(identifier)

                                                }
                                            }
                                            limTemp.passagesMap!![identifier] = idList
                                        } else {
                                            idList = ArrayList()
                                            idList.add(questionsList[position].questionId!!)
                                            limTemp.passagesMap!![identifier] = idList

                                            if (!limTemp.answerList!!.contains(identifier)) {
                                                limTemp.answerList!!.add(identifier)

                                            }
                                        }
                                    } else {
                                        limTemp.answerList!!.add(identifier)
                                    }
                                } else {
                                    // Rejection clears the answer and reports false, as in the
                                    // "none" branch.
                                    questionsList[position].selectedOptIds?.clear()
                                    questionsList[position].numericAnswer = ""
                                    quizTimeOver("Max limit reached", "Okay")
                                    boolean = false
                                }

                            }

                        }

                    }
                }
            }
        }

        return boolean
    }

    /**
     * Sends one "finish" request that also carries an AttemptData for every offline position, so
     * answers whose records failed reach the server with the finish.
     */
    fun finishQuiz(quizConclusionTypes: QuizConclusionTypes) {
        val req = ReqQuizAttempt()
        req.action = "finish"
        req.attemptId = attemptId
        val list = arrayListOf<AttemptData>()
        for (i in 0 until offlineIndexList.size) {
            val attemptData = AttemptData()
            attemptData.questionId = questionsList[offlineIndexList[i]].questionId
            attemptData.quizQuestionId = questionsList[offlineIndexList[i]].quizQuestionId
            attemptData.sectionId = questionsList[offlineIndexList[i]].sectionId
            // Measured from startTym, the time the question now on screen was shown.
            attemptData.timeTaken =
                TimeUnit.MILLISECONDS.toSeconds((System.currentTimeMillis() - startTym))
            // A numeric answer is sent as the options list [-1], with the text in numericAnswer; a
            // blank one is sent as an empty list.
            if (questionsList[offlineIndexList[i]].type == "numeric") {
                if (questionsList[offlineIndexList[i]].numericAnswer!!.isNotBlank()) {
                    attemptData.options = arrayListOf(-1)
                } else {
                    attemptData.options = ArrayList()
                }
            } else {
                attemptData.options = questionsList[offlineIndexList[i]].selectedOptIds
            }
            attemptData.numericAnswer = questionsList[offlineIndexList[i]].numericAnswer
            list.add(attemptData)
        }
        req.attemptData = list

        // The result arrives at respQuizFinishSuccess or quizFinishFailure with this conclusion
        // type.
        quizViewModel.finishQuiz(req, quizConclusionTypes, "SaaS")
    }

    /**
     * Sends a single "record" request for one question. The conclusion type travels with it, so
     * the observers know whether it came from navigation (STORE), submit (FINISH) or the timer
     * (TIMEOUT).
     */
    fun store(position: Int, quizConclusionTypes: QuizConclusionTypes) {
        val req = ReqQuizAttempt()
        req.action = "record"
        req.attemptId = attemptId
        val attemptData = AttemptData()
        attemptData.questionId = questionsList[position].questionId
        attemptData.quizQuestionId = questionsList[position].quizQuestionId
        attemptData.sectionId = questionsList[position].sectionId
        attemptData.timeTaken =
            TimeUnit.MILLISECONDS.toSeconds((System.currentTimeMillis() - startTym))
        // Same options encoding as finishQuiz.
        if (questionsList[position].type == "numeric") {
            if (questionsList[position].numericAnswer!!.isNotBlank()) {
                attemptData.options = arrayListOf(-1)
            } else {
                attemptData.options = ArrayList()
            }
        } else {
            attemptData.options = questionsList[position].selectedOptIds
        }
        attemptData.numericAnswer = questionsList[position].numericAnswer

        val list = arrayListOf<AttemptData>()
        list.add(attemptData)
        req.attemptData = list
        // currentPosition comes back in the failure map as "position".
        quizViewModel.attemptQuiz(req, quizConclusionTypes, currentPosition, "SaaS")
    }

    /**
     * Replaces the current question's selections; selectedOptIds must be non-null.
     */
    fun addOptionToList(selectedOptionsList: ArrayList<Long>) {
        questionsList[currentPosition].selectedOptIds!!.clear()
        questionsList[currentPosition].selectedOptIds?.addAll(selectedOptionsList)
    }

    fun startQuizTimer() {

        // Ticks once a second. For example, 125000 ms left is 2 minutes and 125 − 120 = 5 seconds,
        // shown as "2 min:5 sec".
        countDownTimer = object : CountDownTimer(TimeUnit.SECONDS.toMillis(duration), 1_000) {

            override fun onTick(millisUntilFinished: Long) {
                millisec = millisUntilFinished
                val sec =
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                val formatTime = String.format(
                    "%d min:%d sec",
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                    sec
                )
                findViewById<MaterialTextView>(R.id.tvTimer).text = "$formatTime"

                // Below 5 minutes the timer turns red once.
                if (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) < 5 && !timeBelow5) {
                    findViewById<MaterialTextView>(R.id.tvTimer).setTextColor(
                        ContextCompat.getColor(
                            this@QuizActivity,
                            R.color.incorrect_color
                        )
                    )
                    timeBelow5 = true
                }
            }

            // Time-out path: record with TIMEOUT, then on success finishQuiz with TIMEOUT, then on
            // finish success the Submit dialog that opens the analysis.
            override fun onFinish() {
                store(currentPosition, QuizConclusionTypes.TIMEOUT)
            }
        }.start()

        // Sets the same submit action as onCreate.
        this.findViewById<MaterialTextView>(R.id.tvSubmit).setOnClickListener {
            store(currentPosition, QuizConclusionTypes.FINISH)
        }
    }

    /**
     * Yes closes the screen without sending a finish request.
     */
    private fun showYesNoDialog() {
        val dialogClickListener = DialogInterface.OnClickListener { di, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    di.dismiss()
                    this@QuizActivity.finish()
                }
                DialogInterface.BUTTON_NEGATIVE -> di.dismiss()
            }
        }
        AlertDialog.Builder(this).setMessage("Your progress will be lost if you quit now. Do you still want to quit this quiz?")
            .setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener)
            .show()
    }

    /**
     * Shows a dialog that cannot be cancelled, with buttonText as both the label and the action.
     * "Okay" dismisses and "Submit" opens the analysis. "FINISH" and "Retry" resend without
     * dismissing, and the dialog stays until the next quizTimeOver replaces it or the screen
     * closes. An unlisted label does nothing.
     */
    fun quizTimeOver(title: String, buttonText: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_quiz_submit)

        dialog.findViewById<View>(R.id.dialog_timeout_quiz_btn_submit).setOnClickListener {
            when (buttonText) {
                "Okay" -> dialog.dismiss()
                "Submit" -> {
                    val intent = Intent(this, QuizAnalysisActivity::class.java)
                    intent.putExtra("attemptId", attemptId)
                    intent.putExtra("quizName", quizName)
                    intent.putExtra("quizId", quizId)
                    startActivity(intent)

                    finish()
                    dialog.dismiss()
                }
                "FINISH" -> {
                    finishQuiz(QuizConclusionTypes.TIMEOUT)
                }
                "Retry" -> {
                    store(currentPosition, QuizConclusionTypes.TIMEOUT)
                }
            }
        }

        dialog.findViewById<MaterialTextView>(R.id.tv_dialog_quiz_timeout).text = title
        dialog.findViewById<MaterialTextView>(R.id.dialog_timeout_quiz_btn_submit).text = buttonText
        dialog.setCancelable(false)
        // The dialog is skipped while the screen is finishing. Dismissing the previous dialog
        // keeps at most one on screen.
        if (!isFinishing) {
            dialog.setCancelable(false)
            timeOverDialog?.dismiss()
            timeOverDialog = dialog
            dialog.show()
        }
    }

    /**
     * Back goes through the confirmation dialog instead of leaving at once.
     */
    override fun onBackPressed() {
        showYesNoDialog()
    }

    override fun onDestroy() {
        // Cancelling stops onFinish from recording after the screen is gone. The check avoids
        // UninitializedPropertyAccessException if onCreate ended before startQuizTimer ran.
        if (::countDownTimer.isInitialized) {
            countDownTimer.cancel()
        }
        super.onDestroy()
    }

    /**
     * Uses the tapped view's window token; the navigation handlers call this before changing
     * question.
     */
    protected fun hideKeyboard(view: View) {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shows an error text in a dialog that cannot be cancelled and closes only through its close
     * view.
     */
    fun showMessageDialog(error: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        dialog.setContentView(R.layout.error_dialog_layout)

        dialog.findViewById<MaterialTextView>(R.id.tvErrorDetail).text = error
        dialog.findViewById<View>(R.id.tvErrorClose).setOnClickListener {
            dialog.dismiss()
        }
        dialog.setCancelable(false)
        if (!isFinishing) {
            dialog.show()
        }
    }
}
