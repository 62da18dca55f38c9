package com.talnenia.connect.admin.model.batch

/** The server's answer to a student sheet upload. */
data class RespExcelUpload(
    var message: String? = null
)
