package com.talnenia.connect.admin.views.pendingrequest.activity

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.main.activity.AdminFeatureActivity

/** Students' and parents' requests to join, waiting for approval. */
class StudentPendingRequestsActivity : AdminFeatureActivity() {
    override val titleRes = R.string.ah_pending_requests_title
    override val descriptionRes = R.string.ah_pending_requests_description
}
