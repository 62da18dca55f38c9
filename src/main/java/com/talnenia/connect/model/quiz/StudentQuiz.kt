package com.talnenia.connect.model.quiz

import com.google.gson.annotations.SerializedName

/** A quiz of one of the student's batches, with its window and length in seconds. */
data class StudentQuiz(
    @SerializedName("_id")
    var id: String? = null,
    var name: String? = null,
    var batchName: String? = null,
    var startDate: String? = null,
    var endDate: String? = null,
    var duration: Long? = null
)
