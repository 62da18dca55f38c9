package com.talnenia.connect.admin.model.parent

/** A parent linked to a student. */
data class RespFetchAllParentsOfStudent(
    val parentId: String? = null,
    val parentName: String? = null,
    val parentPhone: String? = null,
    val avatar: String? = null,
    val email: String? = null,
    val occupation: String? = null,
    /** 1 father, 2 mother, 3 guardian. */
    val relation: Int? = null
)
