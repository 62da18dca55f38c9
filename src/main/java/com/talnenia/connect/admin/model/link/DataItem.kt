package com.talnenia.connect.admin.model.link

import com.google.gson.annotations.SerializedName

/** A link shared with a batch. */
data class DataItem(
    @SerializedName("_id")
    var id: String? = null,
    var title: String? = null,
    var url: String? = null
)
