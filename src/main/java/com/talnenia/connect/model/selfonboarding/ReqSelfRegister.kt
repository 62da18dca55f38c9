package com.talnenia.connect.model.selfonboarding

/** Self-registration of a new user into a batch of the organisation. */
data class ReqSelfRegister(
    val name: String? = null,
    val batchId: String? = null,
    val organisationId: String? = null,
    val mobile: String? = null,
    val role: String? = null,
    val email: String? = null,
    val extras: Any? = null,
    val isVerified: Boolean = false
)
