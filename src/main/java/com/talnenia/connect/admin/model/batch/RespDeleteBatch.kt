package com.talnenia.connect.admin.model.batch

/** The server's answer to deactivating a batch. */
data class RespDeleteBatch(
    var message: String? = null
)
