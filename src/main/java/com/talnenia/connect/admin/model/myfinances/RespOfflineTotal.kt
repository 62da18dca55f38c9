package com.talnenia.connect.admin.model.myfinances

/** The sum of the offline payments in a date range. */
data class RespOfflineTotal(
    var totalAmount: Double = 0.0
)
