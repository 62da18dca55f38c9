/*
 * Handles taps on the events list: it opens AdminEventDetailFragment for the tapped event and
 * hands it a listener that refetches all events through the activity's EventsViewModel.
 */
package com.talnenia.connect.admin.views.events.activity

import com.talnenia.connect.admin.model.event.RespViewEvents
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.events.fragment.AdminEventDetailFragment

/** Opens the tapped event's details; after a delete there, reloads the list. */
class SetRvEventListeners(
    private val list: MutableList<RespViewEvents>,
    private val activity: AdminEventsActivity
) : EventListeners {
    override fun click(pos: Int) {
        // A position outside the list, such as -1 while rows change, does nothing.
        val event = list.getOrNull(pos) ?: return
        AdminEventDetailFragment(event, object : EventListeners {
            // The position is ignored; any callback from the detail fragment triggers a full
            // refetch.
            override fun click(pos: Int) {
                activity.eventsViewModel.getAllEvents()
            }
        }).show(activity.supportFragmentManager, "event detail")
    }
}
