package com.talnenia.connect.admin.model.assignment

/** The marks and remarks the staff gives a submission. */
data class ReqAssessSubmission(val submissionId: String, val marks: Int, val remarks: String)
