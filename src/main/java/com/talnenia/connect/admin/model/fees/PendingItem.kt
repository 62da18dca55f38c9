package com.talnenia.connect.admin.model.fees

/** A student's unpaid instalment: [amount] is what is still due, by [paymentDate]. */
data class PendingItem(
    var id: String? = null,
    var name: String? = null,
    var amount: Double? = null,
    var paymentDate: String? = null,
    var description: String? = null
)
