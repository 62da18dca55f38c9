package com.talnenia.connect.admin.model.parent

/** A message thread between a parent and a tutor (or a report sent to a parent). */
data class RespFetchAllParentMessages(
    val _id: String? = null,
    val message: String? = null,
    val replies: Int? = null,
    val askedBy: Person? = null,
    val askedTo: Person? = null
) {
    data class Person(val _id: String? = null, val name: String? = null)
}
