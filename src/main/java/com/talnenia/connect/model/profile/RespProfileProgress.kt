package com.talnenia.connect.model.profile

/** How much of the user's profile is filled in, and which details are still missing. */
data class RespProfileProgress(
    var percentage: Int? = null,
    var pending: List<String>? = null
)
