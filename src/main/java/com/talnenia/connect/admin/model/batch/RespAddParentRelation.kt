package com.talnenia.connect.admin.model.batch

/** The server's answer to linking a parent. */
data class RespAddParentRelation(
    var message: String? = null
)
