package com.talnenia.connect.admin.model.content

/** One place offered as a move/copy destination (batch, folder, link, class, section or lecture). */
data class ContentInfo(
    var name: String?,
    var _id: String?,
    var type: String,
    var subFolder: Int? = null
)
