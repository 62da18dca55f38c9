package com.talnenia.connect.admin.model.assignment

/** Asks for the student's own submission to a homework. */
data class ReqFetchStudentSubmission(val assignmentId: String, val orgId: String)
