/*
 * Shows a bottom sheet that reports the user's choice to mListener as a number. The settle-now
 * button reports 1, and the cancel button, a back press or an outside tap reports 0.
 */
package com.talnenia.connect.admin.views.main.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.SettlementCycleDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.App
import com.talnenia.connect.admin.utility.EventListeners

class ChangeSettlementCycleDialog(val ctx: Context, val mListener: EventListeners) :
    BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(App.appContext, object : EventListeners {})

    var binding: SettlementCycleDialogBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
        // This is set here, before the dialog is built, so the BottomSheetDialog style is applied.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettlementCycleDialogBinding.inflate(layoutInflater, container, false)
        binding?.settleNow?.setOnClickListener {
            // The sheet stays open after reporting 1; only the cancel button dismisses it here.
            mListener.click(1)
        }
        binding?.cancel?.setOnClickListener {
            mListener.click(0)
            dismiss()
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // onCancel runs when the sheet is cancelled, not when dismiss() is called, so the cancel
        // button's own dismiss does not report 0 a second time.
        mListener.click(0)
    }

}
