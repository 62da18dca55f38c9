package com.talnenia.connect.admin.repository

import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.doubts.Doubt
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** The organisation's doubts for staff: list them and answer them. */
class AdminDoubtsRepository(private val apiInterface: ApiInterface, private val utils: Utils) {
    /** The org's doubts; [subject] blank = all subjects, [status] "all", "answered" or "unanswered". */
    fun fetchOrgDoubts(subject: String, status: String): Single<List<Doubt>> =
        apiInterface.fetchOrgDoubts(utils.getToken(), hashMapOf("orgId" to utils.orgId, "subject" to subject, "status" to status))

    fun postAnswerToDoubt(doubtId: String, solution: String): Single<ResponseMessage> =
        apiInterface.postAnswerToDoubt(utils.getToken(), hashMapOf("doubtId" to doubtId, "solution" to solution, "image" to ""))
}
