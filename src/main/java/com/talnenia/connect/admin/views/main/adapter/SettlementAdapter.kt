/*
 * Shows settlements in a RecyclerView, one SettlementItemBinding row per entry of settleList. The
 * adapter keeps a reference to the list it is given, and addItem appends further settlements to it
 * before redrawing every row. Each row shows an underlined id, a formatted date, a rupee amount
 * and a status badge whose look depends on the status text. A tap on the row's card passes the row
 * index to mListener.click.
 */
package com.talnenia.connect.admin.views.main.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.SettlementItemBinding
import com.talnenia.connect.admin.model.myfinances.Settlement
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.TimeUtility

class SettlementAdapter(
    val context: Context,
    val settleList: ArrayList<Settlement>,
    var mListener: EventListeners
) :
    RecyclerView.Adapter<SettlementAdapter.ViewHolder>() {

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettlementAdapter.ViewHolder {
        val binding = SettlementItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettlementAdapter.ViewHolder, position: Int) {
        holder.bind(settleList[position], position)
    }

    override fun getItemCount(): Int {
        return settleList.size
    }

    /**
     * Appends rather than replaces: with 10 rows shown and 5 new settlements, the adapter then
     * reports 15, and the new ones follow the old.
     */
    fun addItem(settlementsList: List<Settlement>) {
        this.settleList.addAll(settlementsList)
        this.notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: SettlementItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(paymentDetail: Settlement, position: Int) {
            // Null ids, dates and statuses show a dash instead of empty text.
            binding?.name!!.text = paymentDetail.settlementId ?: "-"
            binding?.name?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
            binding.date.text = paymentDetail.settlementDate?.let { TimeUtility.getDateTimeYearFromISO(it) } ?: "-"
            binding.amount.text = "₹ ${paymentDetail.amount}"
            binding.status.text = paymentDetail.settlementStatus ?: "-"
            // Only the exact strings Settled and Pending restyle the badge: Settled gives a filled
            // green badge with white text, and Pending gives a green outline with green text.
            when (paymentDetail.settlementStatus) {
                "Settled" -> {
                    binding?.status?.background = context.resources.getDrawable(R.drawable.curved_rectangle_green)
                    binding?.status?.setTextColor(context.resources.getColor(R.color.white_text_color))
                }
                "Pending" -> {
                    binding?.status?.background =
                        context.resources.getDrawable(R.drawable.curved_border_rectangle_green)
                    binding?.status?.setTextColor(context.resources.getColor(R.color.green))
                }
            }

            binding.transactionCard.setOnClickListener { mListener.click(position) }
        }
    }
}
