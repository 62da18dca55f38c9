package com.talnenia.connect.admin.model.assignment

/** A homework to set for a batch: open from startDate to endDate (ISO-8601 UTC), with its files. */
data class ReqCreateAssignment(
    val batchId: String,
    val orgId: String,
    val title: String,
    val description: String,
    val startDate: String,
    val endDate: String,
    val marks: Int?,
    val attachements: List<ReqStoreSubmission.Attachement>
)
