package com.talnenia.connect.admin.model.assignment

/** A student's submission to a homework, as the staff reviews it. */
data class RespAssignmentSubmission(
    val _id: String? = null,
    val studentName: String? = null,
    val attachements: List<RespFetchStudentSubmission.Attachement>? = null,
    val marks: Int? = null,
    val remarks: String? = null
)
