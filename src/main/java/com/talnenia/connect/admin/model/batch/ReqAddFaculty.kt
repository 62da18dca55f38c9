package com.talnenia.connect.admin.model.batch

/** A faculty member to register, by phone or by email, with the batches they teach. */
data class ReqAddFaculty(
    var name: String? = null,
    var phone: String? = null,
    var email: String? = null,
    var batchIds: List<String>? = null,
    var orgId: String? = null
)
