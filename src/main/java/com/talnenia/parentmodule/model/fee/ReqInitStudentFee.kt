package com.talnenia.parentmodule.model.fee

/** Starts the online payment of one of the student's fees. */
data class ReqInitStudentFee(
    var orgId: String,
    var studentFeeId: String,
    var studentId: String
)
