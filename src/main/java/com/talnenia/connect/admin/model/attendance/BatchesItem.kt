package com.talnenia.connect.admin.model.attendance

/** A batch of the organisation, by id and name. */
data class BatchesItem(
    var name: String? = null,
    var _id: String? = null,
    var deletedAt: String? = null
)
