/*
 * Shows the latest fee transactions for a date range taken from the launching intent. onCreate
 * reads the range and asks the view model for transactions with it. It then observes the view
 * model's error, loader and response LiveData: errors go to utils.showError, the loader flag
 * toggles the progress bar, and each response rebuilds the list. When the activity is destroyed it
 * calls disposeElements on the view model.
 */
package com.talnenia.connect.admin.views.feedashboard.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.feedashboard.RespFetchFeeTransactions
import com.talnenia.connect.admin.views.feedashboard.adapter.LatestTransactionsAdapter
import com.talnenia.connect.admin.views.feedashboard.viewmodel.FeeDashboardViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import org.koin.android.ext.android.inject

class LatestTransactionListActivity : AppCompatActivity() {

    private val feeDashboardViewModel: FeeDashboardViewModel by inject()
    private val utils: Utils by inject()
    /**
     * A missing "date_range" extra leaves this as an empty string, which is still passed to
     * getFeeTransactions.
     */
    private var dateRange: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_latest_transaction_list)
        dateRange = intent.getStringExtra("date_range") ?: ""
        setupUI()
        feeDashboardViewModel.getFeeTransactions(dateRange, 0)
        feeDashboardViewModel.feeError.observe(this, Observer {
            utils.showError(it)
        })
        feeDashboardViewModel.feeLoader.observe(this, Observer {
            if (it) {
                ViewUtils.show(findViewById<ProgressBar>(R.id.pbTransactions))
            } else {
                ViewUtils.hide(findViewById<ProgressBar>(R.id.pbTransactions))
            }
        })
        feeDashboardViewModel.fetchFeeTransactionsResponse().observe(this, Observer {
            // A null latestTransactions is treated as empty, so setupRV shows the no-items layout
            // instead of the list.
            setupRV(it.latestTransactions ?: emptyList())
        })
    }

    private fun setupUI() {
        findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading).text =
            getString(R.string.transaction_history)
        // A click anywhere on the toolbar, not only a back icon, calls the superclass back
        // handling directly.
        findViewById<View>(R.id.admin_toolbar).setOnClickListener {
            super.onBackPressed()
        }
    }

    private fun setupRV(list: List<RespFetchFeeTransactions.LatestTransaction>) {
        if (list.isEmpty()) {
            ViewUtils.show(findViewById<LinearLayout>(R.id.llNoItemError))
            ViewUtils.hide(findViewById<RecyclerView>(R.id.rvTransactions))
        } else {
            ViewUtils.hide(findViewById<LinearLayout>(R.id.llNoItemError))
            ViewUtils.show(findViewById<RecyclerView>(R.id.rvTransactions))
            // The layout manager and adapter are replaced on every non-empty response, so each
            // emission rebuilds the list from scratch.
            findViewById<RecyclerView>(R.id.rvTransactions).layoutManager = LinearLayoutManager(this)
            findViewById<RecyclerView>(R.id.rvTransactions).adapter = LatestTransactionsAdapter(
                this,
                list,
                LatestTransactionEventListeners(list, this)
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including recreation after a configuration change.
        feeDashboardViewModel.disposeElements()
    }
}
