package com.talnenia.parentmodule.model.fee

/** The gateway order made for a fee payment. */
data class RespInitStudentFee(
    var orderId: String? = null,
    var provider: String? = null,
    var pgKey: String? = null,
    var amount: Double? = null
)
