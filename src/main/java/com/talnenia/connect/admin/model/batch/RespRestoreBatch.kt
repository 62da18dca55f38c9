package com.talnenia.connect.admin.model.batch

/** The server's answer to restoring batches. */
data class RespRestoreBatch(
    var message: String? = null
)
