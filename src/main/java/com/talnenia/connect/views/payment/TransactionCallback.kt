/*
 * Reports a completed payment to the server from a companion object, so callers need no instance.
 * callTransactionCallbackApi packs the payment details and the stored organization into a
 * ReqTransactionCallback. It posts that request with the stored bearer token and does not inspect
 * the reply.
 */
package com.talnenia.connect.views.payment

import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.payment.ReqTutorCallback
import com.talnenia.connect.model.payment.ReqTransactionCallback
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TransactionCallback {

    companion object {
        /**
         * A getter, so each access calls ApiUtils.getUserService() again instead of keeping a
         * field.
         */
        val userService: UserService get() = ApiUtils.getUserService()

        fun callTransactionCallbackApi(paymentId: String, signature: String, oId: String, courseid: String) {
            val header = "Bearer " + Prefs.getString("token", " ")
                //API payload
            val reqCallback = ReqTransactionCallback().apply {
                razorpay_signature = signature
                razorpay_payment_id = paymentId
                razorpay_order_id = oId
                orgId = Prefs.getString("my_organization", "")
            }
            val result: Call<Unit> = userService.getTransactionCallback(header, reqCallback)
            // Both callbacks are empty, so success and failure are both silent to the caller.
            result.enqueue(object : Callback<Unit> {
                override fun onResponse(call: Call<Unit>, response: Response<Unit>) {
                }

                override fun onFailure(call: Call<Unit>, t: Throwable) {
                }
            })
        }


        fun callLectureCallbackApi(reqTutorCallback: ReqTutorCallback) {
        }

    }
}
