package com.talnenia.parentmodule.model.fee

/** One fee of the student: what it is for, the amount and when it is due or was paid. */
data class RespFetchStudentFee(
    var _id: String? = null,
    var description: String? = null,
    var amount: Double? = null,
    var dueDate: String? = null,
    var paymentDate: String? = null,
    var status: String? = null
)
