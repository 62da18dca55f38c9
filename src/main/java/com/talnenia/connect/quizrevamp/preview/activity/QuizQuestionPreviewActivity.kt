/*
 * Loads a quiz's questions through the view model, shows them in a list, lets the user remove a
 * question, and then opens the marking scheme screen with per-type question counts. onCreate reads
 * the intent extras and registers the observers, then asks for the questions. Each question
 * response stores dataItem and builds a new adapter. A removal request goes through
 * manageQuestion, and its success triggers another fetch. The next button reads dataItem, so it
 * has no data to work with until the first response has arrived.
 */
package com.talnenia.connect.quizrevamp.preview.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.quizrevamp.create.adapter.QuizCreatePreviewAdapter
import com.talnenia.connect.quizrevamp.model.create.Question
import com.talnenia.connect.quizrevamp.model.create.ReqAddQuestion
import com.talnenia.connect.quizrevamp.model.preview.DataItem
import com.talnenia.connect.quizrevamp.settings.activity.QuizMarkingSchemeActivity
import com.talnenia.connect.quizrevamp.viewmodel.QuizViewModel
import org.koin.android.ext.android.getKoinScope

class QuizQuestionPreviewActivity : AppCompatActivity() {

    /**
     * Read from the "quizid" extra and defaulting to 0, it is used for every fetch and passed on
     * to the marking scheme screen.
     */
    var quizId: Long = 0
    /**
     * When true, the next button only closes this screen, and the adapter also receives this flag.
     */
    var onlyPreview: Boolean = false
    /**
     * When true, the next button is hidden, and the adapter also receives this flag.
     */
    var incoming = false
    /**
     * Null until the first question response arrives, then replaced by each later response.
     */
    var dataItem: DataItem? = null
    /**
     * Set by the scroll listener and read by the scroll button to choose which way to jump.
     */
    var scrollToTop = false
    /**
     * Resolved from the Koin scope on first access, which happens when onCreate registers the
     * error observer.
     */
    private val quizViewModel: QuizViewModel by lazy {
        getKoinScope().get(
            QuizViewModel::class,
            null,
            null
        )
    }

