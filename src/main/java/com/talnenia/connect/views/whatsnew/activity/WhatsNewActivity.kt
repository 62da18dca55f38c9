package com.talnenia.connect.views.whatsnew.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** What is new in the app. */
class WhatsNewActivity : SimpleScreenActivity(R.string.whats_new, R.string.whats_new_description)
