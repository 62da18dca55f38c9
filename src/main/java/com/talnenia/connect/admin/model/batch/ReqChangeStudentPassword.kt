package com.talnenia.connect.admin.model.batch

/** A new password for a student's account. */
data class ReqChangeStudentPassword(
    var userId: String? = null,
    var password: String? = null,
    var orgId: String? = null
)
