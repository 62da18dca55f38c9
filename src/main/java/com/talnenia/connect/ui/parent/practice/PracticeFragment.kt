package com.talnenia.connect.ui.parent.practice

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.HomeTabFragment

/** The practice tab of the home screen. */
class PracticeFragment : HomeTabFragment(R.string.practice_tab_description)
