package com.talnenia.connect.admin.model.batch

/** A parent linked to a student; relation is 1 father, 2 mother, 3 guardian. */
data class ReqAddParentRelation(
    var name: String,
    var orgId: String,
    var phone: String,
    var relation: Int,
    var studentId: String
)
