package com.talnenia.parentmodule.model.fee

/** Whether a fee has been paid. */
data class RespFetchFeePaymentStatus(
    var status: Boolean? = null
)
