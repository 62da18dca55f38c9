package com.talnenia.connect.admin.views.content.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.utils.events.FolderDeleteEvent
import org.greenrobot.eventbus.EventBus

/** Asks before deleting a folder or a video class; Delete posts a FolderDeleteEvent with its id. */
class ContentDeleteConfirmationFragment(private val folderId: String) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this("")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_content_delete_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btnDelete).setOnClickListener {
            EventBus.getDefault().post(FolderDeleteEvent(folderId))
            dismiss()
        }
        view.findViewById<View>(R.id.btnCancel).setOnClickListener { dismiss() }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
