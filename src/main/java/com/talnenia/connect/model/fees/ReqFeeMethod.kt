package com.talnenia.connect.model.fees

/** Asks the server to open a gateway order for one fee instalment, paid with [paymentOption]. */
data class ReqFeeMethod(
    val type: String,
    val orgId: String?,
    val paymentOption: String,
    val studentFee: StudentFeeObject
)
