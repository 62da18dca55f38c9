/*
 * Lists the institute's events from EventsViewModel; each row shows the title and its start time
 * converted from UTC to local time, or a blank line when there is no start. The observers are
 * attached before getAllEvents is called. A tap opens the event's student link in the browser, or
 * shows an invalid-link error when that link is null or blank.
 */
package com.talnenia.connect.views.events

import android.os.Bundle
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.events.viewmodel.EventsViewModel
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.SimpleScreenActivity
import org.koin.android.ext.android.inject

/** Events the institute announced; tapping one opens its link for students. */
class EventsActivity : SimpleScreenActivity(R.string.events, R.string.events_description) {

    private val eventsViewModel: EventsViewModel by inject()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventsViewModel.eventList().observe(this) { events ->
            showRows(events.map { it.title.orEmpty() to (it.scheduleStart?.let { s -> TimeUtility.getLocalFromUTC(s) } ?: "") }) { i ->
                val link = events[i].descriptionLink?.forStudent
                if (link.isNullOrBlank()) utils.showError(getString(R.string.live_class_invalid_link)) else utils.openInBrowser(link)
            }
        }
        eventsViewModel.eventError().observe(this) { utils.showError(it) }
        eventsViewModel.getAllEvents()
    }
}
