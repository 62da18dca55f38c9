package com.talnenia.connect.model.flagquestion

/** A report that a question is wrong. */
data class ReqFlagQuestion(
    var comment: String? = null,
    var status: Boolean = false,
    var orgId: String? = null
)

data class RespFlagQuestion(var message: String? = null)
