package com.talnenia.connect.admin.model.csm

/** The organisation's customer-success contact, the issue categories and the help questions. */
data class RespCsmDetails(
    var supportCallNumber: String? = null,
    var concernTypeList: List<String>? = null,
    var issueTypeList: List<String>? = null,
    var faqs: List<Question>? = null,
    var topQuestions: List<Question>? = null
)
