package com.talnenia.connect.admin.model.parent

/** A call between a tutor or admin and a student's parent; Zoom details for joining. */
data class RespFetchAllScheduledMeetings(
    val _id: String? = null,
    val adminName: String? = null,
    val studentName: String? = null,
    val parentName: String? = null,
    val startsAt: String? = null,
    val endsAt: String? = null,
    val meetingNumber: String? = null,
    val meetingPassword: String? = null
)
