package com.talnenia.parentmodule.model.homework

/** A homework of the student; type is "submitted", "upcoming" or "notSubmitted". */
data class RespFetchAllHomework(
    val _id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val endDate: String? = null,
    val type: String? = null,
    val batches: List<String>? = null,
    val marks: Int? = null,
    val submissions: List<Submission?>? = null
) {
    data class Submission(val _id: String? = null, val marks: Int? = null)
}
