package com.talnenia.connect.admin.model.parent

/** A call a parent asked for about a student, waiting for the admin to set its time. */
data class RespFetchParentRequestedMeetings(
    val _id: String? = null,
    val parentId: String? = null,
    val parentName: String? = null,
    val studentId: String? = null,
    val studentName: String? = null,
    val message: String? = null
)
