package com.talnenia.connect.model.selfonboarding

/** Where the organisation is, and how to reach its help desk. */
data class Location(
    val city: String? = null,
    val state: String? = null,
    val phone: String? = null,
    val email: String? = null
)
