package com.talnenia.connect.model.marketplace

/** Products to add to or remove from the cart, by id. */
data class ReqAddToCart(
    val products: List<String>
)
