package com.talnenia.connect.admin.views.leads.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Enquiries from prospective students. */
class LeadsActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_leads_title
    override val descriptionRes = R.string.ah_leads_description
}
