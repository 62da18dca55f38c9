package com.talnenia.connect.admin.views.golive.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Scheduling a live lecture. */
class ZoomLectureCreateActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_go_live_title
    override val descriptionRes = R.string.ah_go_live_description
}
