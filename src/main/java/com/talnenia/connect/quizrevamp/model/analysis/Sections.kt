/*
 * Holds one section's results as Gson reads them from JSON. Unlike Score, it keeps marks as Float,
 * while counts and time stay Int.
 */
package com.talnenia.connect.quizrevamp.model.analysis

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java serialization. Every field is nullable
 * and defaults to null when its key is missing.
 */
data class Sections(
    @SerializedName("correctCount")
    val correctCount: Int? = null,
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("incorrectCount")
    val incorrectCount: Int? = null,
    @SerializedName("marksObtained")
    val marksObtained: Float? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("totalMarks")
    val totalMarks: Float? = null,
    @SerializedName("totalTimeTaken")
    val totalTimeTaken: Int? = null,
    @SerializedName("unattemptedCount")
    val unattemptedCount: Int? = null
): Serializable
