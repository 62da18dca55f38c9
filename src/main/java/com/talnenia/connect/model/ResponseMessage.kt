package com.talnenia.connect.model

/** A plain server answer carrying only a message. */
data class ResponseMessage(
    var message: String? = null
)
