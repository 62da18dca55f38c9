package com.talnenia.connect.model.selfonboarding

/** The organisation's pinned courses, for self-registration. */
data class PinnedCourse(
    val orgName: String = "",
    val prefix: String? = null,
    val pinnedCourses: List<PinnedCourseDetail> = emptyList()
)
