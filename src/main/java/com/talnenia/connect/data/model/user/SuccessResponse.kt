package com.talnenia.connect.data.model.user

/** The server's acknowledgement of an update. */
data class SuccessResponse(
    var success: Boolean? = null,
    var message: String? = null
)
