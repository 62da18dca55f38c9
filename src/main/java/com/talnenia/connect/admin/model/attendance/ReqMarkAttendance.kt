package com.talnenia.connect.admin.model.attendance

/** The attendance of every student of a batch on one day (yyyy-MM-dd). */
data class ReqMarkAttendance(
    var orgId: String? = null,
    var batchId: String? = null,
    var date: String? = null,
    var students: List<RespBatchAttendance.Mark> = emptyList()
)
