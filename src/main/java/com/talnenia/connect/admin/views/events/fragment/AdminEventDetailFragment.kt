package com.talnenia.connect.admin.views.events.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.model.event.RespViewEvents
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.events.activity.AdminEventsActivity
import com.talnenia.connect.admin.views.events.viewmodel.EventsViewModel
import com.talnenia.connect.utils.TimeUtility
import org.koin.android.ext.android.inject

class AdminEventDetailFragment(
    val detail: RespViewEvents,
    val mListener: EventListeners
) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(RespViewEvents(), object : EventListeners {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun getTheme() = R.style.BottomSheetDialogTheme

    private val eventsViewModel by inject<EventsViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_admin_event_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.tvEventName).text = detail.title

        // Both schedule fields must be non-null, or the !! throws. Each is converted from UTC to
        // local time before display.
        view.findViewById<TextView>(R.id.tvEventDuration).text = "From ${TimeUtility.getLocalFromUTC(detail.scheduleStart!!)} To ${TimeUtility.getLocalFromUTC(detail.scheduleEnd!!)}"

        view.findViewById<TextView>(R.id.tvEventDetail).text = detail.description

        // A null descriptionLink counts as blank. The faculty header and URL are only ever made
        // visible here; otherwise they stay as the layout sets them.
        if (!detail.descriptionLink?.forFaculty.isNullOrBlank()) {
            view.findViewById<TextView>(R.id.tvFacultyJoinUrlHeader).isVisible = true
            view.findViewById<TextView>(R.id.tvFacultyJoinUrl).isVisible = true
            view.findViewById<TextView>(R.id.tvFacultyJoinUrl).text = detail.descriptionLink?.forFaculty
        }

        // The delete is requested first, then the listener gets 1, then the sheet is dismissed.
        // _id must be non-null. It goes through the events screen's view model, which reloads the
        // list once the server confirms the delete.
        view.findViewById<TextView>(R.id.tvEventDelete).setOnClickListener {
            (requireActivity() as AdminEventsActivity).eventsViewModel.deleteEvents(detail._id!!)
            mListener.click(1)
            dismiss()
        }

        view.findViewById<ImageView>(R.id.imgClose).setOnClickListener { dismiss() }
    }
}
