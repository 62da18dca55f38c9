package com.talnenia.connect.admin.model.feedashboard

/** The fee payments of a date range, newest first, and their sum. */
data class RespFetchFeeTransactions(
    var totalAmount: Double? = null,
    var latestTransactions: List<LatestTransaction>? = null
) {
    data class LatestTransaction(
        var _id: String? = null,
        var name: String? = null,
        var amount: Double? = null,
        var paymentMode: String? = null,
        var date: String? = null
    )
}
