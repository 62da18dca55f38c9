/*
 * Shows one payment reminder with its description, formatted amount and a due or overdue line, and
 * offers paying now or later. Pay now starts a payment activity by class name, with the fee
 * details as extras. Only once that activity starts is listener.onEvent() called and the dialog
 * closed. Pay later calls the listener and closes. Nothing here calls onEvent when the dialog
 * closes any other way.
 */
package com.talnenia.connect.admin.views.tutorpayment.fragment

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.TextUtils

/**
 * A fee or subscription reminder: type 1 tells that the payment is due on [paymentDate], type 2 that it
 * is [days] days overdue. "Pay now" opens the payment screen for this instalment; closing calls
 * [listener].onEvent().
 */
class TutorPaymentDialog(
    private val id: String,
    private val type: Int,
    private val userType: String,
    private val days: Int,
    private val amount: Double,
    private val description: String,
    private val paymentDate: String,
    private val activity: Activity,
    private val listener: EventListeners,
    private val isStudentPayable: Boolean? = true
) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_tutor_payment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvPaymentTitle).text = description
        view.findViewById<TextView>(R.id.tvPaymentAmount).text =
            getString(R.string.amount_in_rupees, TextUtils.getIndianCurrencyFormat(amount))
        // Only type 1 shows the due date. Every other type, not just 2, shows the overdue days.
        view.findViewById<TextView>(R.id.tvPaymentStatus).text = if (type == 1) {
            // Shows the first ten characters of paymentDate, or the whole string if it is shorter.
            getString(R.string.payment_due_on, paymentDate.take(10))
        } else {
            getString(R.string.payment_overdue_by, days)
        }
        val payNow = view.findViewById<Button>(R.id.btPayNow)
        // Only an explicit false hides Pay now; null is treated like true.
        if (isStudentPayable == false) {
            payNow.visibility = View.GONE
            view.findViewById<TextView>(R.id.tvPayAtInstitute).visibility = View.VISIBLE
        }
        payNow.setOnClickListener { openPayment() }
        view.findViewById<Button>(R.id.btPayLater).setOnClickListener {
            listener.onEvent()
            dismiss()
        }
    }

    private fun openPayment() {
        // The activity is named by a string, so a wrong or missing class shows up only at runtime,
        // as ActivityNotFoundException.
        val intent = Intent().setClassName(activity, PAY_FEES_ACTIVITY)
        intent.putExtra("type", userType)
        intent.putExtra("description", description)
        intent.putExtra("amount", amount)
        // The key for the fee id depends on the user type: tutor uses tutorfeeId, and every other
        // type uses studentfeeid.
        if (userType == "tutor") intent.putExtra("tutorfeeId", id) else intent.putExtra("studentfeeid", id)
        try {
            activity.startActivity(intent)
            listener.onEvent()
            dismiss()
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.payment_screen_unavailable, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val PAY_FEES_ACTIVITY = "com.talnenia.connect.views.fee.activity.PayFeesActivity"
    }
}
