package com.talnenia.connect.data.model.courses

/** The subjects of one course. */
data class SubjectsPojo(
    var subjects: List<Subject> = emptyList()
)
