package com.talnenia.connect.data.model.user

/** The server's answer to a completed profile. */
data class RespCompleteUserProfile(
    var message: String? = null,
    var profile: Profile? = null
)
