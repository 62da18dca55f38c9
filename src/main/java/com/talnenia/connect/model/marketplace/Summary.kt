package com.talnenia.connect.model.marketplace

import java.io.Serializable

/** How many videos, files, live classes and quizzes a course holds. */
data class Summary(
    val videos: Int? = null,
    val files: Int? = null,
    val liveClasses: Int? = null,
    val quizzes: Int? = null
) : Serializable
