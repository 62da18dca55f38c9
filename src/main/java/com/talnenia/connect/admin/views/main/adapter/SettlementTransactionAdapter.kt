/*
 * Lists the individual transactions of a settlement, binding each entry of settlementList to a
 * SettlementTransactionItemBinding row. The adapter reads settlementList by index and by size, and
 * because it is a var, a new set of transactions can be assigned to it. The adapter itself never
 * calls a notify method. Each row shows the amount and the payment type, with a colour scheme
 * picked from the type's text. It also shows the title of the first item when there is one, and an
 * underlined transaction id.
 */
package com.talnenia.connect.admin.views.main.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.SettlementTransactionItemBinding
import com.talnenia.connect.admin.model.myfinances.SettlementTransactionDetails
import com.talnenia.connect.admin.model.myfinances.SettlementTransactionDetailsItem

class SettlementTransactionAdapter(
    val context: Context,
    var settlementList: SettlementTransactionDetails
) :
    RecyclerView.Adapter<SettlementTransactionAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettlementTransactionAdapter.ViewHolder {
        val binding =
            SettlementTransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SettlementTransactionAdapter.ViewHolder, position: Int) {
        // The row position indexes settlementList directly, so getItemCount and this lookup must
        // read the same object.
        holder.bind(settlementList[position], position)
    }

    override fun getItemCount(): Int {
        return settlementList.size
    }


    inner class ViewHolder(val binding: SettlementTransactionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(settleDetail: SettlementTransactionDetailsItem, position: Int) {
            binding?.amount?.text = "₹ ${settleDetail.amount}"
            binding?.paymentType?.text = settleDetail.paymentType

            // items must not be null here, because the !! throws on null; an empty list hides both
            // product views instead.
            if (settleDetail.items?.size!! > 0) {
                binding.tvProduct.visibility = View.VISIBLE
                binding.product.visibility = View.VISIBLE
                // Only the first item's title is shown; with three items, the second and third do
                // not appear.
                binding.product.text = settleDetail.items?.get(0)?.title
            } else {
                binding.tvProduct.visibility = View.GONE
                binding.product.visibility = View.GONE
                // The text is also cleared, so a recycled row does not keep a previous title.
                binding.product.text = ""
            }

            // Each known payment type sets three matching pieces: the badge background, the label
            // colour and the fee circle. For example, Store gives a yellow badge, the store colour
            // and the store circle.
            when (settleDetail.paymentType) {
                "QR" -> {
                    binding?.paymentTypeBg?.background = context.resources.getDrawable(R.drawable.rounded_rectangle_purple_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.qr))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.qr_solid_circle)
                }
                "Cross Sell" -> {
                    binding?.paymentTypeBg?.background = context.resources.getDrawable(R.drawable.rounded_rectangle_green_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.cross_sell))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.cross_sell_solid_circle)
                }
                "Store" -> {
                    binding?.paymentTypeBg?.background = context.resources.getDrawable(R.drawable.rounded_rectangle_yellow_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.store))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.store_solid_circle)
                }
                "Fees" -> {
                    binding?.paymentTypeBg?.background = context.resources.getDrawable(R.drawable.rounded_rectangle_blue_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.new_blue_dark))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.solid_circle)
                }
            }

            binding?.transactionId?.text = settleDetail.transactionId ?: "-"
            // Assigning only the underline flag replaces any other paint flags already set on that
            // view.
            binding?.transactionId?.paintFlags = Paint.UNDERLINE_TEXT_FLAG
        }
    }
}
