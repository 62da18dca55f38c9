/*
 * Stores a marking scheme picked in a dialog on the owning AddQuizQuestionsActivity. When
 * markingFlag is true the three values go into markingScheme, otherwise into tempMarkingScheme.
 * Either way the tvMarks label is redrawn from the scheme just written, tempMarking is set to the
 * inverse of the flag, and a confirmation toast is shown.
 */
package com.talnenia.connect.quizrevamp.create.activity

import android.widget.Toast
import com.alvalix.talnenia.R
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.quizrevamp.utils.MarkingSchemeListener

class MarkingSchemeDialogListener(private val activity: AddQuizQuestionsActivity) :
    MarkingSchemeListener {
    override fun click(positive: Float, negative: Float, partial: Float, markingFlag: Boolean) {
        if (markingFlag) {
            activity.markingScheme.positive = positive
            activity.markingScheme.negative = negative
            activity.markingScheme.partial = partial
            // Floats concatenate with a decimal part, so positive 4, negative -1 and partial 0.5
            // display as "+4.0; -1.0; 0.5".
            activity.findViewById<MaterialTextView>(R.id.tvMarks).text =
                "+" + activity.markingScheme.positive + "; " + activity.markingScheme.negative + "; " + activity.markingScheme.partial
            // This branch runs only when markingFlag is true, so tempMarking ends false here; the
            // else branch leaves it true.
            activity.tempMarking = !markingFlag
        } else {
            activity.tempMarkingScheme.positive = positive
            activity.tempMarkingScheme.negative = negative
            activity.tempMarkingScheme.partial = partial
            activity.findViewById<MaterialTextView>(R.id.tvMarks).text =
                "+" + activity.tempMarkingScheme.positive + "; " + activity.tempMarkingScheme.negative + "; " + activity.tempMarkingScheme.partial
            activity.tempMarking = !markingFlag
        }

        Toast.makeText(
            activity,
            "Marking scheme added successfully",
            Toast.LENGTH_SHORT
        ).show()
    }
}
