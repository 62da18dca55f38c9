package com.talnenia.connect.model.marketplace

import java.io.Serializable

/** How many videos, files, live classes, quizzes and sections a course holds. */
data class Summary(
    val videos: Int? = null,
    val files: Int? = null,
    val liveClasses: Int? = null,
    val quizzes: Int? = null,
    val sections: Int? = null
) : Serializable
