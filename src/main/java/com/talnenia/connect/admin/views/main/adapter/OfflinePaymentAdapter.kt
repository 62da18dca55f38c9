/*
 * Renders a list of offline payments as transaction rows, each with a payer name, a formatted
 * date, an amount, a coloured payment-mode badge and a coloured category tag. The inner ViewHolder
 * reads the adapter's context and listener, and picks drawables and colours from the exact string
 * values of paymentMode and category. Tapping a row passes its bound position to
 * EventListeners.click. New data comes only through addItem, which appends to the same paymentList
 * that onBindViewHolder and getItemCount read.
 */
package com.talnenia.connect.admin.views.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.TransactionItemBinding
import com.talnenia.connect.admin.model.myfinances.OfflinePayment
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.TimeUtility

class OfflinePaymentAdapter(
    val context: Context,
    var paymentList: ArrayList<OfflinePayment>,
    var mListener: EventListeners
) :
    RecyclerView.Adapter<OfflinePaymentAdapter.ViewHolder>() {

    /**
     * Declared inner so bind can reach the outer adapter's context for resources and its mListener
     * for clicks.
     */
    inner class ViewHolder(val binding: TransactionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Every view touched here is set on every call, because RecyclerView reuses holders and
         * any value left unset would carry over from the previous row.
         */
        fun bind(paymentDetail: OfflinePayment, position: Int) {
            binding.name.text = paymentDetail.name ?: "NA"
            // A missing date shows "-"; otherwise TimeUtility converts the ISO string into display
            // text.
            binding.date.text = paymentDetail.date?.let { TimeUtility.getDateTimeYearFromISO(it) } ?: "-"

            binding.paymentType.text = paymentDetail.paymentMode ?: "-"
            // The three badge views are made visible before the mode check because the else branch
            // below hides them, and a recycled holder would otherwise keep them hidden for a later
            // row with a known mode.
            binding.paymentTypeBg.visibility = View.VISIBLE
            binding.paymentType.visibility = View.VISIBLE
            binding.feesCircle.visibility = View.VISIBLE
            when (paymentDetail.paymentMode) {
                "upi" -> {
                    binding?.paymentTypeBg?.background =
                        context.resources.getDrawable(R.drawable.flat_rounded_rectangle_light_red_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.maroon))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.red_solid_circle)
                }
                "net-banking" -> {
                    binding?.paymentTypeBg?.background =
                        context.resources.getDrawable(R.drawable.flat_rounded_rectangle_yellow_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.store))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.store_solid_circle)
                }
                "cheque" -> {
                    binding?.paymentTypeBg?.background =
                        context.resources.getDrawable(R.drawable.flat_rounded_rectangle_grey_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.charcoal_black))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.grey_solid_circle)
                }
                "cash" -> {
                    binding?.paymentTypeBg?.background =
                        context.resources.getDrawable(R.drawable.flat_rounded_rectangle_orange_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.brown))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.orange_solid_circle)
                }
                "card" -> {
                    binding?.paymentTypeBg?.background =
                        context.resources.getDrawable(R.drawable.flat_rounded_rectangle_blue_bg)
                    binding?.paymentType?.setTextColor(context.resources.getColor(R.color.new_blue_dark))
                    binding?.feesCircle?.background = context.resources.getDrawable(R.drawable.solid_circle)
                }
                else -> {
                    binding?.paymentTypeBg?.visibility = View.GONE
                    binding?.paymentType?.visibility = View.GONE
                    binding?.feesCircle?.visibility = View.GONE
                }
            }
            // The rupee sign and a space are prepended to the amount's string form.
            binding.amount.text = "\u20b9 " + paymentDetail.amount
            binding.status.text = paymentDetail.category ?: "-"
            // As with the badge, the tag is made visible first so that a holder hidden by the else
            // branch below is restored for rows with a known category.
            binding.status.visibility = View.VISIBLE
            // Only these four category strings get a style; any other value, including null, hides
            // the tag even though its text was set to the category or "-".
            when(paymentDetail.category){
                "stationary" ->{
                    binding?.status?.background = context.resources.getDrawable(R.drawable.curved_border_rectangle_green)
                    binding?.status?.setTextColor(context.resources.getColor(R.color.green))
                }
                "other" ->{
                    binding?.status?.background = context.resources.getDrawable(R.drawable.curved_border_rectangle_yellow)
                    binding?.status?.setTextColor(context.resources.getColor(R.color.border_yellow))
                }
                "offline-fee" ->{
                    binding?.status?.background = context.resources.getDrawable(R.drawable.curved_border_rectangle_blue)
                    binding?.status?.setTextColor(context.resources.getColor(R.color.light_blue))
                }
                "books" ->{
                    binding?.status?.background = context.resources.getDrawable(R.drawable.curved_border_rectangle_purple)
                    binding?.status?.setTextColor(context.resources.getColor(R.color.purple_tag_color))
                }
                else ->{
                    binding?.status?.visibility = View.GONE
                }
            }
            // The listener captures the position given at bind time rather than the holder's
            // current adapter position.
            binding.transactionCard.setOnClickListener {
                mListener.click(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = TransactionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    /**
     * The position indexes paymentList directly, so the holder shows the list's current element at
     * that index.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val paymentDetail = paymentList[position]
        holder.bind(paymentDetail, position)
    }

    override fun getItemCount(): Int {
        return paymentList.size
    }

    /**
     * Appends to the existing list without clearing it, so calling this twice with the same
     * payments shows each one twice; notifyDataSetChanged then rebinds every visible row.
     */
    fun addItem(allPayments: List<OfflinePayment>) {
        this.paymentList.addAll(allPayments)
        notifyDataSetChanged()
    }
}
