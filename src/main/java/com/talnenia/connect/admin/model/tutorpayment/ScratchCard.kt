package com.talnenia.connect.admin.model.tutorpayment

/** A reward earned by paying a fee instalment: a voucher hidden until scratched. */
data class ScratchCard(
    val studentFeeId: String = "",
    val amount: Double = 0.0,
    val voucherCode: String = "",
    val expiryDate: String = "",
    val isActive: Boolean = false,
    val isScratched: Boolean = false
)
