/*
 * Lists the current organisation's complaints and marks one as resolved, with each call taking the
 * session token and the org id from Utils.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.complaint.RespComplaint
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

class AdminComplaintRepository(private val apiInterface: ApiInterface, private val utils: Utils) {
    fun fetchComplaints(): Single<List<RespComplaint>> = apiInterface.fetchComplaints(utils.getToken(), utils.getOrgId())

    /**
     * The complaint id goes before the org id to match the ApiInterface call; both are Strings, so
     * a swap would still compile.
     */
    fun resolveComplaint(id: String): Single<ResponseMessage> =
        apiInterface.resolveComplaint(utils.getToken(), id, utils.getOrgId())
}
