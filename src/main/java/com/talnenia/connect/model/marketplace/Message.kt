package com.talnenia.connect.model.marketplace

/** The payment methods on offer for an amount; a method is null when it is not offered. */
data class Message(
    val card: PaymentOption? = null,
    val upi: PaymentOption? = null,
    val payLater: PaymentOption? = null,
    val netBanking: PaymentOption? = null,
    val wallet: PaymentOption? = null,
    val emi: PaymentOption? = null
)
