/*
 * Binds each unpaid instalment in the list to an item_pending_payment row. Taps on the row's four
 * action views become one listener call that carries the row's position and a flag. The list and
 * the pending flag are fixed at construction, so showing a different list needs a new adapter.
 */
package com.talnenia.connect.admin.views.feesrevamp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.fees.PendingItem
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.TimeUtility

/**
 * Unpaid instalments: name, amount due and due date, with the row actions reported to [listener] as
 * flags 1 notify (pending rows only), 2 change the due date, 3 delete, 4 log a payment.
 */
class PaymentDataAdapter(
    private val context: Context,
    private val list: List<PendingItem?>,
    private val showingPending: Boolean,
    private val listener: DualEventListeners
) : RecyclerView.Adapter<PaymentDataAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pending_payment, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position] ?: return
        val v = holder.itemView
        v.findViewById<TextView>(R.id.tvName).text = item.name
        v.findViewById<TextView>(R.id.tvAmount).text = "₹ " + TextUtils.roundOffDecimal(item.amount ?: 0.0)
        v.findViewById<TextView>(R.id.tvDueDate).text =
            context.getString(R.string.fee_due_on, TimeUtility.getDateDDMMYYYY(item.paymentDate ?: ""))
        val notify = v.findViewById<TextView>(R.id.tvNotify)
        // INVISIBLE, not GONE, keeps the notify slot's space, so the other actions stay in the
        // same place on every row.
        notify.visibility = if (showingPending) View.VISIBLE else View.INVISIBLE
        // The list order sets the flag as index plus one: notify gives 1 and log payment gives 4,
        // so reordering these views changes what each one reports.
        listOf(notify, v.findViewById(R.id.tvChangeDate), v.findViewById(R.id.tvDelete), v.findViewById<TextView>(R.id.tvLogPayment))
            .forEachIndexed { i, action -> action.setOnClickListener { listener.click(holder.bindingAdapterPosition, i + 1) } }
    }
}
