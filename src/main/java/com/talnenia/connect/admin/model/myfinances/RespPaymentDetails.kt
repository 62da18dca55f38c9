package com.talnenia.connect.admin.model.myfinances

/** A page of online payments. */
data class RespPaymentDetails(
    var meta: Meta? = null,
    val allPayments: List<AllPayment>? = null
)
