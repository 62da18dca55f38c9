package com.talnenia.connect.model.fees

/** The answer to a recorded fee payment: the reward scratch card it earned, when [isActive]. */
data class RespStudentPaymentCallback(
    val amount: Double = 0.0,
    val expiryDate: String = "",
    val isActive: Boolean = false,
    val voucherCode: String = "",
    val message: String? = null
)
