/*
 * Lists a batch's assignments and an assignment's submissions, creates assignments and assesses
 * submissions, adding the session token from Utils to each call.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.assignment.ReqAssessSubmission
import com.talnenia.connect.admin.model.assignment.ReqCreateAssignment
import com.talnenia.connect.admin.model.assignment.RespAssignmentSubmission
import com.talnenia.connect.admin.model.assignment.RespShowAssignment
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** Homework calls, each sent with the session token. */
class AssignmentsRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {
    /**
     * Only the batch id and the token are sent, with no org id, so the batch alone selects the
     * assignments.
     */
    fun fetchAssignments(batchId: String): Single<RespShowAssignment> =
        apiInterface.fetchAssignments(utils.getToken(), batchId)

    /**
     * Create and assess pass their bodies unchanged, so everything beyond the token must already
     * be in the request.
     */
    fun createAssignment(body: ReqCreateAssignment): Single<ResponseMessage> = apiInterface.createAssignment(utils.getToken(), body)

    /**
     * The assignment id alone picks the submissions, which come back as a list with one entry per
     * submission.
     */
    fun fetchSubmissions(assignmentId: String): Single<List<RespAssignmentSubmission>> =
        apiInterface.fetchAssignmentSubmissions(utils.getToken(), assignmentId)

    fun assessSubmission(body: ReqAssessSubmission): Single<ResponseMessage> = apiInterface.assessSubmission(utils.getToken(), body)
}
