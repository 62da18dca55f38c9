package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.batch.ReqApprovePendingStudents
import com.talnenia.connect.admin.model.batch.ReqPendingBatches
import com.talnenia.connect.admin.model.batch.RespApprovePendingStudents
import com.talnenia.connect.admin.model.pendingrequest.RespFetchStudentPendingRequests
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** Join requests of the organisation in use, each call sent with the session token. */
class PendingRequestsRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {
    fun fetchStudentPendingRequests(): Single<RespFetchStudentPendingRequests> =
        apiInterface.fetchStudentPendingRequests(utils.getToken(), ReqPendingBatches(utils.getOrgId()))

    /** [approve] admits the students; otherwise their requests are rejected. */
    fun answerStudentRequests(userIds: List<String>, approve: Boolean): Single<RespApprovePendingStudents> {
        val body = ReqApprovePendingStudents(null, userIds, utils.getOrgId())
        return if (approve) apiInterface.approvePendingRequest(utils.getToken(), body)
        else apiInterface.rejectPendingRequest(utils.getToken(), body)
    }
}
