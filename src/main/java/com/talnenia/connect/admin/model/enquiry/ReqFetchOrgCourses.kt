package com.talnenia.connect.admin.model.enquiry

/** Asks for the courses linked to an organisation. */
data class ReqFetchOrgCourses(
    var orgId: String
)
