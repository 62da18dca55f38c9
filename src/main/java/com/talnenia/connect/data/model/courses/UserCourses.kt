package com.talnenia.connect.data.model.courses

/** The courses the user is enrolled in. */
data class UserCourses(
    var courseOffered: List<Course> = emptyList()
) {
    data class Course(
        var id: String = "",
        var name: String? = null
    )
}
