package com.talnenia.connect.admin.model.event

/** An announcement or event posted to batches of the organisation. */
data class ReqEventCreate(
    var title: String? = null,
    var description: String? = null,
    var date: String? = null,
    var batchIds: List<String>? = null,
    var orgId: String? = null
)