    /**
     * Question type mapped to the number of questions of that type, rebuilt on every next tap.
     */
    var countMap: HashMap<String, Int> = HashMap()
    /**
     * Distinct question types in first-seen order. For types A, B, A this ends as [A, B], with
     * countMap {A=2, B=1}.
     */
    var typeList: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quiz_question_preview)

        findViewById<TextView>(R.id.tvHeading).text = "Preview Quiz"

        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            super.onBackPressed()
        }

        quizId = intent.getLongExtra("quizid", 0)
        onlyPreview = intent.getBooleanExtra("only_preview", false)
        incoming = intent.getBooleanExtra("incoming", false)

        if (incoming) {
            findViewById<MaterialButton>(R.id.btNextStep).visibility = View.GONE
        }

        findViewById<MaterialButton>(R.id.btNextStep).setOnClickListener {
            if (!onlyPreview) {
                // Both collections are cleared before counting, so repeated taps don't add to
                // earlier totals.
                typeList.clear()
                countMap.clear()

                // If dataItem or its quizData is null, the tap ends here and nothing is launched.
                for (i in dataItem?.quizData?.indices ?: return@setOnClickListener) {
                    if (!typeList.contains(dataItem!!.quizData!![i].questionData?.type!!)) {
                        typeList.add(dataItem!!.quizData!![i].questionData?.type!!)
                    }
                    // A type seen for the first time starts at 1, and each later occurrence adds
                    // 1.
                    if (countMap[dataItem!!.quizData!![i].questionData?.type!!] == null) {
                        countMap[dataItem!!.quizData!![i].questionData?.type!!] = 1
                    } else {
                        countMap[dataItem!!.quizData!![i].questionData?.type!!] =
                            countMap[dataItem!!.quizData!![i].questionData?.type!!]!! + 1
                    }
                }

                val intent =
                    Intent(
                        this@QuizQuestionPreviewActivity,
                        QuizMarkingSchemeActivity::class.java
                    )
                intent.putExtra("quizid", quizId)
                // The receiving screen reads these values under the same keys.
                intent.putExtra("countMap", countMap)
                intent.putExtra("typeList", typeList)
                startActivity(intent)
            } else {
                // In preview-only mode the button acts as back.
                onBackPressed()
            }

        }

        findViewById<ImageView>(R.id.btPreviewScroll).setOnClickListener {
            if (scrollToTop)
                findViewById<NestedScrollView>(R.id.nvPreview).fullScroll(View.FOCUS_UP)
            else
                findViewById<NestedScrollView>(R.id.nvPreview).fullScroll(View.FOCUS_DOWN)
        }

        // Once the bottom of the content is reached, the scroll button jumps back to the top
        val nestedScrollView: NestedScrollView = findViewById(R.id.nvPreview)
        nestedScrollView.viewTreeObserver.addOnScrollChangedListener {
            val view =
                findViewById<NestedScrollView>(R.id.nvPreview).getChildAt(
                    findViewById<NestedScrollView>(
                        R.id.nvPreview
                    ).childCount - 1
                )
            // This is the last child's bottom minus the visible bottom edge. With bottom 2000,
            // height 800 and scrollY 1200, diff is 0, so scrollToTop becomes true.
            val diff = view.bottom - (findViewById<NestedScrollView>(R.id.nvPreview).height +
                    findViewById<NestedScrollView>(R.id.nvPreview).scrollY)
            scrollToTop = diff <= 0
        }


        quizViewModel.quizError().observe(this) {
            Toast.makeText(this@QuizQuestionPreviewActivity, it, Toast.LENGTH_SHORT).show()
        }

        // Initial load. The same call with the same arguments is repeated after each successful
        // change.
        quizViewModel.fetchQuizQuestions(quizId, false, false, true)

        quizViewModel.addQuestionSuccess().observe(this@QuizQuestionPreviewActivity) {
            Toast.makeText(this@QuizQuestionPreviewActivity, it.message, Toast.LENGTH_SHORT)
                .show()
            // Refetching after a successful change refreshes both the list and the total count.
            quizViewModel.fetchQuizQuestions(quizId, false, false, true)
        }

        quizViewModel.respQuizQuestionSuccess().observe(this@QuizQuestionPreviewActivity) { it ->
            findViewById<TextView>(R.id.tvTotalQues).text =
                "Total questions - ${it.data?.quizData!!.size}"

            // The next button's counts are taken from this value.
            dataItem = it.data

            findViewById<RecyclerView>(R.id.rvQuestionsPreview).layoutManager =
                LinearLayoutManager(this@QuizQuestionPreviewActivity)

            // When the question list is empty, no new adapter is assigned.
            if (it.data!!.quizData!!.isNotEmpty())
                findViewById<RecyclerView>(R.id.rvQuestionsPreview).adapter =
                    QuizCreatePreviewAdapter(
                        this@QuizQuestionPreviewActivity, incoming, it.data!!.quizData as ArrayList<DataItem>,
                        object : DualEventListeners {
                            override fun click(pos: Int, flag: Int) {
                                // Only flag 1 is handled, and it means removal of the question at
                                // pos.
                                if (flag == 1) {
                                    // Removal is refused when only one question remains, so a quiz
                                    // always keeps at least one.
                                    if (it.data!!.quizData!!.size > 1) {
                                        val reqAddQuestion = ReqAddQuestion()
                                        reqAddQuestion.action = "remove_question"

                                        // Only the question's id is set, because that is all a
                                        // "remove_question" request is given here.
                                        val question = Question()
                                        question.quizQuestionId =
                                            it.data!!.quizData!![pos].questionData!!.quizQuestionId!!
                                        reqAddQuestion.questions =
                                            arrayListOf(question)

                                        quizViewModel.manageQuestion(reqAddQuestion)
                                    } else {
                                        Toast.makeText(
                                            this@QuizQuestionPreviewActivity,
                                            "Atleast one question is mandatory",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }
                        }, onlyPreview
                    )
        }
    }
}
