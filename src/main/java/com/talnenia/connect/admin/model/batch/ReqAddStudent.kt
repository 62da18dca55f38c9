package com.talnenia.connect.admin.model.batch

/** A student to register into a batch, by phone or by email. */
data class ReqAddStudent(
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var batchId: String? = null,
    var orgId: String? = null
)
