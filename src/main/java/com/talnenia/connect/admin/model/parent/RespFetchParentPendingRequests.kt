package com.talnenia.connect.admin.model.parent

/** A parent's request to join the organisation for a student: pending or rejected, for a new or an existing student. */
data class RespFetchParentPendingRequests(
    var parentId: String? = null,
    var parentName: String? = null,
    var parentPhone: String? = null,
    var userId: String? = null,
    var userName: String? = null,
    var userPhone: String? = null,
    var status: String? = null,
    var isNewUser: Boolean? = null
)
