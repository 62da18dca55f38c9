package com.talnenia.connect.model.publicstore

/** A store product category. */
data class RespCategories(
    var _id: String? = null,
    var name: String? = null
)
