package com.talnenia.parentmodule.model.tutor

/** A tutor of the student's batches. */
data class AdminFacultyDetails(
    val name: String = "",
    val _id: String? = null,
    val batchName: String? = null,
    val phone: String? = null
)
