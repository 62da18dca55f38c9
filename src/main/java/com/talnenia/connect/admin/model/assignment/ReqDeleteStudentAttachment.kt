package com.talnenia.connect.admin.model.assignment

/** Removes one file from the student's submission. */
data class ReqDeleteStudentAttachment(val attachmentId: String, val orgId: String, val submissionId: String)
