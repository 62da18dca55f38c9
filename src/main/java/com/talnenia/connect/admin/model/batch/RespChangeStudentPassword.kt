package com.talnenia.connect.admin.model.batch

/** The server's answer to a password change. */
data class RespChangeStudentPassword(
    var message: String? = null
)
