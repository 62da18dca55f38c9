package com.talnenia.connect.model.selfonboarding

/** Shows a course to visitors, or hides it. */
data class UpdatePinnedCourses(
    var courseId: String,
    var pinned: Boolean
)
