package com.talnenia.connect.firebase

/** The server's answer to an endpoint called from a notification action. */
data class RespCallEndpoint(
    var message: String? = null
)
