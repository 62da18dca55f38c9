package com.talnenia.connect.admin.model.search

/** Names the organisation whose students are searched. */
data class ReqStudentDetailByPh(
    var orgId: String? = null
)
