package com.talnenia.connect.admin.model.batch

/** Batches with pending join requests and how many each has. */
data class RespPendingBatches(
    var batches: List<PendingBatch>? = null
) {
    data class PendingBatch(
        var _id: String? = null,
        var name: String? = null,
        var pendingCount: Int? = null
    )
}
