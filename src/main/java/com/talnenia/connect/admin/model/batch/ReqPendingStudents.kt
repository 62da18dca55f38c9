package com.talnenia.connect.admin.model.batch

/** Asks for a batch's pending or rejected students; one of the two flags is set. */
data class ReqPendingStudents(
    var batchId: String? = null,
    var pendingStudent: Boolean? = null,
    var rejectedStudent: Boolean? = null
)
