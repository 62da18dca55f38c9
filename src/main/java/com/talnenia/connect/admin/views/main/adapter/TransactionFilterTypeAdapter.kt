/*
 * Lists filter options as checkable rows and reports each check change to mListener.click, along
 * with currentPosition. Row labels come from filtertypeList. Rows whose index is below
 * filterTypeValueList.size stand for those values, and a row past them acts as the all option. The
 * two private flags switch bind from showing currentSelectedFilter to forcing every row checked or
 * unchecked. Setting a flag and calling notifyDataSetChanged rebinds all rows, and binding the
 * last row clears the flag again.
 */
package com.talnenia.connect.admin.views.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.databinding.TransactionFilterTypeItemBinding
import com.talnenia.connect.admin.utility.QuizEventListeners

class TransactionFilterTypeAdapter(
    val context: Context,
    val isPayment: Boolean,
    val currentPosition: Int,
    val filtertypeList: List<String>,
    val filterTypeValueList: List<String>,
    var currentSelectedFilter: ArrayList<String>,
    var mListener: QuizEventListeners
) :
    RecyclerView.Adapter<TransactionFilterTypeAdapter.ViewHolder>() {

    val paymentType = listOf("Fees", "Store", "Cross Sell", "QR", "All")
    val paymentMode = listOf("UPI", "Net Banking", "QR","Credit Card", "Wallet", "Pay Later", "EMI","All")
    val paymentStatus = listOf("Settled", "Captured","All")
    val settlementStatus = listOf("Processed", "Processing", "All")
    private var isAllOptionSelected = false
    private var isAllOptionDeselected = false

    inner class ViewHolder(val binding: TransactionFilterTypeItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            // In normal mode each row's check mark follows whether currentSelectedFilter holds its
            // value. With four labels and three values, rows 0 to 2 are matched this way and row
            // 3, the all row, fits neither test.
            if (!isAllOptionSelected && !isAllOptionDeselected) {
                binding?.filterType?.text = filtertypeList[position]
                if (filterTypeValueList.size > position &&
                    currentSelectedFilter.contains(filterTypeValueList[position])
                ) {
                    // The listener is removed before isChecked is set, so restoring the saved
                    // state does not report a click. A fresh listener is attached further down.
                    binding?.filterCheck?.setOnCheckedChangeListener(null)
                    binding?.filterCheck?.isChecked = true
                    if (filtertypeList.size == position)
                        currentSelectedFilter.clear()
                } else if (filterTypeValueList.size > position) {
                    binding?.filterCheck?.setOnCheckedChangeListener(null)
                    binding?.filterCheck?.isChecked = false
                }
            } else {
                // Once the last row binds, the flag resets and later binds return to normal mode.
                // In this branch the listener from an earlier bind is still attached. While
                // isAllOptionSelected is set, that listener's guard ignores the change.
                if (!isAllOptionDeselected) {
                    binding?.filterType?.text = filtertypeList[position]
                    binding?.filterCheck?.isChecked = true
                    if (filtertypeList.size - 1 == position)
                        isAllOptionSelected = false
                } else {
                    binding?.filterType?.text = filtertypeList[position]
                    binding?.filterCheck?.isChecked = false
                    if (filtertypeList.size - 1 == position)
                        isAllOptionDeselected = false
                }

            }
            // Tapping the card flips the checkbox, which runs the checked-change listener below,
            // so a card tap reports the same way as a box tap.
            binding.filterTypeCard.setOnClickListener {
                binding?.filterCheck?.apply {
                   isChecked = !(binding?.filterCheck?.isChecked ?: false)
                }
            }
            binding?.filterCheck?.setOnCheckedChangeListener { buttonView, isChecked ->
                if (!isAllOptionSelected) {
                    if (filterTypeValueList.size > position) {
                        mListener.click(filterTypeValueList[position], position, currentPosition)

                    } else {
                        // A row without a value is the "All" option: select or clear every row
                        if(binding?.filterCheck?.isChecked == true){
                            mListener.click("All", position, currentPosition)
                            // The flag is set before the rebind, so every row renders checked and
                            // their listeners do not report each row on its own.
                            isAllOptionSelected = true
                            notifyDataSetChanged()
                        }else{
                            isAllOptionDeselected = true
                            notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            TransactionFilterTypeItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return filtertypeList.size
    }
}
