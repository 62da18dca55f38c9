package com.talnenia.connect.data.model.analysis

import com.google.gson.annotations.SerializedName

/** A chapter of a subject. */
data class Chapters(
    @SerializedName("_id")
    var id: String = "",
    var name: String = ""
)
