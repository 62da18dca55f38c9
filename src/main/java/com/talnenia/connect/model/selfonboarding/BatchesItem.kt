/*
 * Holds one batch; each field is nullable, with an empty-string, zero or false default.
 */
package com.talnenia.connect.model.selfonboarding

data class BatchesItem(
    val deletedAt: String? = "",
    val batchCode: String? = "",
    val name: String? = "",
    val _id: String? = "",
    val users: Int? = 0,
    val orgId: String? = "",
    val orgName: String? = "",
    var isSelected :Boolean? = false

)
