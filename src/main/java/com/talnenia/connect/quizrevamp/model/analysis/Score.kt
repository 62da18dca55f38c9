/*
 * Holds a quiz's overall score as Gson reads it from JSON, binding each field to its
 * @SerializedName key as a nullable Int.
 */
package com.talnenia.connect.quizrevamp.model.analysis

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a key missing from the JSON stays null, and callers must check
 * for null instead of assuming zero.
 */
data class Score(
    @SerializedName("marksObtained")
    val marksObtained: Int? = null,
    @SerializedName("correctCount")
    val correctCount: Int? = null,
    @SerializedName("totalTimeTaken")
    val totalTimeTaken: Int? = null,
    @SerializedName("totalMarks")
    val totalMarks: Int? = null,
    @SerializedName("unattemptedCount")
    val unattemptedCount: Int? = null,
    @SerializedName("incorrectCount")
    val incorrectCount: Int? = null
)
