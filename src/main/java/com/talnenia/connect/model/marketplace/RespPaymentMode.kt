package com.talnenia.connect.model.marketplace

/** A gateway order made for a payment: the provider, method and amount, its key and the order or transaction id. */
data class RespPaymentMode(
    val message: PaymentMode = PaymentMode()
) {
    data class PaymentMode(
        val provider: String? = null,
        val paymentOption: String? = null,
        val amount: Double = 0.0,
        val pgKey: String? = null,
        val orderId: String? = null,
        val transactionId: String? = null
    )
}
