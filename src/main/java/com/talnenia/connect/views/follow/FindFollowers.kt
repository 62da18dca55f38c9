package com.talnenia.connect.views.follow

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** Finds classmates to follow. */
class FindFollowers : SimpleScreenActivity(R.string.find_friends, R.string.find_friends_description)
