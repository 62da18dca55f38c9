package com.talnenia.connect.admin.model.fees

/** The pending and defaulter lists of a batch; the dates (yyyy-MM-dd) limit the due dates when set. */
class ReqPendingFees {
    var orgId: String? = null
    var batchId: String? = null
    var startDate: String? = null
    var endDate: String? = null
}
