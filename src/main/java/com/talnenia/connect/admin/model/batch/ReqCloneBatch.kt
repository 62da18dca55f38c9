package com.talnenia.connect.admin.model.batch

/** Copies a batch under a new name. */
data class ReqCloneBatch(
    var batchId: String,
    var name: String,
    var orgId: String
)
