package com.talnenia.connect.admin.model.batch

/** Asks for the members of a batch. */
data class ReqStudentsInBatch(
    var batchId: String
)
