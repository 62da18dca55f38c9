package com.talnenia.connect.admin.model.batch

/** The server's answer to changing a student's batches. */
data class RespUpdateStudentBatch(
    var message: String? = null
)
