package com.talnenia.connect.admin.model.attendance

/** Asks for every batch of an organisation. */
data class ReqOrgBatches(
    var orgId: String? = null
)
