package com.talnenia.connect.data.model.bookmark

/** How many bookmarks the user has in one category. */
data class BookmarkCount(
    var category: String? = null,
    var count: Int? = null
)
