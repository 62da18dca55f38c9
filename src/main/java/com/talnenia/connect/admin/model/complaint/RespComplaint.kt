package com.talnenia.connect.admin.model.complaint

/** A complaint raised in the organisation; status "open" or "resolved". */
data class RespComplaint(
    var _id: String? = null,
    var title: String? = null,
    var description: String? = null,
    var raisedBy: String? = null,
    var status: String? = null
)
