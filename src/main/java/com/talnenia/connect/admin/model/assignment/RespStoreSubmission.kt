package com.talnenia.connect.admin.model.assignment

/** The submission the handed-in files were stored under. */
data class RespStoreSubmission(val submission_id: String? = null, val message: String? = null)
