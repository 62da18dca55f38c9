/*
 * Loads the admin feedback and a survey for the current organisation and submits survey answers,
 * adding the session token from Utils to each call.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.feedback.ReqSubmitSurvey
import com.talnenia.connect.admin.model.feedback.RespSurveyQuestion
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** Survey and feedback calls, each sent with the session token. */
class AdminFeedbackRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {
    fun fetchAdminFeedbackV2(): Single<com.talnenia.connect.admin.model.feedback.RespFetchAdminFeedbackV2> =
        apiInterface.fetchAdminFeedbackV2(utils.getToken(), utils.getOrgId())


    fun fetchSurveyQuestion(): Single<RespSurveyQuestion> {
        return apiInterface.fetchSurveyQuestion(utils.getToken(), utils.getOrgId())
    }

    /**
     * Unlike the two fetches, this adds no org id, so anything that identifies the survey or the
     * organisation must already be in the caller's body.
     */
    fun submitSurveyAnswers(body: ReqSubmitSurvey): Single<ResponseMessage> {
        return apiInterface.submitSurveyAnswers(utils.getToken(), body)
    }
}
