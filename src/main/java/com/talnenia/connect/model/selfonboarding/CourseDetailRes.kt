/*
 * All five fields are non-null with no defaults; subjects is a read-only List.
 */
package com.talnenia.connect.model.selfonboarding

data class CourseDetailRes(
    val _id: String,
    val logo: String,
    val name: String,
    val pinned: Boolean,
    val subjects: List<Subject>
)
