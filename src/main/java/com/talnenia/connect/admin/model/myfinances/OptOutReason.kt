package com.talnenia.connect.admin.model.myfinances

/** Why the admin declines the instant settlement cycle: the typed text and the chosen reason. */
data class OptOutReason(
    var description: String? = null,
    var reason: String? = null
)
