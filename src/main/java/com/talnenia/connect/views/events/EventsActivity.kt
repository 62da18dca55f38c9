package com.talnenia.connect.views.events

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** Events the institute announced. */
class EventsActivity : SimpleScreenActivity(R.string.events, R.string.events_description)
