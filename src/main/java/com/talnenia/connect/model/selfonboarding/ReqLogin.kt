package com.talnenia.connect.model.selfonboarding

/** A login: the user's id (email or phone), the password or OTP, and the mode. */
data class ReqLogin(
    val id: String,
    val secret: String,
    val mode: String
)
