/*
 * Shows a bottom sheet where the user picks one of five radio reasons and may type text, then
 * reports the outcome through QuizEventListeners.click(text, no, position). The position argument
 * says what happened: 0 when the sheet is cancelled, 1 for go back and 2 for confirm. The chosen
 * reason lives in a local variable that both the radio and confirm listeners capture. Confirm is
 * refused with a toast until a reason is checked.
 */
package com.talnenia.connect.admin.views.main.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ReasonDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.App
import com.talnenia.connect.admin.utility.QuizEventListeners

class ReasonDialog(
    val ctx: Context,
    val mListener: QuizEventListeners
) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(App.appContext, object : QuizEventListeners {
        override fun click(text: String, no: Int, position: Int) {}
    })

    var binding: ReasonDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ReasonDialogBinding.inflate(layoutInflater, container, false)

        // -1 means no reason is picked yet, and the value starts again at -1 each time the view is
        // created.
        var reason = -1

        binding?.goBack?.setOnClickListener {
            // This only reports position 1 to the listener and does not dismiss the sheet itself.
            mListener.click("", 0, 1)
        }
        binding?.confirm?.setOnClickListener {
            if (reason != -1) {
                // For example, checking reasonThree and typing "late" sends ("late", 3, 2).
                mListener.click(binding?.etReason?.text.toString(), reason, 2)
            } else {
                showToast()
            }
        }

        // The checked id is compared with each button's id, and an id that matches none leaves
        // reason unchanged.
        binding?.radioGroup?.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                binding?.reasonOne?.id -> reason = 1
                binding?.reasonTwo?.id -> reason = 2
                binding?.reasonThree?.id -> reason = 3
                binding?.reasonFour?.id -> reason = 4
                binding?.reasonFive?.id -> reason = 5
            }
        }
        return binding?.root
    }

    private fun showToast() {
        Toast.makeText(context, "Please select an reason", Toast.LENGTH_LONG).show()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Tapping outside the sheet or pressing back reports an empty text with reason 0 and
        // position 0.
        mListener.click("", 0, 0)
    }
}
