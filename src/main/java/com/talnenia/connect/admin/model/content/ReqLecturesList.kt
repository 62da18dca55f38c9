package com.talnenia.connect.admin.model.content

/** The lectures of a section. */
data class ReqLecturesList(var bundleID: String)
