/*
 * Base of the signed-in screens, with three methods. getUserService hands out the API service,
 * expireUserToken ends the session, and checkPaymentStatus puts up a blocking reminder for the
 * first fee that TimeUtility.dateComparison accepts. Both network calls are asynchronous. Logout
 * runs in either callback, so a failed expiry request still signs the user out, while a failed fee
 * fetch is ignored.
 */
package com.talnenia.connect.views.homepage

import androidx.appcompat.app.AppCompatActivity
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.tutorpayment.fragment.TutorPaymentDialog
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.utils.TimeUtility

/** Base of the signed-in home screens: gives them the API's Call service. */
open class BaseActivity : AppCompatActivity() {

    /**
     * Ends the session: asks the server to expire the token, then, whatever the answer, clears
     * the local session and returns to the app's start.
     */
    fun expireUserToken() {
        // The dependencies are looked up from Koin each time this runs rather than held as fields.
        val utils: com.talnenia.connect.utils.Utils = org.koin.java.KoinJavaComponent.get(com.talnenia.connect.utils.Utils::class.java)
        val applicationDao: com.talnenia.connect.persistance.dao.ApplicationDao =
            org.koin.java.KoinJavaComponent.get(com.talnenia.connect.persistance.dao.ApplicationDao::class.java)
        getUserService().expireUserToken(utils.getToken())
            .enqueue(object : retrofit2.Callback<com.talnenia.connect.model.ResponseMessage> {
                override fun onResponse(
                    call: retrofit2.Call<com.talnenia.connect.model.ResponseMessage>,
                    response: retrofit2.Response<com.talnenia.connect.model.ResponseMessage>
                ) {
                    // The response is not inspected: any HTTP status, success or error, leads to
                    // the same logout.
                    utils.logoutUser(this@BaseActivity, this@BaseActivity, applicationDao)
                }

                override fun onFailure(call: retrofit2.Call<com.talnenia.connect.model.ResponseMessage>, t: Throwable) {
                    utils.logoutUser(this@BaseActivity, this@BaseActivity, applicationDao)
                }
            })
    }

    fun getUserService(): UserService = ApiUtils.getUserService()

    /**
     * Shows the student's fee whose payment date has passed, in a reminder that can't be
     * dismissed, so the screen is used again only once the fee is paid.
     */
    fun checkPaymentStatus() {
        // The tag check keeps a second reminder from stacking if this runs again while one is
        // already showing.
        if (supportFragmentManager.findFragmentByTag("Payment fragment") != null) return
        val request = com.talnenia.connect.model.fees.ReqStudentFees().apply { orgId = Prefs.getString("my_organization", "") }
        getUserService().fetchStudentPayment("Bearer " + Prefs.getString("token", " "), request)
            .enqueue(object : retrofit2.Callback<List<com.talnenia.connect.model.fees.RespStudentFees>?> {
                override fun onResponse(
                    call: retrofit2.Call<List<com.talnenia.connect.model.fees.RespStudentFees>?>,
                    response: retrofit2.Response<List<com.talnenia.connect.model.fees.RespStudentFees>?>
                ) {
                    // Takes the first fee that dateComparison accepts; a missing, empty or
                    // unmatched list ends here with no dialog.
                    val fee = response.body()?.firstOrNull { TimeUtility.dateComparison(it.paymentDate.orEmpty()) } ?: return
                    // Committing a fragment after the state is saved throws, so the reminder is
                    // skipped when the activity is finishing or has saved its state.
                    if (isFinishing || supportFragmentManager.isStateSaved) return
                    // days is the number of dates getDates lists between the device's current time
                    // and the payment date.
                    val days = TimeUtility.getDates(TimeUtility.getCurrentDeviceTime(), fee.paymentDate!!).size
                    TutorPaymentDialog(fee.id.orEmpty(), 1, "student", days, fee.amount ?: 0.0, fee.description.orEmpty(),
                        fee.paymentDate!!, this@BaseActivity, object : EventListeners {}, fee.isStudentPayable).apply {
                        // Not cancelable, so neither a back press nor a tap outside closes the
                        // reminder.
                        isCancelable = false
                    }.show(supportFragmentManager, "Payment fragment")
                }

                override fun onFailure(call: retrofit2.Call<List<com.talnenia.connect.model.fees.RespStudentFees>?>, t: Throwable) {}
            })
    }
}
