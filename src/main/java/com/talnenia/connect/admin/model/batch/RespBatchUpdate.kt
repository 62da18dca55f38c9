package com.talnenia.connect.admin.model.batch

/** The server's answer to a batch update. */
data class RespBatchUpdate(
    var message: String? = null
)
