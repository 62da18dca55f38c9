package com.talnenia.connect.admin.model.myfinances

import java.io.Serializable

/** One settlement of collected payments to the organisation's bank account. */
data class Settlement(
    var settlementId: String? = null,
    var settlementDate: String? = null,
    var settlementStatus: String? = null,
    var amount: Double? = null,
    var fee: Double? = null,
    var tax: Double? = null
) : Serializable
