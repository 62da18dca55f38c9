package com.talnenia.connect.model.selfonboarding

/** Whether a phone number belongs to a known user, or must register first. */
data class RespVerifyUser(
    val shouldRegister: Boolean = false,
    val batchId: String? = null
)
