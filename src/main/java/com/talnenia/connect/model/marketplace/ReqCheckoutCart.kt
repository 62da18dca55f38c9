package com.talnenia.connect.model.marketplace

/** Checks the cart out for payment through a gateway order (provider "razorpay" or "easebuzz"). */
data class ReqCheckoutCart(
    val address: Address,
    val orderId: String? = null,
    val provider: String? = null
)
