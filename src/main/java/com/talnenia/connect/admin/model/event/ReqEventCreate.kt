package com.talnenia.connect.admin.model.event

/** An event of the organisation (schedule in UTC), optionally for some of its batches. */
data class ReqEventCreate(
    var title: String? = null,
    var description: String? = null,
    var scheduleStart: String? = null,
    var scheduleEnd: String? = null,
    var batchIds: List<String>? = null,
    var orgId: String? = null
)
