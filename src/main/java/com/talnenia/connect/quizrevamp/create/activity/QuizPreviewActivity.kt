/*
 * Shows uploaded quiz questions for review, lets the user drop single questions, and on "Finish"
 * turns the remaining ones into an add-question request sent through the injected view model.
 * onCreate reads the quiz id and upload response from the intent, binds the list to the adapter,
 * and subscribes to the view model's add-question success, which opens the marking scheme screen.
 * addQuestions fills countMap and typeList while building the request, and the success observer
 * passes those same collections as extras, so they reflect the last build. Back presses go through
 * a confirmation dialog before the screen finishes.
 */
package com.talnenia.connect.quizrevamp.create.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.quizrevamp.create.fragment.ConfirmationFragment
import com.talnenia.connect.quizrevamp.model.create.MarkingScheme
import com.talnenia.connect.quizrevamp.model.create.Question
import com.talnenia.connect.quizrevamp.model.create.QuestionDataItem
import com.talnenia.connect.quizrevamp.model.create.ReqAddQuestion
import com.talnenia.connect.quizrevamp.model.create.RespUploadQuestions
import com.talnenia.connect.quizrevamp.model.preview.OptionsItem
import com.talnenia.connect.quizrevamp.model.preview.RespQuizQuestions
import com.talnenia.connect.quizrevamp.preview.adapter.QuizPreviewAdapter
import com.talnenia.connect.quizrevamp.settings.activity.QuizMarkingSchemeActivity
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import org.koin.android.ext.android.inject

class QuizPreviewActivity : AppCompatActivity() {
    var currentPosition = 0
    var quizId = 0L
    var quizPreviewAdapter: QuizPreviewAdapter? = null
    var uploadQuestions: RespUploadQuestions = RespUploadQuestions()
    private val quizViewModel: QuizViewModel by inject()
    var markingScheme = MarkingScheme()

    /**
     * Number of questions per request type, keyed by the converted type name and sent to the
     * marking scheme screen.
     */
    var countMap = HashMap<String, Int>()
    /**
     * Distinct request types in the order they first appear among the questions.
     */
    var typeList = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_preview)
        findViewById<TextView>(R.id.tvHeading).text = "Quiz Preview"
        findViewById<TextView>(R.id.btPreview).text = "Finish"
        findViewById<TextView>(R.id.btPreview).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            // Calls the superclass handler directly, so this button skips the confirmation dialog
            // that the overridden onBackPressed shows.
            super.onBackPressed()
        }
        // Both extras are required: the `!!` throws if extras are absent, and the cast below
        // throws if "upload_response" is missing or holds another type.
        quizId = intent!!.extras!!.getLong("quizid")
        uploadQuestions =
            intent.extras?.get("upload_response") as RespUploadQuestions

        loadQuestions()

        // Registered once per creation; each success copies the current countMap and typeList into
        // the new intent.
        quizViewModel.addQuestionSuccess().observe(this, Observer<RespQuizQuestions> {
            val intent = Intent(this, QuizMarkingSchemeActivity::class.java)
            intent.putExtra("quizid", quizId)
            intent.putExtra("countMap", countMap)
            intent.putExtra("typeList", typeList)
            startActivity(intent)
        })
        findViewById<RecyclerView>(R.id.rvQuizPreview).layoutManager = LinearLayoutManager(this)
        // The click callback removes the item at pos from questionData itself, so addQuestions
        // later sends only the questions still listed; the cast needs that list to be an
        // ArrayList.
        quizPreviewAdapter = QuizPreviewAdapter(this, uploadQuestions.questionData,
            object : EventListeners {
                override fun click(pos: Int) {
                    (uploadQuestions.questionData as ArrayList<QuestionDataItem>).apply {
                        this.removeAt(pos)
                    }.also {
                        quizPreviewAdapter?.updateList(it)
                    }
                }
            })
        findViewById<RecyclerView>(R.id.rvQuizPreview).adapter = quizPreviewAdapter

        findViewById<TextView>(R.id.btPreview).setOnClickListener {
            addQuestions()
        }

    }

    fun loadQuestions() {
    }

    /**
     * Clears the counts first so repeated taps do not add to earlier totals. Example: types "mcq",
     * "multiple_choice", "integer" give typeList [mcq, numeric] and countMap {mcq=2, numeric=1}.
     */
    fun addQuestions() {
        var req = ReqAddQuestion()
        countMap.clear()
        typeList.clear()
        req.id = quizId
        req.action = "add_question"

        var allQuestion = ArrayList<Question>()
        for (i in 0 until uploadQuestions.questionData!!.size) {
            var question = Question()
            question.body = uploadQuestions.questionData?.get(i)?.body
            question.answerDescription = uploadQuestions.questionData?.get(i)?.solution
            question.difficulty = 3


            var options = ArrayList<OptionsItem>()
            // Integer questions carry only numericAnswer and an empty options list; every other
            // type needs non-null options, or the `!!` on the loop bound throws.
            if (uploadQuestions.questionData?.get(i)?.type?.lowercase() == "integer") {
                question.numericAnswer = uploadQuestions.questionData?.get(i)?.answer
            } else {
                for (j in 0 until uploadQuestions.questionData?.get(i)?.options?.size!!) {
                    var option = OptionsItem()
                    option.correct =
                        uploadQuestions.questionData?.get(i)?.options?.get(j)?.isCorrect.toBoolean()
                    option.value = uploadQuestions.questionData?.get(i)?.options?.get(j)?.body
                    options.add(option)
                }
            }
            question.options = options
            // Maps upload type names to request type names: "mcq" and "multiple_choice" both
            // become "mcq", "fill_ups" becomes "fill_in_the_blank", and "integer" becomes
            // "numeric". Any other type stops the add with a message naming the question, which
            // can be removed from this preview.
            when (uploadQuestions.questionData?.get(i)?.type?.lowercase()) {
                "mcq" -> question.type = "mcq"
                "multiple_choice" -> question.type = "mcq"
                "fill_ups" -> question.type = "fill_in_the_blank"
                "scq" -> question.type = "scq"
                "integer" -> question.type = "numeric"
                else -> {
                    Toast.makeText(this, "Question ${i + 1} has an unknown type", Toast.LENGTH_SHORT).show()
                    // Returns before the request is sent; countMap and typeList keep whatever was
                    // counted for the earlier questions.
                    return
                }
            }
            // Organization id comes from shared preferences, empty when none is stored.
            question.orgId = Prefs.getString("my_organization", "")
            allQuestion.add(question)
            if (!typeList.contains(question.type!!)) {
                typeList.add(question.type!!)
            }
            // The first question of a type stores 1; each later one adds one to the stored count.
            if (countMap[question.type!!] == null) {
                countMap[question.type!!] = 1
            } else {
                countMap.put(
                    question.type!!,
                    countMap[question.type!!]!!.plus(1)
                )
            }


        }
        req.questions = allQuestion
        // The result is not handled here; a success reaches the observer set up in onCreate.
        quizViewModel.manageQuestion(req)

    }

    /**
     * Back key shows the dialog instead of leaving; only a callback position of 1 finishes, so any
     * other value keeps the screen open.
     */
    override fun onBackPressed() {
        val confirmDialog = ConfirmationFragment("Are you sure you want to exit?",
            "Yes",
            "Cancel",
            object : EventListeners {
                override fun click(pos: Int) {
                    if (pos == 1) {
                        finish()
                    }
                }
            }
        )
        confirmDialog.show(supportFragmentManager, "Confirmation")
    }
}
