package com.talnenia.connect.admin.views.feesrevamp.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.views.homepage.SimpleScreenActivity

/** Setting up a fee, opened from a batch's Fees option. */
class CreateFeeActivity : SimpleScreenActivity(R.string.bm_fees, R.string.bm_fees_description)
