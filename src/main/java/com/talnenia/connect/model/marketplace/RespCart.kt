package com.talnenia.connect.model.marketplace

/** The user's store cart (also the answer of a checkout). */
data class RespCart(
    var data: CartData = CartData()
)
