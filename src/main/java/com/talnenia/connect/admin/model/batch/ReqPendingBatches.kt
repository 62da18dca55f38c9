package com.talnenia.connect.admin.model.batch

/** Asks for the organisation's batches that have pending join requests. */
data class ReqPendingBatches(
    var orgId: String? = null
)
