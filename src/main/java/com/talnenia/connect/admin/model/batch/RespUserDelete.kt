package com.talnenia.connect.admin.model.batch

/** The server's answer to removing a user. */
data class RespUserDelete(
    var message: String? = null
)
