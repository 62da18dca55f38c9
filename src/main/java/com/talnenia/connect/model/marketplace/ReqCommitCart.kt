package com.talnenia.connect.model.marketplace

/** Confirms a checked-out cart as bought. */
data class ReqCommitCart(
    val id: String,
    val orderId: String? = null,
    val razorpay_payment_id: String? = null,
    val razorpay_signature: String? = null
)
