package com.talnenia.connect.model.marketplace

/** One payment method: its id, its label and the gateway that serves it. */
data class PaymentOption(
    val paymentOption: String? = null,
    val displayString: String? = null,
    val provider: String? = null
)
