package com.talnenia.connect.admin.model.batch

/** A faculty member of the organisation. */
data class RespAllFaculties(
    var _id: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null
)
