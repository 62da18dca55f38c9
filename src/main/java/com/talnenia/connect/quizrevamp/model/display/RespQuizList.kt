/*
 * Gson response wrapper pairing an optional list of DataItem entries with an optional message
 * string.
 */
package com.talnenia.connect.quizrevamp.model.display

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RespQuizList(
    @SerializedName("data")
    val data: List<DataItem?>? = null,
    @SerializedName("message")
    val message: String? = null
) : Serializable
