/*
 * Forwards the admin's student and parent join-request actions to ApiInterface, adding the token
 * and the current org id from Utils on each call. Student requests use typed bodies, while parent
 * requests and batch assignment use String-to-Any maps whose keys must match what the server
 * reads. The org's batches can be fetched so that one can be passed to assignBatchToUser.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.attendance.ReqOrgBatches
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
        // Approve and reject share this one body: its first field is null and the org id comes
        // from Utils, so both endpoints get identical input for the same user ids.
        val body = ReqApprovePendingStudents(null, userIds, utils.getOrgId())
        return if (approve) apiInterface.approvePendingRequest(utils.getToken(), body)
        else apiInterface.rejectPendingRequest(utils.getToken(), body)
    }

    fun fetchParentPendingRequests() =
        apiInterface.fetchParentPendingRequests(utils.getToken(), ReqPendingBatches(utils.getOrgId()))

    /** [restoreAll] puts every rejected parent request back to pending; else only [parentId]'s for [userId]. */
    fun restoreParentPendingRequest(parentId: String, userId: String, restoreAll: Boolean) =
        apiInterface.restoreParentPendingRequest(utils.getToken(), hashMapOf<String, Any>(
            "orgId" to utils.getOrgId(), "parentId" to parentId, "userId" to userId, "restoreAll" to restoreAll))

    /**
     * Unlike restore, rejection has no all-at-once flag; it always targets one parent and user
     * pair.
     */
    fun rejectParentPendingRequest(parentId: String, userId: String) = apiInterface.rejectParentPendingRequest(
        utils.getToken(), hashMapOf<String, Any>("orgId" to utils.getOrgId(), "parentId" to parentId, "userId" to userId))

    /**
     * Lists the org's batches, using the same org-id body type as the attendance model.
     */
    fun fetchAllBatches() = apiInterface.fetchAllBatchesInOrg(utils.getToken(), ReqOrgBatches(utils.getOrgId()))

    /**
     * All three values are strings even though the map is typed String to Any.
     */
    fun assignBatchToUser(batchId: String, userId: String) = apiInterface.assignBatchToUser(utils.getToken(),
        hashMapOf<String, Any>("orgId" to utils.getOrgId(), "batchId" to batchId, "userId" to userId))
}
