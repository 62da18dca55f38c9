package com.talnenia.connect.data.model.user

import com.google.gson.annotations.SerializedName

/** A batch the user belongs to. */
data class Batche(
    @SerializedName("_id")
    var id: String = "",
    var name: String = ""
)
