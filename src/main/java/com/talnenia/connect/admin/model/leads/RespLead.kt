package com.talnenia.connect.admin.model.leads

/** An enquiry from a prospective student and how far it has been followed up. */
data class RespLead(
    var _id: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var course: String? = null,
    var status: String? = null
)
