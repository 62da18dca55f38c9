package com.talnenia.connect.quizrevamp.create.fragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.quizrevamp.model.preview.DataItem
import com.talnenia.connect.quizrevamp.utils.MarkingSchemeListener
import com.talnenia.connect.quizrevamp.utils.QuizEventListener

/** Asks to confirm; the positive answer calls click(1), the negative click(0). */
class ConfirmationFragment(
    private val message: String,
    private val positiveText: String,
    private val negativeText: String,
    private val listener: EventListeners
) : DialogFragment() {

    /** The system re-creates a shown dialog through this, after the screen turns, say; see onCreate. */
    constructor() : this("", "", "", object : EventListeners {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.AlertDialog)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> listener.click(1) }
            .setNegativeButton(negativeText) { _, _ -> listener.click(0) }
            .create()
}

/** The saved questions as numbers; tapping one reports its position through onItemClick. */
class QuestionNavigationFragment(
    private val activity: Activity,
    private val questions: ArrayList<DataItem>,
    private val listener: QuizEventListener
) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(Activity(), ArrayList(), object : QuizEventListener {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(activity).apply {
            layoutManager = GridLayoutManager(activity, 5)
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                    inflater.inflate(R.layout.quiz_question_number, parent, false)
                ) {}

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as TextView).text = "Q${position + 1}"
                    holder.itemView.setBackgroundResource(R.drawable.button_outline_bg)
                    holder.itemView.setOnClickListener {
                        dismiss()
                        listener.onItemClick(position)
                    }
                }

                override fun getItemCount() = questions.size
            }
        }
}

/** Positive, negative and partial marks, for the next question only or for all the questions that follow. */
class MarkingSchemeBottomSheet(
    private val activity: Activity,
    private val positive: Float,
    private val negative: Float,
    private val partial: Float,
    private val listener: MarkingSchemeListener
) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(Activity(), 0f, 0f, 0f, object : MarkingSchemeListener {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.marking_scheme_sheet, container, false)
        val fields = listOf(R.id.etPositiveMarks, R.id.etNegativeMarks, R.id.etPartialMarks).map { view.findViewById<EditText>(it) }
        listOf(positive, negative, partial).forEachIndexed { i, v -> fields[i].setText(v.toString()) }
        view.findViewById<View>(R.id.btApplyMarks).setOnClickListener {
            val values = fields.map { it.text.toString().toFloatOrNull() }
            if (values.any { it == null }) {
                Toast.makeText(activity, R.string.quiz_enter_marks, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            listener.onSubmit(values[0]!!, values[1]!!, values[2]!!, view.findViewById<CheckBox>(R.id.cbApplyToAll).isChecked)
            dismiss()
        }
        return view
    }
}
