package com.talnenia.connect.admin.model.batch

/** The server's answer to registering a student or faculty member. */
data class RespAddStudent(
    var message: String? = null,
    var userId: String? = null
)
