package com.talnenia.connect.views.quiz

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.HomeTabFragment

/** The quiz tab of the home screen. */
class QuizNewFragment : HomeTabFragment(R.string.quiz_tab_description)
