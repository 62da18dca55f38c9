package com.talnenia.connect.admin.views.content.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.model.content.RespFetchVideoBatch
import com.talnenia.connect.admin.views.content.activity.AdminVideoContentActivity
import com.talnenia.connect.utils.events.VideoClassEditEvent
import org.greenrobot.eventbus.EventBus

/** A video class's staff actions: edit it (a VideoClassEditEvent) or delete it after confirmation. */
class VideoClassActionFragment(private val classItem: RespFetchVideoBatch) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(RespFetchVideoBatch())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_video_class_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.tvClassActionName).text = classItem.name
        view.findViewById<View>(R.id.tvClassEdit).setOnClickListener {
            dismiss()
            EventBus.getDefault().post(VideoClassEditEvent(classItem))
        }
        view.findViewById<View>(R.id.tvClassDelete).setOnClickListener {
            dismiss()
            AdminVideoContentActivity.adminVideoContentInterface.onDeleteConfirmation(classItem._id)
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
