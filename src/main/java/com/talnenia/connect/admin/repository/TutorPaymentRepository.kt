/*
 * Sends the fee-payment calls to ApiInterface, each with the token from Utils; most of them also
 * read the current org id from Utils.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.tutorpayment.ScratchCard
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.fees.ReqFeeMethod
import com.talnenia.connect.model.marketplace.RespPaymentMethods
import com.talnenia.connect.model.marketplace.RespPaymentMode
import com.talnenia.connect.utils.Utils
import io.reactivex.Single

/** Fee payment calls of the signed-in user in the organisation in use: methods, gateway orders, rewards. */
class TutorPaymentRepository(private val apiInterface: ApiInterface, private val utils: Utils) {
    /**
     * The amount goes as a Double beside the current org id; nothing is rounded here.
     */
    fun fetchPaymentMethods(amount: Double): Single<RespPaymentMethods> =
        apiInterface.fetchFeePaymentMethods(utils.getToken(), amount, utils.getOrgId())

    fun getPaymentModes(req: ReqFeeMethod): Single<RespPaymentMode> =
        apiInterface.getFeePaymentModes(utils.getToken(), req)

    /**
     * Takes the org id as a parameter rather than from Utils, so a card can be updated for an org
     * other than the one in use, unlike fetchScratchCards.
     */
    fun updateScratchCardStatus(orgId: String, studentFeeId: String): Single<ResponseMessage> =
        apiInterface.updateScratchCardStatus(utils.getToken(), orgId, studentFeeId)

    fun fetchScratchCards(): Single<List<ScratchCard>> =
        apiInterface.fetchScratchCards(utils.getToken(), utils.getOrgId())
}
