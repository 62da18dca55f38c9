/*
 * Shows a list of filter groups, where each row holds a nested RecyclerView of options for one
 * group. When isPayment is true, row 0 is payment type, row 1 payment mode and row 2 payment
 * status; otherwise every row shows settlement status. The chosen values are kept in four public
 * ArrayLists. The list for a row is handed to the nested TransactionFilterTypeAdapter as the same
 * object, and the QuizEventListeners callback changes it in place, so the owner of this adapter
 * reads the selections from these fields. A tap on a row card goes to mListener.click with the row
 * position.
 */
package com.talnenia.connect.admin.views.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.databinding.TransactionFilterItemBinding
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.utility.QuizEventListeners

class TransactionFilterAdapter(
    val context: Context,
    val isPayment: Boolean,
    var filterList: List<String>,
    var mListener: EventListeners
) : RecyclerView.Adapter<TransactionFilterAdapter.ViewHolder>() {

    /**
     * One pool is shared by every nested list so that option views can be reused across rows.
     */
    private val viewPool = RecyclerView.RecycledViewPool()

    // payment items
    private val paymentType = listOf("Fees", "Store", "Cross Sell", "QR", "All")

    /**
     * Each label list ends with "All", and its key list has no entry for it. The remaining labels
     * line up with the keys by index; for example, "Net Banking" at index 1 matches "netbanking".
     */
    private val paymentMode = listOf("UPI", "Net Banking", "QR", "Credit Card", "Wallet", "Pay Later", "EMI", "All")

    // settlement items
    private val settlementStatus = listOf("Settled", "Captured", "All")

    private val paymentStatus = listOf("Processed", "Processing", "All")

    private val settlementStatusKeys = listOf("settled", "captured")
    private val paymentStatusKeys = listOf("processed","processing")
    private val paymentTypeKeys = listOf("fees", "store", "crossSell","QR")
    private val paymentModeKeys = listOf("upi", "netbanking", "qr","card","wallet","paylater","emi")

    /**
     * Each list holds the filterName values reported by the callback, or the full key list after
     * "All" is chosen.
     */
    var selectedPaymentStatus = ArrayList<String>()
    var selectedSettlementStatus = ArrayList<String>()
    var selectedPaymentType = ArrayList<String>()
    var selectedPaymentMode = ArrayList<String>()

    inner class ViewHolder(val binding: TransactionFilterItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int) {
            binding?.filterType?.text = filterList[position]
            setFilterTypeRv(binding, position)

            binding.transactionFilterCard.setOnClickListener {
                mListener.click(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TransactionFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun getItemCount(): Int {
        return filterList.size
    }

    // Picks the options, keys and selection list shown for the filter row at this position
    private fun setFilterTypeRv(binding: TransactionFilterItemBinding, position: Int) {
        // Rows at position 3 or above give Unit instead of a list, which the casts further down
        // depend on.
        val filterType = if (isPayment) {
            when (position) {
                0 -> paymentType
                1 -> paymentMode
                2 -> paymentStatus
                else -> {}
            }
        } else {
            settlementStatus
        }

        val filterTypeKey = if (isPayment) {
            when (position) {
                0 -> paymentTypeKeys
                1 -> paymentModeKeys
                2 -> paymentStatusKeys
                else -> {}
            }
        } else {
            settlementStatusKeys
        }

        val selectedFilter = if (isPayment) {
            when (position) {
                0 -> selectedPaymentType
                1 -> selectedPaymentMode
                2 -> selectedPaymentStatus
                else -> {}
            }
        } else {
            selectedSettlementStatus
        }

        // Every bind creates a new layout manager and a new nested adapter, so the options are
        // rebuilt from the current selection lists each time a row is bound.
        binding.rvFilterType?.layoutManager = LinearLayoutManager(context)
        binding.rvFilterType?.adapter = TransactionFilterTypeAdapter(context,isPayment,position, filterType as List<String>,
            filterTypeKey as List<String>,selectedFilter as ArrayList<String>,object : QuizEventListeners{
                // filterPostion is the row position that was given to the nested adapter. Choosing
                // "All" replaces the group's selection with every key; any other name is toggled.
                // For example, reporting "upi" twice on row 1 first adds it to selectedPaymentMode
                // and then removes it.
                override fun click(filterName: String, pos: Int, filterPostion:Int) {
                        if(isPayment){
                            when(filterPostion){
                                0->{
                                    if (filterName == "All") {
                                        selectedPaymentType.clear()
                                        selectedPaymentType.addAll(paymentTypeKeys)
                                    } else {
                                        if (selectedPaymentType.contains(filterName)) {
                                            selectedPaymentType.remove(filterName)
                                        } else {
                                            selectedPaymentType.add(filterName)
                                        }
                                    }
                                }

                                1->{
                                    if (filterName == "All") {
                                        selectedPaymentMode.clear()
                                        selectedPaymentMode.addAll(paymentModeKeys)
                                    } else {
                                        if (selectedPaymentMode.contains(filterName)) {
                                            selectedPaymentMode.remove(filterName)
                                        } else {
                                            selectedPaymentMode.add(filterName)
                                        }
                                    }
                                }

                                2->{
                                    if (filterName == "All") {
                                        selectedPaymentStatus.clear()
                                        selectedPaymentStatus.addAll(paymentStatusKeys)
                                    } else {
                                        if (selectedPaymentStatus.contains(filterName)) {
                                            selectedPaymentStatus.remove(filterName)
                                        } else {
                                            selectedPaymentStatus.add(filterName)
                                        }
                                    }
                                }

                            }
                        }
                        else{
                            // When isPayment is false, filterPostion is ignored and every row
                            // changes selectedSettlementStatus.
                            if (filterName == "All") {
                                selectedSettlementStatus.clear()
                                selectedSettlementStatus.addAll(settlementStatusKeys)
                            } else {
                                if (selectedSettlementStatus.contains(filterName)) {
                                    selectedSettlementStatus.remove(filterName)
                                } else {
                                    selectedSettlementStatus.add(filterName)
                                }
                            }
                        }

                }

            })
        // The pool is attached after the adapter is set, so every nested list draws from the same
        // pool.
        binding.rvFilterType.setRecycledViewPool(viewPool)
    }
}
