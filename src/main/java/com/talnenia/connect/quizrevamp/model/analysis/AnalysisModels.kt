package com.talnenia.connect.quizrevamp.model.analysis

/** The attempts of a quiz, newest first. */
data class RespAttemptList(val data: List<Item>? = null) {
    data class Item(
        val id: Long? = null,
        val marksObtained: Float? = null,
        val totalMarks: Float? = null,
        val finished: Boolean? = null,
        val createdAt: String? = null
    )
}
