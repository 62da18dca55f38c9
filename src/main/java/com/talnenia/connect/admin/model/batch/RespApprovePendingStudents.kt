package com.talnenia.connect.admin.model.batch

/** The server's answer to approving, rejecting or restoring join requests. */
data class RespApprovePendingStudents(
    var message: String? = null
)
