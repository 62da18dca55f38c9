package com.talnenia.connect.admin.views.content.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Adding a video to the content library. */
class SelectionActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_add_video_title
    override val descriptionRes = R.string.ah_add_video_description
}
