package com.talnenia.connect.model.marketplace

/** A page of store products. */
data class RespMarketPlaceProducts(
    val data: List<ProductData>? = null
)
