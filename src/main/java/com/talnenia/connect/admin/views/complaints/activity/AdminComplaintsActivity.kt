package com.talnenia.connect.admin.views.complaints.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Complaints raised by students and parents. */
class AdminComplaintsActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_complaints_title
    override val descriptionRes = R.string.ah_complaints_description
}
