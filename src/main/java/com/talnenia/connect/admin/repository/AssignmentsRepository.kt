package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.assignment.RespShowAssignment
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** Homework calls, each sent with the session token. */
class AssignmentsRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {
    fun fetchAssignments(batchId: String): Single<RespShowAssignment> =
        apiInterface.fetchAssignments(utils.getToken(), batchId)
}
