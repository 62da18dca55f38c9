package com.talnenia.connect.admin.model.content

import com.google.gson.annotations.SerializedName

/** A video class of a batch, as staff list it: name, description and its number of sections. */
data class RespFetchVideoBatch(
    @SerializedName("_id")
    var id: String = "",
    var name: String? = null,
    var description: String? = null,
    var sections: Int = 0
)
