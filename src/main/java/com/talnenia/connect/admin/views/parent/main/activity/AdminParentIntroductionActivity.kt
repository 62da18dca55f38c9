package com.talnenia.connect.admin.views.parent.main.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Introduces the parent portal before it is set up. */
class AdminParentIntroductionActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_parent_portal_title
    override val descriptionRes = R.string.ah_parent_portal_intro
}
