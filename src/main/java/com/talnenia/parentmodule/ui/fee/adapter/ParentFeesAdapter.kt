/*
 * Shows a fixed list of student fee records as rows of item_parent_fees, with the amount in Indian
 * currency format, a date line and the description. The type argument picks the mode: "upcoming"
 * labels the date as a due date and shows the pay button. Any other value, including the empty
 * default, labels it "Paid on" and hides the button. A tap on pay sends the row position to the
 * EventListeners click callback. The adapter keeps no state beyond its constructor arguments.
 */
package com.talnenia.parentmodule.ui.fee.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.fee.RespFetchStudentFee

class ParentFeesAdapter(
    private val list: List<RespFetchStudentFee>,
    private val type: String = "",
    private val eventListener: EventListeners
) : RecyclerView.Adapter<ParentFeesAdapter.FeeVH>() {
    /*
    *   Adapter override methods
    * */

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeeVH {
        return FeeVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_parent_fees, parent, false)
        )
    }

    override fun onBindViewHolder(holder: FeeVH, position: Int) =
        holder.bindData(list[position], position)

    override fun getItemCount(): Int = list.size

    /*
    *  View holder to define each instance of list
    * */
    inner class FeeVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /*
        *   Binding data inside list item widget
        * */

        fun bindData(fee: RespFetchStudentFee, pos: Int) {
            // A null amount is formatted as 0.0, so the row always shows a currency value.
            itemView.findViewById<TextView>(R.id.tvAmount).text =
                TextUtils.getIndianCurrencyFormat(fee.amount ?: 0.0)
            // A null paymentDate is passed to the date formatter as an empty string rather than
            // skipped.
            itemView.findViewById<TextView>(R.id.tvDate).text =
                if (type == "upcoming") "Due date: ${TimeUtility.getDateMonthYear(fee.paymentDate?:"")}"
                else "Paid on: ${TimeUtility.getDateMonthYear(fee.paymentDate?:"")}"
            itemView.findViewById<TextView>(R.id.tvDesc).text = fee.description
            itemView.findViewById<MaterialButton>(R.id.btnPay).visibility =
                if (type == "upcoming") View.VISIBLE else View.GONE
            // The listener is set again on each bind, which replaces the listener of the row this
            // recycled holder showed before.
            itemView.findViewById<MaterialButton>(R.id.btnPay).setOnClickListener {
                // The bind-time position is sent so the receiver can index the same list it gave
                // the adapter.
                eventListener.click(pos)
            }
        }
    }
}
