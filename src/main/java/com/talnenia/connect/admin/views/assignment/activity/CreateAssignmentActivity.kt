package com.talnenia.connect.admin.views.assignment.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Creating homework for a batch. */
class CreateAssignmentActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_create_homework_title
    override val descriptionRes = R.string.ah_create_homework_description
}
