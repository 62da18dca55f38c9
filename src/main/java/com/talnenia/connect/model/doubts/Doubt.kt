/*
 * Gson models of a doubt. The JSON key _id maps to id, and answers defaults to an empty list when
 * built in Kotlin.
 */
package com.talnenia.connect.model.doubts

import com.google.gson.annotations.SerializedName

/** A student's doubt and the answers given to it. */
data class Doubt(
    @SerializedName("_id")
    var id: String = "",
    var userName: String? = null,
    var subject: String? = null,
    var question: String? = null,
    var image: String? = null,
    var answers: List<DoubtAnswer> = emptyList()
)

/**
 * One answer to a doubt; every field may be missing.
 */
data class DoubtAnswer(
    var solution: String? = null,
    var image: String? = null,
    var byName: String? = null
)
