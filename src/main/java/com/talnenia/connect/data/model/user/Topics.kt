/*
 * Gson model splitting topics into strong and weak lists of untyped elements, both empty by
 * default.
 */
package com.talnenia.connect.data.model.user

import com.google.gson.annotations.SerializedName

data class Topics(
    @SerializedName("strongTopics")
    val strongTopics: List<Any> = listOf(),
    @SerializedName("weakTopics")
    val weakTopics: List<Any> = listOf()
)
