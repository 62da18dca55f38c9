package com.talnenia.connect.data.model.courses

import com.google.gson.annotations.SerializedName

/** A subject of a course. */
data class Subject(
    @SerializedName("_id")
    var id: String? = null,
    var name: String? = null,
    var courseId: String? = null
)
