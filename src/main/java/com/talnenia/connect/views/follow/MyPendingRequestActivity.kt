package com.talnenia.connect.views.follow

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** Follow requests and challenges sent to the student. */
class MyPendingRequestActivity : SimpleScreenActivity(R.string.follow_requests, R.string.follow_requests_description)
