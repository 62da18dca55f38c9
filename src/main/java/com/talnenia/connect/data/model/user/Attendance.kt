package com.talnenia.connect.data.model.user

/** The student's attendance on one day. */
data class Attendance(
    var date: String? = null,
    var present: Boolean? = null
)
