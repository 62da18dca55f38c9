package com.talnenia.connect.admin.views.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.utils.events.AdminDeleteEvent
import org.greenrobot.eventbus.EventBus

/** Asks before deleting the chosen item ([type] 4: a document or folder); the answer is an AdminDeleteEvent. */
class DeleteConfirmationFragment(private val type: Int) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_content_delete_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (type == 4) view.findViewById<TextView>(R.id.tvDeleteMessage).setText(R.string.content_delete_document)
        view.findViewById<View>(R.id.btnDelete).setOnClickListener {
            EventBus.getDefault().post(AdminDeleteEvent(true))
            dismiss()
        }
        view.findViewById<View>(R.id.btnCancel).setOnClickListener {
            EventBus.getDefault().post(AdminDeleteEvent(false))
            dismiss()
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
