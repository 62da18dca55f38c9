package com.talnenia.connect.admin.model.csm

/** A frequently asked question and its answer. */
data class Question(
    var question: String? = null,
    var answer: String? = null
)
