package com.talnenia.connect.admin.model.batch

/** New profile details of a student. */
data class ReqUpdateProfile(
    var userId: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var rollNo: String? = null,
    var orgId: String? = null
)
