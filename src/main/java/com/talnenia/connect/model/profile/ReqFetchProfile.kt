package com.talnenia.connect.model.profile

/** Asks for the user's profile summary in an organisation. */
data class ReqFetchProfile(
    var orgId: String? = null
)
