package com.talnenia.connect.model.selfonboarding

/** Where the organisation is. */
data class Location(val city: String? = null, val state: String? = null)
