package com.talnenia.connect.admin.model.content

/** The folders and documents of a batch or folder, and how many documents it holds. */
data class RespContentsList(
    var documentCount: Int = 0,
    var data: List<FoldersItem>? = null
)
