/*
 * Drives a screen with four panels from the fee view model's LiveData. pay() shows Processing and
 * asks for an order, and the order's arrival launches the checkout for a result. onActivityResult
 * then either asks for the payment status or shows Cancelled or Failure. launchedOrderId is kept
 * in the saved state so that an order delivered again does not reopen the checkout.
 */
package com.talnenia.parentmodule.ui.fee.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.easebuzz.payment.kit.PWECouponsActivity
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.fee.viewmodel.ParentFeeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Pays one fee (extra "student_fee_id"): opens a gateway order, hands it to the Easebuzz checkout,
 * then asks the server whether the fee is paid and shows success, failure or cancellation.
 */
class FeePaymentActivity : ParentModuleBaseActivity() {
    private val feeViewModel: ParentFeeViewModel by viewModel()
    private val utils: Utils by inject()
    private var studentFeeId = ""
    private var launchedOrderId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee_payment)
        studentFeeId = intent.getStringExtra("student_fee_id") ?: ""
        launchedOrderId = savedInstanceState?.getString("launched_order_id")
        for (id in listOf(R.id.btnRetry, R.id.btnCancelledRetry)) findViewById<View>(id).setOnClickListener { pay() }
        for (id in listOf(R.id.btnReturn, R.id.btnCancelledReturn)) findViewById<View>(id).setOnClickListener { finish() }
        feeViewModel.initFeeResponse.observe(this) {
            // LiveData hands its last order to each new observer, as after a rotation. The check
            // against the saved launchedOrderId stops one order from opening the checkout twice,
            // while a retry that brings a new order id goes through.
            if (it.orderId.toString() == launchedOrderId) return@observe
            launchedOrderId = it.orderId.toString()
            val payIntent = Intent(this, PWECouponsActivity::class.java)
                .putExtra("access_key", it.orderId).putExtra("pay_mode", "production")
            startActivityForResult(payIntent, PAYMENT_REQUEST)
        }
        feeViewModel.initFeeError.observe(this) {
            utils.showError(it)
            show(R.id.clFailure)
        }
        feeViewModel.feePaymentStatus.observe(this) { paid -> show(if (paid) R.id.clSuccess else R.id.clFailure) }
        feeViewModel.feePaymentStatusError.observe(this) {
            utils.showError(it)
            show(R.id.clFailure)
        }
        // Only a fresh start calls pay(). After recreation no new order is opened; the saved
        // launchedOrderId and any pending checkout result carry on.
        if (savedInstanceState == null) pay()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("launched_order_id", launchedOrderId)
    }

    private fun pay() {
        show(R.id.clProcessing)
        feeViewModel.initFee(studentFeeId)
    }

    /**
     * Keeps exactly one of the four panels visible; an id outside them hides all four.
     */
    private fun show(panel: Int) {
        for (id in listOf(R.id.clProcessing, R.id.clSuccess, R.id.clFailure, R.id.clCancelled)) {
            findViewById<View>(id).visibility = if (id == panel) View.VISIBLE else View.GONE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PAYMENT_REQUEST) return
        // Only "payment_successfull" leads to a server check, after which feePaymentStatus picks
        // Success or Failure. A missing intent or a missing result extra falls to Failure.
        when (data?.getStringExtra("result")) {
            "payment_successfull" -> feeViewModel.getPaymentStatus(studentFeeId)
            "user_cancelled" -> show(R.id.clCancelled)
            else -> show(R.id.clFailure)
        }
    }

    companion object {
        /**
         * Request code that ties the checkout's result to this launch; other results return early.
         */
        private const val PAYMENT_REQUEST = 8371
    }
}
