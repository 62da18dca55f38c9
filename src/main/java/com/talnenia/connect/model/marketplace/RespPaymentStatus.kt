package com.talnenia.connect.model.marketplace

/** A cart payment's state: "Processing", "Failed" or "Complete". */
data class RespPaymentStatus(
    val status: String? = null
)
