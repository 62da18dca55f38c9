package com.talnenia.connect.admin.views.feesrevamp.model

/** An instalment: the amount per student and how many owe it; the total and its due date. */
data class RespFeeSummary(
    var fees: Fees = Fees(),
    var total: Total = Total()
) {
    data class Fees(var installmentAmount: Double = 0.0, var studentCount: Int = 0)

    data class Total(var amount: Double = 0.0, var date: String = "")
}
