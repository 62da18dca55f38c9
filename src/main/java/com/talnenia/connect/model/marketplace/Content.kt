package com.talnenia.connect.model.marketplace

/** One item of a course section: a video, file, quiz, live class or a sub-section of contents. */
data class Content(
    val _id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val contents: List<Content>? = null
)
