package com.talnenia.connect.model.selfonboarding

/** The organisation's public store settings. */
data class Store(
    val isPublic: Boolean? = null,
    val theme: String? = null
)
