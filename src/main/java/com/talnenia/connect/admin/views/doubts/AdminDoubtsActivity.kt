package com.talnenia.connect.admin.views.doubts

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Students' doubts for the faculty to answer. */
class AdminDoubtsActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_doubts_title
    override val descriptionRes = R.string.ah_doubts_description
}
