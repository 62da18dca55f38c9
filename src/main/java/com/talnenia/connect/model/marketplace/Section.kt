package com.talnenia.connect.model.marketplace

/** A section of a course and the contents it holds. */
data class Section(
    val _id: String? = null,
    val contents: List<Content>? = null,
    val name: String? = null
)
