/*
 * Shows a list of payment transactions, one row per AllPayment held in the mutable paymentList.
 * ViewHolder.bind fills each row's text from the payment and styles the type badge and the status
 * label from fixed string values. It sends a tap on a row's card to EventListeners.click with that
 * row's index in paymentList. addItem appends further payments to the same list and redraws every
 * row.
 */
package com.talnenia.connect.admin.views.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.TransactionItemBinding
import com.talnenia.connect.admin.model.myfinances.AllPayment
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.TimeUtility

class TransactionAdapter(val context: Context, var paymentList: ArrayList<AllPayment>, var mListener: EventListeners) : RecyclerView.Adapter<TransactionAdapter.ViewHolder>() {

    inner class ViewHolder(val binding: TransactionItemBinding) : RecyclerView.ViewHolder(binding.root){
        /**
         * Missing values fall back to "NA" for the name and "-" for the date, type and status; the
         * ISO date string goes through TimeUtility only when it is non-null.
         */
        fun bind(paymentDetail: AllPayment, position: Int){
            binding?.name?.text = paymentDetail.name ?: "NA"
            binding?.date?.text = paymentDetail.transactionDate?.let { TimeUtility.getDateTimeYearFromISO(it) }?:"-"
            binding?.paymentType?.text = paymentDetail.paymentType ?: "-"

            // Only the four exact strings "Fees", "Cross Sell", "Store" and "QR" restyle the badge
            // background, text colour and circle; any other value, including null, leaves the
            // styling the view already had.
            when(paymentDetail.paymentType){
                "Fees" -> {
                    binding?.paymentTypeBg?.background = context.resources.getDrawable(R.drawable.flat_rounded_rectangle_blue_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.new_blue_dark))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.solid_circle)
                }
                "Cross Sell" -> {
                    binding?.paymentTypeBg?.background = context.resources.getDrawable(R.drawable.flat_rounded_rectangle_green_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.dark_green))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.cross_sell_solid_circle)
                }
                "Store" -> {
                    binding?.paymentTypeBg?.background = context.resources.getDrawable(R.drawable.flat_rounded_rectangle_yellow_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.store))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.store_solid_circle)
                }
                "QR" -> {
                    binding?.paymentTypeBg?.background = context.resources.getDrawable(R.drawable.flat_rounded_rectangle_purple_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.qr))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.qr_solid_circle)
                }
            }

            // The amount is shown after the rupee sign and a space, with no number formatting
            // applied here.
            binding?.amount?.text = "\u20B9 " + paymentDetail.amount
            binding?.status?.text = paymentDetail.status ?: "-"
            // "Processed" gets a filled green label with white text and "Processing" a green
            // outline with green text; any other status keeps the label's previous styling.
            if (paymentDetail.status == "Processed") {
                binding?.status?.background = context.resources.getDrawable(R.drawable.curved_rectangle_green)
                binding?.status?.setTextColor(context.resources.getColor(R.color.white_text_color))
            } else if (paymentDetail.status == "Processing") {
                binding?.status?.background = context.resources.getDrawable(R.drawable.curved_border_rectangle_green)
                binding?.status?.setTextColor(context.resources.getColor(R.color.green))
            }

            // The position is captured when the row is bound and is used as an index into
            // paymentList.
            binding?.transactionCard?.setOnClickListener {
                mListener.click(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        var items = paymentList[position]
        holder.bind(items, position)
    }

    override fun getItemCount(): Int {
        return paymentList.size
    }

    /**
     * New payments are appended rather than replacing the list, so 10 shown items plus 5 new ones
     * give a count of 15; every row is then rebound.
     */
    fun addItem(allPayments: List<AllPayment>) {
        paymentList.addAll(allPayments)
        notifyDataSetChanged()
    }

}
