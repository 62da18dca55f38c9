package com.talnenia.connect.admin.views.events.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Creating an event for the organisation. */
class CreateAdminEventActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_create_event_title
    override val descriptionRes = R.string.ah_create_event_description
}
