package com.talnenia.connect.admin.views.main.activity

import com.alvalix.talnenia.R

/** The admin's profile screen. */
class ProfileDetailsActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_profile_title
    override val descriptionRes = R.string.ah_profile_description
}
