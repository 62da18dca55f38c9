package com.talnenia.connect.data.model.bookmark

import com.google.gson.annotations.SerializedName

/** One item the user bookmarked. */
data class Bookmark(
    @SerializedName("_id")
    var id: String? = null,
    var category: String? = null,
    var title: String? = null,
    var itemId: String? = null,
    var createdAt: String? = null
)
