package com.talnenia.connect.admin.model.attendance

/** A batch of the organisation with its students and the attendance marked so far. */
data class RespBatchAttendance(
    var _id: String? = null,
    var name: String? = null,
    var students: List<Student> = emptyList(),
    var attendance: List<Mark> = emptyList()
) {
    data class Student(var userId: String? = null, var name: String? = null)

    /** One student's attendance on one day (yyyy-MM-dd). */
    data class Mark(var userId: String? = null, var date: String? = null, var present: Boolean = false)
}
