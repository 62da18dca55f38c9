package com.talnenia.connect.model.fees

/** Tells the server that the gateway reported a fee instalment as paid. */
class ReqStudentfeeCallback {
    var orgId: String? = null
    var razorpayOrderId: String? = null
    var razorpayPaymentId: String? = null
    var razorpaySignature: String? = null
    var studentFeeId: String? = null
}
