package com.talnenia.connect.admin.model.parent

/** A parent of the organisation beside one child (a parent of two children comes twice). */
data class RespFetchOrgParents(
    val parentId: String? = null,
    val parentName: String? = null,
    val parentPhone: String? = null,
    val studentId: String? = null,
    val studentName: String? = null,
    val studentPhone: String? = null
)
