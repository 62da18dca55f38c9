package com.talnenia.connect.admin.model.batch

/** The server's answer to sending a message. */
data class RespSendMessage(
    var message: String? = null
)
