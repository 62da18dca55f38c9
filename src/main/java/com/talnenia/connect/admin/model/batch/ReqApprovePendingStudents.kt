package com.talnenia.connect.admin.model.batch

/** Students of a batch whose join request is approved, rejected or restored. */
data class ReqApprovePendingStudents(
    var batchId: String? = null,
    var studentArray: List<String>? = null,
    var orgId: String? = null
)
