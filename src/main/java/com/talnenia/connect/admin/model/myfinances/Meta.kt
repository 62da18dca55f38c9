package com.talnenia.connect.admin.model.myfinances

/** Paging of a list answer. */
data class Meta(
    var page: Int? = null,
    var totalPages: Int? = null,
    var totalCount: Int? = null
)
