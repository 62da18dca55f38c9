package com.talnenia.connect.admin.model.batch

/** New profile details of a faculty member. */
data class ReqAdminFacultyUpdate(
    var userId: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var batchIds: List<String>? = null,
    var orgId: String? = null
)
