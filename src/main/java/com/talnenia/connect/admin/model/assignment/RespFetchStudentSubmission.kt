package com.talnenia.connect.admin.model.assignment

/** The student's submission to a homework ("" as _id while nothing is handed in) and its files. */
data class RespFetchStudentSubmission(
    val _id: String? = null,
    val attachements: List<Attachement>? = null
) {
    data class Attachement(
        val _id: String? = null,
        val name: String? = null,
        val size: String? = null,
        val url: String? = null
    )
}
