package com.talnenia.connect.admin.model.fees

/** The unpaid total of a batch; empty dates mean no range. */
class ReqPendingFeesTotal {
    var orgId: String? = null
    var batchId: String? = null
    var startDate: String? = null
    var endDate: String? = null
}
