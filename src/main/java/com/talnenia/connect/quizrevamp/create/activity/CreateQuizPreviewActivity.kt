/*
 * Shows a read-only preview of one quiz question passed in through the launching Intent. onCreate
 * reads the serialized DataItem, its index and the incoming flag, then chooses the widgets by
 * question type: an option list for mcq and scq, or a single solution text for numeric. The body
 * goes to a math view when isLatex is set, or to an HTML WebView otherwise. The solution, marks
 * and tags are filled in the same pass, with getHtmlString wrapping plain text before a WebView
 * loads it.
 */
package com.talnenia.connect.quizrevamp.create.activity

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.alvalix.talnenia.R
import com.talnenia.connect.quizrevamp.create.adapter.QuizCreateOptionsPreviewAdapter
import com.talnenia.connect.quizrevamp.model.preview.DataItem

import kotlinx.android.synthetic.main.activity_create_quiz_preview.*

class CreateQuizPreviewActivity : AppCompatActivity() {

    var dataItem: DataItem = DataItem()
    var position: Int = 0
    var incoming = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_quiz_preview)
        tvHeading.text = ""
        bt_back.setOnClickListener {
            super.onBackPressed()
        }

        // The extra must be present and be a DataItem, because a null or different value makes
        // this cast throw before any view is filled.
        dataItem = intent.getSerializableExtra("questiondetails") as DataItem
        position = intent.getIntExtra("position", 0)
        incoming = intent.getBooleanExtra("incoming", false)

        // Types other than mcq, scq and numeric change no visibility, so both views keep their
        // layout defaults.
        when (dataItem.questionData?.type) {
            "mcq", "scq" -> {
                etEnterSolution.visibility = View.GONE
                rvQuizOptions.visibility = View.VISIBLE
            }
            "numeric" -> {
                etEnterSolution.text = ""
                etEnterSolution.visibility = View.VISIBLE
                rvQuizOptions.visibility = View.GONE

                // A numeric question keeps its answer as the first option's value, and with no
                // options the field stays empty.
                if (dataItem.questionData?.options?.isNotEmpty()!!) {
                    etEnterSolution.text = dataItem.questionData?.options!![0]!!.value
                }
            }


        }

        // position is zero-based, so index 0 shows as Question 1.
        tvQuesNo.text = "Question ${position + 1}"

        if (dataItem.isLatex!!) {
            wbMathBody.setDisplayText(dataItem.questionData?.body)
            wbMathBody.visibility = View.VISIBLE
            wbQuesBody.visibility = View.GONE
        } else {
            val htmlstring = dataItem.questionData?.body ?: "<p>No has been added</p>"
            wbQuesBody.loadDataWithBaseURL(
                null,
                getHtmlString(htmlstring),
                "text/html",
                null,
                null
            )
            wbQuesBody.visibility = View.GONE
            wbQuesBody.visibility = View.VISIBLE

        }
        rvQuizOptions.layoutManager = LinearLayoutManager(this)
        rvQuizOptions.adapter = QuizCreateOptionsPreviewAdapter(this, dataItem)

        // A missing answerDescription falls back to a placeholder paragraph, but questionData
        // itself must be non-null.
        wbSolution.loadDataWithBaseURL(
            null,
            getHtmlString(dataItem.questionData!!.answerDescription ?: "<p>No solution is there</p>"),
            "text/html",
            null,
            null
        )

        // Marks show only when the incoming extra was true, so positive 4 and negative 1 display
        // as "+4, -1".
        if (incoming) {
            tvMarks.text =
                "+" + dataItem.questionData!!.markingScheme!!.positive + ", -" + dataItem.questionData!!.markingScheme!!.negative
        } else {
            tvMarks.visibility = View.GONE
        }

        // Joins tag names with ", " and leaves no trailing separator, so A, B, C become "A, B, C".
        // An empty list leaves the text blank, which hides the view below.
        var tag = ""
        for (i in 0 until dataItem.questionData!!.tags!!.size) {
            tag += if (i == dataItem.questionData!!.tags!!.size - 1)
                dataItem.questionData!!.tags!![i].name!!
            else
                "${dataItem.questionData!!.tags!![i].name}, "
        }
        tvTags.text = tag

        if(tag.isBlank()) {
            tvTags.visibility = View.GONE
        } else {
            tvTags.visibility = View.VISIBLE
        }
    }

    // Wraps the text in a paragraph only when it contains no "<p>" already, so "x" becomes
    // "<p>x</p>" while "<p>x</p>" is returned unchanged.
    fun getHtmlString(string: String): String {
        return if (!string.contains("<p>"))
            "<p>" + string + "</p>"
        else
            string
    }
}
