package com.talnenia.connect.model

/** A batch that the signed-in faculty member teaches. */
data class RespFacultyBatches(
    var name: String? = null,
    var id: String? = null
)
