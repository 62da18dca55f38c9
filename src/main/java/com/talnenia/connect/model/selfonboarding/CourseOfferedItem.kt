package com.talnenia.connect.model.selfonboarding

/** A course the organisation offers. */
data class CourseOfferedItem(
    val id: String? = null,
    val name: String? = null
)
