/*
 * Passes fee requests through to the API, adding the token, the organisation and the chosen
 * student from Prefs wherever the endpoint needs them.
 */
package com.talnenia.parentmodule.remote.repository

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.model.fee.ReqInitStudentFee
import com.talnenia.parentmodule.model.fee.RespFetchFeePaymentStatus
import com.talnenia.parentmodule.model.fee.RespFetchStudentFee
import com.talnenia.parentmodule.model.fee.RespInitStudentFee
import com.talnenia.parentmodule.remote.ParentApiService
import io.reactivex.Single

/** The fees of the student the parent is acting for (Prefs "student_id"). */
class ParentFeeRepository(private val apiService: ParentApiService, private val utils: Utils) {
    /**
     * Reads the student id on every call, so it follows whichever student is currently chosen.
     */
    fun fetchAllFeesOfStudent(): Single<List<RespFetchStudentFee>> =
        apiService.fetchAllFeesOfStudent(utils.token, Prefs.getString("student_id", ""), utils.orgId)

    fun initiateStudentFeePayment(req: ReqInitStudentFee): Single<RespInitStudentFee> =
        apiService.initiateStudentFeePayment(utils.token, req)

    /**
     * Arguments arrive as orgId then studentFeeId and are reordered for the service, which takes
     * the fee id first; the organisation comes from the caller, not from Utils.
     */
    fun fetchFeePaymentStatus(orgId: String, studentFeeId: String): Single<RespFetchFeePaymentStatus> =
        apiService.fetchFeePaymentStatus(utils.token, studentFeeId, orgId)
}
