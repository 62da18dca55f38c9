package com.talnenia.connect.admin.model.store

/** A product the institute adds to its own store. */
data class ReqAddProduct(
    var title: String? = null,
    var price: String? = null,
    var type: String? = null,
    var image: String? = null,
    var orgId: String? = null
)
