package com.talnenia.connect.admin.model.content

/** An uploaded file to store in the content library. */
data class StoreFileItem(
    var size: String? = null,
    var name: String? = null,
    var type: String? = null,
    var orgId: String? = null,
    var mediaUrl: String? = null,
    var isdownloadable: Boolean? = null
)
