package com.talnenia.connect.admin.views.links.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Adding a link to one batch or, with ACTION_TYPE "ADD_FOR_MULTIPLE_BATCH", to several. */
class AddLinkActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_add_link_title
    override val descriptionRes = R.string.ah_add_link_description
}
