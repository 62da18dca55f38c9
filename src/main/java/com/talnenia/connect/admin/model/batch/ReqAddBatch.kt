package com.talnenia.connect.admin.model.batch

/** A new batch of the organisation: its name and the courses it offers. */
data class ReqAddBatch(
    var name: String? = null,
    var orgId: String? = null,
    var courseOffered: List<String>? = null
)
