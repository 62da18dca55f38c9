package com.talnenia.connect.admin.views.feesrevamp.model

/** A batch's pending or defaulter instalments, acted on all at once. */
class ReqPendingPayment {
    var batchId: String? = null
    var orgId: String? = null
}
