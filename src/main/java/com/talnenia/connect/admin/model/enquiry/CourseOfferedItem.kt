package com.talnenia.connect.admin.model.enquiry

/** A course the organisation offers. */
data class CourseOfferedItem(
    var _id: String? = null,
    var name: String? = null
)
