package com.talnenia.connect.admin.model.myfinances

/** One payment included in a settlement. */
data class SettlementTransactionDetailsItem(
    var transactionId: String? = null,
    var amount: Double? = null,
    var paymentType: String? = null,
    var items: List<PaymentItem?>? = null
)
