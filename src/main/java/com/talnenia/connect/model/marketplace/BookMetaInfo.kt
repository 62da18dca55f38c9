package com.talnenia.connect.model.marketplace

/** One publication detail of a book, e.g. "Pages": "320". */
data class BookMetaInfo(
    val key: String? = null,
    val value: String? = null
)
