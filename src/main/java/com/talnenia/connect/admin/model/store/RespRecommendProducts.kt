package com.talnenia.connect.admin.model.store

/** The server's answer to a recommendation. */
data class RespRecommendProducts(
    var message: String? = null
)
