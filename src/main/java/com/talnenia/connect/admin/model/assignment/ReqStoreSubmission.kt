package com.talnenia.connect.admin.model.assignment

/** Files the student hands in for a homework. */
data class ReqStoreSubmission(
    val assignmentId: String,
    val attachements: List<Attachement>,
    val orgId: String
) {
    class Attachement {
        var name: String? = null
        var orgId: String? = null
        var size: String? = null
        var url: String? = null
    }
}
