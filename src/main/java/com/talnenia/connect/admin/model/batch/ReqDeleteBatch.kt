package com.talnenia.connect.admin.model.batch

/** Moves a batch to the inactive list. */
data class ReqDeleteBatch(
    var batchId: String? = null,
    var orgId: String? = null
)
