/*
 * Shows a read-only preview of one quiz question passed in through the launching intent. onCreate
 * reads the question and its list position, labels the question type, renders the body as HTML in
 * a WebView, and then shows either the stored answer (integer questions) or the option list
 * through QuizOptionsPreviewAdapter. An optional solution is wrapped by getHtmlString before it is
 * rendered.
 */
package com.talnenia.connect.quizrevamp.preview.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.quizrevamp.create.adapter.QuizOptionsPreviewAdapter
import com.talnenia.connect.quizrevamp.model.create.QuestionDataItem
import com.talnenia.connect.utils.DetectHtml
import org.koin.android.ext.android.inject

class DetailedQuizActivity : AppCompatActivity() {
    var position: Int = 0
    var questionDataItem: QuestionDataItem = QuestionDataItem()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detailed_quiz)
        // The intent must carry a QuestionDataItem under "questiondetails"; position falls back to
        // 0 when absent.
        questionDataItem = intent?.getSerializableExtra("questiondetails") as QuestionDataItem
        position = intent.getIntExtra("position",0)
        findViewById<TextView>(R.id.tvHeading).text = "Quiz Preview"
        findViewById<ImageView>(R.id.bt_back).setOnClickListener {
            super.onBackPressed()
        }
        // The type must be non-null. Lowercasing means "MCQ" and "multiple_choice" both show MCQ,
        // and a type matching no branch leaves the layout's own label text in place.
        when(questionDataItem.type!!.lowercase()){
            "fill_ups"->{
                findViewById<MaterialTextView>(R.id.tvQuesType).text ="fill_in_the_blank"
            }
            "mcq"->{
                findViewById<MaterialTextView>(R.id.tvQuesType).text ="MCQ"
            }
            "scq"->{
                findViewById<MaterialTextView>(R.id.tvQuesType).text ="SCQ"
            }
            "multiple_choice"->{
                findViewById<MaterialTextView>(R.id.tvQuesType).text ="MCQ"
            }
            "integer"->{
                findViewById<MaterialTextView>(R.id.tvQuesType).text ="NUMERIC"
            }
        }

        findViewById<TextView>(R.id.tvTags).visibility = View.GONE
        // position is zero-based, so position 0 shows "Question 1".
        findViewById<TextView>(R.id.tvQuesNo).text = "Question ${position+1}"

        // body must be non-null; it is loaded as UTF-8 HTML with no base URL.
        findViewById<WebView>(R.id.wbQuestion).loadDataWithBaseURL(null,questionDataItem.body!!,"text/html; charset=UTF-8",null,null)

        // Like the label above, this check ignores case: a type of "Integer" gets the
        // NUMERIC label and shows the answer instead of the options list.
        if (questionDataItem.type.equals("integer", ignoreCase = true)){
            findViewById<MaterialTextView>(R.id.tvSolution).text = questionDataItem.answer
            findViewById<MaterialTextView>(R.id.tvSolution).visibility = View.VISIBLE
        }else{
            findViewById<MaterialTextView>(R.id.tvSolution).visibility = View.GONE

            findViewById<RecyclerView>(R.id.rvQuizOptions).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rvQuizOptions).adapter = QuizOptionsPreviewAdapter(this,questionDataItem.options)
        }
        // With no solution, the description WebView keeps whatever the layout gives it.
        if(questionDataItem.solution != null){
            findViewById<WebView>(R.id.wbAnswerDescription)
                .loadDataWithBaseURL(null,getHtmlString(questionDataItem.solution!!),"text/html; charset=UTF-8",null,null)
        }
    }

    private val detectHtml: DetectHtml by inject()
    /**
     * Wraps the text in a single paragraph element, so "x = 2" becomes "<p>x = 2</p>".
     */
    fun getHtmlString(string: String): String {
        return "<p>$string</p>"
    }

}
