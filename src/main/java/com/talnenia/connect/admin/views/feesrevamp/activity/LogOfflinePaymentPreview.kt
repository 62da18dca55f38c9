/*
 * Shows a read-only preview of an offline fee payment, submits it, and returns the admin to the
 * fee screen. onCreate reads two parcelable extras from the intent. The summary request is sent
 * through the view model, and its response fills the amount, student count, total and date fields.
 * The log request is held until the next button is pressed. A success LiveData from the view model
 * then opens a blocking dialog that rebuilds the back stack and finishes this screen.
 */
package com.talnenia.connect.admin.views.feesrevamp.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityLogOfflineFeePreviewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.admin.views.feesrevamp.model.ReqFeeSummary
import com.talnenia.connect.admin.views.feesrevamp.model.ReqLogOfflinePayment
import com.talnenia.connect.admin.views.feesrevamp.model.RespFeeSummary
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeesViewModel
import com.talnenia.connect.admin.views.main.activity.AdminHomePageActivity
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class LogOfflinePaymentPreview : AppCompatActivity() {

    private lateinit var binding: ActivityLogOfflineFeePreviewBinding
    private val adminFeesViewModel: AdminFeesViewModel by inject()
    private val utils : Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogOfflineFeePreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Either extra may be absent. A null feeObject leaves the summary fields unfilled, and a
        // null logObject makes the next button do nothing.
        val feeObject: ReqFeeSummary? = intent.getParcelableExtra("feeObject")
        val logObject: ReqLogOfflinePayment? = intent.getParcelableExtra("logObject")
        binding.collectfeeToolbar.tvAdminToolbarHeading.text = getString(R.string.log_offline_payments)

        binding.collectfeeToolbar.btAdminToolbarBack.setOnClickListener {
            onBackPressed()
        }

        if (feeObject != null) {
            callFeeSummary(feeObject)
        }

        // This observer is registered before any submit, so each success emission builds a new
        // dialog. The analytics event is sent when the dialog is built, not when its button is
        // clicked.
        adminFeesViewModel.storeLogOfflinePaymentSuccess().observe(this) {
            val context : Context = this
            val dialog = AlertDialog.Builder(context).create()
            val dialogView = layoutInflater.inflate(R.layout.dialog_fee_success, null)
            val nextButton : MaterialButton = dialogView.findViewById(R.id.bt_next)
            dialogView.findViewById<MaterialTextView>(R.id.tv_header).text = getString(R.string.offline_payment_logged)
            dialog.setView(dialogView)
            utils.sendDataToSegment(null, "Log Fee - Submit Button Clicked", context)
            nextButton.setOnClickListener {
                dialog.dismiss()
                // Starting the home page and then the fee activity as a fresh stack means pressing
                // back on the fee screen lands on the home page, not on this preview.
                TaskStackBuilder.create(context)
                    .addParentStack(AdminHomePageActivity::class.java)
                    .addNextIntent(Intent(context, AdminHomePageActivity::class.java))
                    .addNextIntent(Intent(context, FeeActivity::class.java))
                    .startActivities()
                finish()
            }
            // With both flags off, the dialog can only be left through its next button.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
        }

        binding.btNext.setOnClickListener {
            if (logObject != null) {
                adminFeesViewModel.storeLogOfflinePayment(logObject)
            }
        }
    }

    private fun callFeeSummary(object_item : ReqFeeSummary) {
        adminFeesViewModel.getInstallmentFeeSummary(object_item)
        adminFeesViewModel.installmentFeeSummarySucces().observe(this) {
            // The installment amount is rounded up to two decimals, while the total amount is
            // shown exactly as received.
            binding.tvFeeAmount.text = "\u20B9 ${roundOffDecimal(it.fees.installmentAmount)}"
            binding.tvNoStudents.text = it.fees.studentCount.toString()
            binding.tvTotalAmount.text = "\u20B9${it.total.amount}"
            binding.tvPaidDate.text = TimeUtility.getDate(it.total.date)
        }
    }

    private fun roundOffDecimal(number: Double): Double {
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.ROOT))
        df.roundingMode = RoundingMode.CEILING
        return df.format(number).toDouble()
    }
}
