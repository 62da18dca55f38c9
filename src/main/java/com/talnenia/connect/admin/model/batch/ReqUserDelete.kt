package com.talnenia.connect.admin.model.batch

/** Removes a user from the organisation. */
data class ReqUserDelete(
    var userId: String? = null,
    var orgId: String? = null
)
