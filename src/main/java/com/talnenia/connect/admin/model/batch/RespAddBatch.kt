package com.talnenia.connect.admin.model.batch

/** The server's answer to adding a batch. */
data class RespAddBatch(
    var message: String? = null,
    var batchId: String? = null
)
