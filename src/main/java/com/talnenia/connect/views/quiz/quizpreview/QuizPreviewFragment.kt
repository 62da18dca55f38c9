package com.talnenia.connect.views.quiz.quizpreview

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.alvalix.talnenia.R

/** Shown for a quiz of a course the user has not bought: the quiz can't be taken yet. */
class QuizPreviewFragment : DialogFragment() {

    companion object {
        fun newInstance(quizId: Long) = QuizPreviewFragment().apply {
            arguments = Bundle().apply { putLong("quiz_id", quizId) }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.quiz_preview_title)
            .setMessage(R.string.quiz_preview_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
