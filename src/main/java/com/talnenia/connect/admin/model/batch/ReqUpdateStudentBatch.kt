package com.talnenia.connect.admin.model.batch

/** The batches a student should belong to. */
data class ReqUpdateStudentBatch(
    var userId: String? = null,
    var batchIds: List<String>? = null,
    var orgId: String? = null
)
