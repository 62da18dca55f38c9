package com.talnenia.connect.quizrevamp.student.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.quizrevamp.model.preview.QuestionData
import com.talnenia.connect.quizrevamp.model.preview.QuestionHolder
import com.talnenia.connect.quizrevamp.student.adapter.QuizSectionsAdapter
import com.talnenia.connect.quizrevamp.utils.QuizEventListener

/** The quiz's questions by section; tapping a number goes to that question. */
class QuizNavigationBottomSheet(
    private val activity: Activity,
    private val isPreview: Boolean,
    private val questionsList: ArrayList<QuestionData>,
    private val sectionsList: ArrayList<Long>,
    private val sectionMap: HashMap<Long, QuestionHolder>,
    private val answeredQuestionsMap: HashMap<Int, Int>,
    private val listener: QuizEventListener
) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(Activity(), false, ArrayList(), ArrayList(), HashMap(), HashMap(), object : QuizEventListener {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = QuizSectionsAdapter(activity, questionsList, sectionsList, sectionMap, answeredQuestionsMap,
                object : QuizEventListener {
                    override fun click(pos: Int) {
                        dismiss()
                        listener.click(pos)
                    }
                })
        }
}

/** Asks to end the quiz, telling how many answers are still to be sent; yes calls the listener. */
class QuizSummaryBottomSheet(
    private val activity: Activity,
    private val message: String,
    private val attemptId: Long,
    private val offlineCount: Int,
    private val yes: String,
    private val no: String,
    private val listener: QuizEventListener
) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(Activity(), "", 0L, 0, "", "", object : QuizEventListener {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.quiz_summary_sheet, container, false)
        view.findViewById<TextView>(R.id.tvSummaryMessage).text = message
        view.findViewById<TextView>(R.id.tvSummaryOffline).apply {
            text = activity.getString(R.string.quiz_unsent_answers, offlineCount)
            visibility = if (offlineCount > 0) View.VISIBLE else View.GONE
        }
        view.findViewById<TextView>(R.id.btSummaryYes).apply {
            text = yes
            setOnClickListener {
                dismiss()
                listener.click(1)
            }
        }
        view.findViewById<TextView>(R.id.btSummaryNo).apply {
            text = no
            setOnClickListener { dismiss() }
        }
        return view
    }
}
