package com.talnenia.connect.admin.model.content

/** A new lecture in section [sectionId] of class [cId]: a link ([sourceUrl], fileKey "-1") or an uploaded file. */
data class ReqAddLecture(
    var duration: Int,
    var cId: String,
    var description: String,
    var sectionId: String,
    var title: String,
    var fileKey: String,
    var sourceUrl: String,
    var thumbnailURL: String,
    var isDownloadable: Boolean
)
