package com.talnenia.connect.admin.model.fees

/** The amount still due and the number of unpaid instalments. */
data class RespPendingFeesTotal(
    var totalAmount: Double? = null,
    var transactionCount: Int? = null
)
