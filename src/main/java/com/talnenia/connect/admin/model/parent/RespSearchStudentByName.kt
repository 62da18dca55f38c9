package com.talnenia.connect.admin.model.parent

/** A student of the organisation found by name, with the batches the student is in. */
data class RespSearchStudentByName(
    val _id: String? = null,
    val name: String? = null,
    val phone: String? = null,
    val batches: List<Batch>? = null
) {
    data class Batch(val name: String? = null)
}
