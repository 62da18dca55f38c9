/*
 * Fetches the student's payment history for the current organisation once on create and shows one
 * row per fee. An unsuccessful HTTP status and a network failure both show the same
 * payments_unavailable error, and a successful empty or missing body shows no rows.
 */
package com.talnenia.connect.views.fee.activity

import android.os.Bundle
import com.alvalix.talnenia.R
import com.talnenia.connect.model.fees.ReqStudentFees
import com.talnenia.connect.model.fees.RespStudentFees
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.SimpleScreenActivity
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The student's paid fees in the organisation. */
class PaymentHistoryActivity : SimpleScreenActivity(R.string.payments, R.string.payments_description) {

    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApiUtils.getUserService().fetchPaymentHistory(utils.token, ReqStudentFees(utils.orgId))
            .enqueue(object : Callback<List<RespStudentFees>> {
                override fun onResponse(call: Call<List<RespStudentFees>>, response: Response<List<RespStudentFees>>) {
                    if (!response.isSuccessful) return utils.showError(getString(R.string.payments_unavailable))
                    showRows(response.body().orEmpty().map {
                        // The line below shows the amount with a rupee sign in Indian digit
                        // grouping, or 0.0 when it is missing, and the first ten characters of
                        // paymentDate, which for an ISO timestamp keeps only the year-month-day
                        // part.
                        it.description.orEmpty() to getString(R.string.fee_paid_row,
                            "\u20B9 " + TextUtils.getIndianCurrencyFormat(it.amount ?: 0.0), it.paymentDate.orEmpty().take(10))
                    })
                }

                override fun onFailure(call: Call<List<RespStudentFees>>, t: Throwable) {
                    utils.showError(getString(R.string.payments_unavailable))
                }
            })
    }
}
