package com.talnenia.connect.admin.model.batch

/** The server's answer to a profile update. */
data class RespUpdateProfile(
    var message: String? = null
)
