package com.talnenia.connect.admin.model.batch

/** New details of an existing batch. */
data class ReqBatchUpdate(
    var batchId: String? = null,
    var name: String? = null,
    var courseOffered: List<String>? = null,
    var orgId: String? = null
)
