package com.talnenia.connect.model.payment

/** Tells the server that the gateway reported an order as paid. */
class ReqTransactionCallback {
    var razorpay_signature: String? = null
    var razorpay_payment_id: String? = null
    var razorpay_order_id: String? = null
    var orgId: String? = null
}
