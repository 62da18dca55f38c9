/*
 * Shows a list of reward scratch cards in a RecyclerView, with one of three layouts per card.
 * getItemViewType sorts each card by isScratched and by TimeUtility.dateComparison on its expiry
 * date. onCreateViewHolder inflates the matching layout, and ViewHolder.bind repeats the same test
 * to pick which views to fill. Scratched cards show amount, code and expiry and copy the code on
 * tap, unscratched cards open a ScratchCardDialog, and every other card shows only its expiry
 * date.
 */
package com.talnenia.connect.admin.views.tutorpayment.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.admin.model.tutorpayment.ScratchCard
import com.talnenia.connect.admin.views.tutorpayment.fragment.ScratchCardDialog
import com.talnenia.connect.model.fees.RespStudentPaymentCallback
import com.talnenia.connect.utils.TimeUtility
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Holds the caller's list itself, so any change to it must be followed by a notify call before the
 * RecyclerView shows it.
 */
class RewardAdapter (val context: Context, val list: ArrayList<ScratchCard>): RecyclerView.Adapter<RewardAdapter.ViewHolder>() {
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Called only on holders inflated from item_rewards_scratch, since it looks up tv_amt,
         * tv_code, tv_date and rl.
         */
        private fun bindScratch(item: ScratchCard){
            itemView.findViewById<MaterialTextView>(R.id.tv_amt).text = "\u20b9 ${roundOffDecimal(item.amount)}"
            itemView.findViewById<MaterialTextView>(R.id.tv_code).text = item.voucherCode
            itemView.findViewById<MaterialTextView>(R.id.tv_date).text = "Expires on: ${TimeUtility.getDateDDMMYYYY(item.expiryDate)}"

            itemView.findViewById<RelativeLayout>(R.id.rl).setOnClickListener {

                // The code is read back from the view, so the copy matches what is shown; an empty
                // voucher code shows the error toast and nothing is copied.
                if (itemView.findViewById<MaterialTextView>(R.id.tv_code).text.isNotEmpty()) {
                    Toast.makeText(itemView.context, "Copied to Clipboard", Toast.LENGTH_SHORT)
                        .show()
                    val clipboard: ClipboardManager =
                        itemView.context
                            .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip: ClipData = ClipData.newPlainText("rewards", itemView.findViewById<MaterialTextView>(R.id.tv_code).text)
                    clipboard.setPrimaryClip(clip)
                } else {
                    Toast.makeText(
                        itemView.context,
                        "Error while coping",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        private fun bindUnScratch(item: ScratchCard){
            itemView.findViewById<MaterialTextView>(R.id.tv_date).text = TimeUtility.getDateDDMMYYYY(item.expiryDate)
            itemView.findViewById<MaterialCardView>(R.id.cd_unscratched).setOnClickListener {
                // Builds the dialog's payment data from this card; fee is false, so closing the
                // dialog posts a DismissEvent instead of restarting the home screen.
                val scratchCardDialog = ScratchCardDialog(itemView.context, item.studentFeeId,
                    false,RespStudentPaymentCallback(
                        amount = item.amount,
                        expiryDate= item.expiryDate,
                        isActive = item.isActive,
                        voucherCode = item.voucherCode, message = "Done"
                    )
                )
                // The cast requires the list to be hosted in an AppCompatActivity; any other
                // context throws ClassCastException here.
                scratchCardDialog.show((it.context as AppCompatActivity).supportFragmentManager, "Payment fragment")
                scratchCardDialog.isCancelable = false
            }
        }

        private fun bindExpired(item: ScratchCard){
            itemView.findViewById<MaterialTextView>(R.id.tv_exp_date).text = TimeUtility.getDateDDMMYYYY(item.expiryDate)
        }

        private fun roundOffDecimal(number: Double): Double? {
            val df = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US))
            df.roundingMode = RoundingMode.CEILING
            return df.format(number).toDouble()
        }

        /**
         * Uses the same test as getItemViewType, so each branch fills the layout inflated for it;
         * changing one test without the other would look up views that layout lacks.
         */
        fun bind(dataModel: ScratchCard) {
            if(dataModel.isScratched && !TimeUtility.dateComparison(dataModel.expiryDate)){
                bindScratch(dataModel)
            }else if(!dataModel.isScratched && !TimeUtility.dateComparison(dataModel.expiryDate)){
                bindUnScratch(dataModel)
            }else{
                bindExpired(dataModel)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * viewType comes only from getItemViewType, so the else branch is reached only if a type is
     * added there without a layout here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val resourceId = when (viewType) {
            TYPE_SCRATCH -> R.layout.item_rewards_scratch
            TYPE_UNSCRATCH -> R.layout.item_rewards_unscratch
            TYPE_EXPIRED -> R.layout.item_rewards_expired
            else -> throw IllegalArgumentException("Invalid view type")
        }
        return ViewHolder(LayoutInflater.from(context).inflate(resourceId,parent,false))
    }
    companion object {
        private const val TYPE_SCRATCH = 0
        private const val TYPE_UNSCRATCH = 1
        private const val TYPE_EXPIRED = 2
    }

    /**
     * A card for which dateComparison returns false is scratched or unscratched by its flag; every
     * card for which it returns true gets TYPE_EXPIRED, scratched or not.
     */
    override fun getItemViewType(position: Int): Int {
        return if(list[position].isScratched && !TimeUtility.dateComparison(list[position].expiryDate)){
            TYPE_SCRATCH
        }else if(!list[position].isScratched && !TimeUtility.dateComparison(list[position].expiryDate)){
            TYPE_UNSCRATCH
        }else{
            TYPE_EXPIRED
        }
    }
}
