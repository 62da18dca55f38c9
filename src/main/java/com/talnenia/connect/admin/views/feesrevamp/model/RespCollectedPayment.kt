package com.talnenia.connect.admin.views.feesrevamp.model

/** The My Finance summary for a date range: totals, unsettled amount and splits by type and mode. */
data class RespCollectedPayment(
    var total: Total = Total(),
    var unSettledAmount: Double = 0.0,
    var settlementCycle: SettlementCycle? = null,
    var paymentsByMode: List<PaymentsByMode> = emptyList(),
    var paymentsByType: List<PaymentsByType> = emptyList()
) {
    data class Total(
        var totalAmount: Figure = Figure(),
        var transactionCount: Figure = Figure(),
        var trending: Trending? = null
    )

    /** A figure with its change against the previous period, in percent. */
    data class Figure(
        var value: Double = 0.0,
        var differencePercent: Double = 0.0
    )

    /** The product line that grew most. */
    data class Trending(
        var name: String? = null,
        var differencePercent: Double = 0.0
    )

    data class SettlementCycle(
        var status: String? = null,
        var fee: Double? = null
    )

    /** Share of payments made with one payment mode, in percent. */
    data class PaymentsByMode(
        var paymentMode: String? = null,
        var count: Double = 0.0
    )

    data class PaymentsByType(
        var paymentType: String? = null,
        var amount: Double = 0.0
    )
}
