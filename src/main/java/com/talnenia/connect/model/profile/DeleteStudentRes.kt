package com.talnenia.connect.model.profile

/** The server's answer to deleting students or batches for good. */
data class DeleteStudentRes(
    var message: String? = null
)
