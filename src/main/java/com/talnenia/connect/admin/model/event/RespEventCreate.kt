package com.talnenia.connect.admin.model.event

/** The server's answer to posting an announcement. */
data class RespEventCreate(
    var message: String? = null
)
