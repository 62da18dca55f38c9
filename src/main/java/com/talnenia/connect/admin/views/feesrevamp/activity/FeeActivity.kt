package com.talnenia.connect.admin.views.feesrevamp.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Fee management of the organisation's batches. */
class FeeActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_fees_title
    override val descriptionRes = R.string.ah_fees_description
}
