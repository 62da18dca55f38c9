package com.talnenia.connect.model.dashboard

/** Whether the user signed up with an e-mail address and whether that address is verified. */
data class RespVerifyEmailExistence(
    var registeredViaEmail: Boolean? = null,
    var emailVerified: Boolean? = null,
    var email: String? = null
)
