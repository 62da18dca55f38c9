package com.talnenia.connect.model.marketplace

/** Answer of the payment-methods lookup. */
data class RespPaymentMethods(
    val message: Message? = null
)
