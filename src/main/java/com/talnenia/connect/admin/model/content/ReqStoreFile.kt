package com.talnenia.connect.admin.model.content

/** Files to store, into a folder or into batches. */
data class ReqStoreFile(
    var files: List<StoreFileItem>? = null,
    var isdownload: Boolean? = null,
    var orgId: String? = null,
    var folderId: String? = null,
    var batchIds: List<String>? = null
)
