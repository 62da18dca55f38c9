package com.talnenia.connect.data.model.analysis

/** Where the server stored an uploaded file. */
data class UploadResponse(
    var url: String = ""
)
