package com.talnenia.connect.ui.settings

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** The app's settings. */
class SettingsActivity : SimpleScreenActivity(R.string.settings, R.string.settings_description)
