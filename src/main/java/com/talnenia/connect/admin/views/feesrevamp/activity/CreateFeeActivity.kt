package com.talnenia.connect.admin.views.feesrevamp.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Setting up a fee, opened from a batch's Fees option. */
class CreateFeeActivity : AdminFeatureActivity() {
    override val titleRes = R.string.bm_fees
    override val descriptionRes = R.string.bm_fees_description
}
