package com.talnenia.connect.admin.model.enquiry

/** The courses linked to an organisation. */
data class RespFetchOrgCourses(
    val courseOffered: List<CourseOfferedItem?>? = null
)
