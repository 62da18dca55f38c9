/*
 * Lists the current organisation's leads and changes a lead's status, taking the session token and
 * the org id from Utils so callers pass only a lead id and a status.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.leads.ReqUpdateLead
import com.talnenia.connect.admin.model.leads.RespLead
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

class AdminLeadsRepository(private val apiInterface: ApiInterface, private val utils: Utils) {
    fun fetchLeads(): Single<List<RespLead>> = apiInterface.fetchLeads(utils.getToken(), utils.getOrgId())

    /**
     * The org id is slotted first into ReqUpdateLead, ahead of the lead id; the status string is
     * sent as given and not checked here.
     */
    fun updateLead(id: String, status: String): Single<ResponseMessage> =
        apiInterface.updateLead(utils.getToken(), ReqUpdateLead(utils.getOrgId(), id, status))
}
