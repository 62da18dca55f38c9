package com.talnenia.connect.model.marketplace

/** Answer of adding to the cart; source is how the user added ("add_to_cart" or "buy_now"). */
data class RespAddToCart(
    val message: String? = null,
    var source: String? = null
)
