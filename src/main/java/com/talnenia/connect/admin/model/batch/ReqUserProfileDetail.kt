package com.talnenia.connect.admin.model.batch

/** Asks for one user's profile within the organisation. */
data class ReqUserProfileDetail(
    var userId: String? = null,
    var orgId: String? = null
)
