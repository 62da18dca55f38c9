package com.talnenia.connect.admin.model.pendingrequest

/** Students waiting to be admitted to a batch of the organisation, one entry per student and batch. */
data class RespFetchStudentPendingRequests(
    val requests: List<PendingRequest>? = null
) {
    data class PendingRequest(
        val userId: String? = null,
        val userName: String? = null,
        val userPhone: String? = null,
        val userEmail: String? = null,
        val batchId: String? = null,
        val batchName: String? = null
    )

    /** A batch the requests can be narrowed to. */
    data class PendingBatchFilter(
        val batchId: String,
        val batchName: String,
        var isSelected: Boolean = false
    )
}
