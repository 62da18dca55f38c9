package com.talnenia.connect.model.marketplace

/** Asks for a gateway order to pay [amount] with the chosen payment option. */
data class GetPaymentReq(
    val amount: Double,
    val source: String,
    val orgId: String,
    val paymentOption: String,
    val store: StoreObject
)
