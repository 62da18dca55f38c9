package com.talnenia.connect.admin.model.content

/** A new name for a stored file. */
data class ReqEditFileName(
    var name: String? = null,
    var orgId: String? = null,
    var fileId: String? = null
)
