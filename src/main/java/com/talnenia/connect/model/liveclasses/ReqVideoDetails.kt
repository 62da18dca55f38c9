package com.talnenia.connect.model.liveclasses

/** The sections (with lectures) of a video class. */
data class ReqVideoDetails(var classId: String, var sortBy: String = "created_at", var filter: Int = 1)
