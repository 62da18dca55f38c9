package com.talnenia.connect.admin.model.search

/** A student found by a search, with their contact details. */
data class StudentDetailByName(
    var _id: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var rollNo: String? = null
)
