/*
 * An adapter for fee payments in item_latest_transaction rows. Row filling sits in the companion's
 * bind so FeeActivity can fill the same layout outside a RecyclerView. The holder caches no views,
 * so bind looks them up on each call. Taps report the row's position to the EventListeners.
 */
package com.talnenia.connect.admin.views.feedashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.feedashboard.RespFetchFeeTransactions
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.TimeUtility

/** Fee payments: payer, date and mode, amount; a tap reports the row to [listener]. */
class LatestTransactionsAdapter(
    private val context: Context,
    private val list: List<RespFetchFeeTransactions.LatestTransaction>,
    private val listener: EventListeners
) : RecyclerView.Adapter<LatestTransactionsAdapter.ViewHolder>() {

    /**
     * Holds no view references; bind looks them up on each call.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_latest_transaction, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bind(holder.itemView, list[position])
        // The position is read when the tap happens, so it reflects the row's current place in the
        // adapter.
        holder.itemView.setOnClickListener { listener.click(holder.bindingAdapterPosition) }
    }

    companion object {
        /** Fills a row of item_latest_transaction with [t]. */
        fun bind(v: View, t: RespFetchFeeTransactions.LatestTransaction) {
            v.findViewById<TextView>(R.id.tvName).text = t.name
            // A missing date is passed to TimeUtility as "", and a missing mode shows as nothing;
            // the middle dot always stays.
            v.findViewById<TextView>(R.id.tvDate).text =
                "${TimeUtility.getDateDDMMYYYY(t.date ?: "")} · ${t.paymentMode ?: ""}"
            // A null amount is shown as 0.0 after TextUtils.roundOffDecimal, after the rupee sign.
            v.findViewById<TextView>(R.id.tvAmount).text = "₹ " + TextUtils.roundOffDecimal(t.amount ?: 0.0)
        }
    }
}
