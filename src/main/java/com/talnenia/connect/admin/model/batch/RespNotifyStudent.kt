package com.talnenia.connect.admin.model.batch

/** The server's answer to sending a notification. */
data class RespNotifyStudent(
    var message: String? = null
)
