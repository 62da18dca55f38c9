package com.talnenia.connect.admin.views.tutorpayment.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** Rewards earned by paying fees on time. */
class RewardActivity : SimpleScreenActivity(R.string.rewards, R.string.rewards_description)
