package com.talnenia.connect.admin.model.store

/** Asks for the store's products as an institute sees them. */
data class ReqAdminProducts(
    var orgId: String? = null,
    var page: Int? = null,
    var search: String? = null
)
