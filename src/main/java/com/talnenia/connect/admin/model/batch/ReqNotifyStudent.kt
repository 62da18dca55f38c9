package com.talnenia.connect.admin.model.batch

/** A notification sent to one user. */
data class ReqNotifyStudent(
    var userId: String? = null,
    var title: String? = null,
    var message: String? = null,
    var orgId: String? = null
)
