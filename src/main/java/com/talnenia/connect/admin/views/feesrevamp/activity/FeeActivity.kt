/*
 * The fee dashboard screen. Each spinner pick and every onResume ask FeeDashboardViewModel for
 * page 0 of the chosen range. The response fills the collected total and up to three of the latest
 * payments, using LatestTransactionsAdapter.bind on freshly inflated rows. The
 * PendingPaymentStatFragment placed in flPending supplies the batch and pending list that
 * logOfflinePayment turns into a preview request. View all passes the current range to the full
 * list.
 */
package com.talnenia.connect.admin.views.feesrevamp.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.AdminToolbarBinding
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.feedashboard.activity.LatestTransactionListActivity
import com.talnenia.connect.admin.views.feedashboard.adapter.LatestTransactionsAdapter
import com.talnenia.connect.admin.views.feedashboard.viewmodel.FeeDashboardViewModel
import com.talnenia.connect.admin.views.feesrevamp.fragments.PendingPaymentStatFragment
import com.talnenia.connect.admin.views.feesrevamp.model.ReqFeeSummary
import com.talnenia.connect.admin.views.feesrevamp.model.ReqLogOfflinePayment
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

/**
 * The fee dashboard: what was collected in a range with its latest payments (all of them in
 * LatestTransactionListActivity), logging a batch's next instalment as paid offline
 * (LogOfflinePaymentPreview), and the batch's pending payments and defaulters (PendingPaymentStatFragment).
 */
class FeeActivity : AppCompatActivity() {
    private val feeDashboardViewModel: FeeDashboardViewModel by inject()
    private val utils: Utils by inject()
    /**
     * A spinner position indexes this list directly, so its order has to match the spinner's
     * items: position 2 gives "month".
     */
    private val ranges = listOf("today", "week", "month", "year")
    /**
     * A plain field, so it starts again at "month" whenever the activity is recreated.
     */
    private var dateRange = "month"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fee)
        val toolbar = AdminToolbarBinding.bind(findViewById(R.id.admin_toolbar))
        toolbar.tvAdminToolbarHeading.setText(R.string.ah_fees_title)
        toolbar.btAdminToolbarBack.setOnClickListener { finish() }
        // Only the first creation adds the fragment; on recreation the fragment manager restores
        // the one already there.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.flPending, PendingPaymentStatFragment()).commit()
        }
        val spRange = findViewById<Spinner>(R.id.spRange)
        // indexOf gives 2 for the default "month".
        spRange.setSelection(ranges.indexOf(dateRange))
        spRange.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                dateRange = ranges[position]
                feeDashboardViewModel.getFeeTransactions(dateRange, 0)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
        feeDashboardViewModel.feeError.observe(this) { utils.showError(it) }
        feeDashboardViewModel.fetchFeeTransactionsResponse().observe(this) { resp ->
            findViewById<TextView>(R.id.tvCollected).text =
                getString(R.string.fee_collected, TextUtils.roundOffDecimal(resp.totalAmount ?: 0.0))
            val latest = findViewById<LinearLayout>(R.id.llLatest)
            // Responses arrive on every resume and range change, so old rows are removed before
            // new ones are added.
            latest.removeAllViews()
            // At most three rows; a null list shows none.
            resp.latestTransactions.orEmpty().take(3).forEach {
                val row = layoutInflater.inflate(R.layout.item_latest_transaction, latest, false)
                LatestTransactionsAdapter.bind(row, it)
                latest.addView(row)
            }
        }
        findViewById<View>(R.id.tvViewAll).setOnClickListener {
            // The full list opens on the same range under "date_range".
            startActivity(Intent(this, LatestTransactionListActivity::class.java).putExtra("date_range", dateRange))
        }
        findViewById<View>(R.id.btLogOffline).setOnClickListener { logOfflinePayment() }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every return to this screen, so totals reflect payments logged elsewhere.
        feeDashboardViewModel.getFeeTransactions(dateRange, 0)
    }

    /** The batch's instalment due first among those listed as pending, previewed before it is logged. */
    private fun logOfflinePayment() {
        // Reads the fragment that onCreate placed in flPending; its respPendingFees and batchId
        // supply the instalment and the batch.
        val pending = supportFragmentManager.findFragmentById(R.id.flPending) as PendingPaymentStatFragment
        // Picks the smallest paymentDate by string comparison. A missing date counts as "" and so
        // is picked before any dated entry.
        val next = pending.respPendingFees.pending.minByOrNull { it.paymentDate ?: "" }
        if (next == null) {
            Toast.makeText(this, R.string.fee_nothing_to_log, Toast.LENGTH_SHORT).show()
            return
        }
        val orgId = Prefs.getString("my_organization", "")
        // Both extras carry the same orgId, batch and date; the log request fixes the mode as
        // "cash".
        startActivity(
            Intent(this, LogOfflinePaymentPreview::class.java)
                .putExtra("feeObject", ReqFeeSummary(orgId, pending.batchId, next.paymentDate))
                .putExtra("logObject", ReqLogOfflinePayment(orgId, pending.batchId, next.paymentDate, "cash"))
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the view model's subscriptions.
        feeDashboardViewModel.disposeElements()
    }
}
