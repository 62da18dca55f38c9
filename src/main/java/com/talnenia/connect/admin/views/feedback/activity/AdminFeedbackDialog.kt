/*
 * A DialogFragment that builds one label and one answer box per survey question at runtime. It
 * collects the trimmed answers keyed by question id and submits them as a ReqSubmitSurvey through
 * FeedbackViewModel. Submit disables its button until the outcome: success closes the dialog and
 * an error enables the button again. The context and survey come in through the constructor, not
 * an arguments bundle.
 */
package com.talnenia.connect.admin.views.feedback.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.App
import com.talnenia.connect.admin.model.feedback.ReqSubmitSurvey
import com.talnenia.connect.admin.model.feedback.RespSurveyQuestion
import com.talnenia.connect.admin.views.feedback.viewmodel.FeedbackViewModel
import org.koin.android.ext.android.inject

/** Shows the survey's questions, each with an answer box, and sends the answers. */
class AdminFeedbackDialog(private val mContext: Context, private val feedbackQuestion: RespSurveyQuestion) : DialogFragment() {

    /** The system re-creates a shown dialog through this, after the screen turns, say; see onCreate. */
    constructor() : this(App.appContext, RespSurveyQuestion())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    private val feedbackViewModel: FeedbackViewModel by inject()
    /**
     * A LinkedHashMap keeps the questions' order. A question without an id is keyed by its index,
     * so the second one gets "1". Two questions with the same id share one key, and only the later
     * box's answer is sent.
     */
    private val answerBoxes = LinkedHashMap<String, EditText>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_admin_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvFeedbackTitle).text =
            feedbackQuestion.data.title ?: getString(R.string.feedback)
        val container = view.findViewById<LinearLayout>(R.id.llFeedbackQuestions)
        // A null question list gives a dialog with only the title and buttons.
        feedbackQuestion.data.surveyquestions.orEmpty().forEachIndexed { index, question ->
            container.addView(TextView(mContext).apply { text = question.question })
            val answer = EditText(mContext)
            container.addView(answer)
            answerBoxes[question.id ?: index.toString()] = answer
        }
        val submit = view.findViewById<Button>(R.id.btSubmitFeedback)
        submit.setOnClickListener {
            // Disabled so repeated taps cannot send again while the request runs; the
            // feedbackError observer turns it back on.
            submit.isEnabled = false
            val answers = HashMap<String, String>()
            // Every box is sent, so an unanswered question goes out as "".
            answerBoxes.forEach { (id, box) -> answers[id] = box.text.toString().trim() }
            feedbackViewModel.submitSurveyAnswers(
                ReqSubmitSurvey(feedbackQuestion.data.id, Prefs.getString("my_organization", ""), answers)
            )
        }
        view.findViewById<Button>(R.id.btFeedbackLater).setOnClickListener { dismiss() }
        // Any submitted response closes the dialog; its message is not shown.
        feedbackViewModel.surveySubmitted().observe(viewLifecycleOwner) { dismiss() }
        feedbackViewModel.feedbackError.observe(viewLifecycleOwner) { submit.isEnabled = true }
    }
}
