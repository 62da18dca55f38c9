package com.talnenia.connect.admin.model.store

/** Products recommended to the students of the given batches. */
data class ReqRecommendProducts(
    var batches: List<String>? = null,
    var orgId: String? = null,
    var products: List<String>? = null
)
