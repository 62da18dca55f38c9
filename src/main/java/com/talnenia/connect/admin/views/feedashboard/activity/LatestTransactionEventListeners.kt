/*
 * Handles taps on transaction rows: it looks up the tapped transaction in list and shows a short
 * toast with its payer, rupee amount and payment mode.
 */
package com.talnenia.connect.admin.views.feedashboard.activity

import android.widget.Toast
import com.talnenia.connect.admin.model.feedashboard.RespFetchFeeTransactions
import com.talnenia.connect.admin.utility.EventListeners

/** A tapped transaction of [list]: tells its payer, amount and mode. */
class LatestTransactionEventListeners(
    private val list: List<RespFetchFeeTransactions.LatestTransaction>,
    private val activity: LatestTransactionListActivity
) : EventListeners {
    override fun click(pos: Int) {
        val t = list[pos]
        // For payer X paying 500.0 by cash, the toast reads "X: ₹ 500.0 (cash)".
        Toast.makeText(activity, "${t.name}: ₹ ${t.amount} (${t.paymentMode})", Toast.LENGTH_SHORT).show()
    }
}
