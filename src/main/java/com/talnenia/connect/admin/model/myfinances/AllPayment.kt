package com.talnenia.connect.admin.model.myfinances

import java.io.Serializable

/** One online payment received by the organisation. */
data class AllPayment(
    var name: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var amount: Double? = null,
    var paymentType: String? = null,
    var paymentMode: String? = null,
    var status: String? = null,
    var transactionDate: String? = null,
    var referenceId: String? = null,
    var upiId: String? = null,
    var items: List<PaymentItem?>? = null
) : Serializable
