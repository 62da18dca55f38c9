package com.talnenia.connect.admin.model.content

/** A batch in the content library summary, with how much content it holds. */
data class DataItem(
    var _id: String? = null,
    var name: String? = null,
    var videos: Int? = null,
    var documents: Int? = null,
    var links: Int? = null
)
