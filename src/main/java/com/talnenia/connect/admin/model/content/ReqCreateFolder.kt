package com.talnenia.connect.admin.model.content

/** A new folder in a batch (parentId empty) or inside a folder; with folderId set, a rename. */
data class ReqCreateFolder(
    var name: String,
    var orgId: String,
    var batchId: String = "",
    var parentId: String = "",
    var folderId: String = ""
)
