package com.talnenia.connect.model.liveclasses

/** A section of a video class and its lectures. */
data class RespVideoDetails(
    var _id: String? = null,
    var name: String? = null,
    var lectures: List<LecturesItem>? = null
)
