package com.talnenia.connect.admin.model.batch

/** One user's profile within the organisation. */
data class RespUserProfileDetail(
    var _id: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var rollNo: String? = null,
    var batches: List<String>? = null
)
