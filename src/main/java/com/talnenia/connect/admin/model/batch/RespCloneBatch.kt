package com.talnenia.connect.admin.model.batch

/** The server's answer to copying a batch. */
data class RespCloneBatch(
    var message: String? = null,
    var batchId: String? = null
)
