/*
 * Lists the student's coupons with their code and an optional description. Both the apply label
 * and the whole row pass the same current position to EventListeners.click, so the listener cannot
 * tell which of them was tapped. It has to look the coupon up in the list it gave this adapter.
 */
package com.talnenia.marketplace.ui.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.marketplace.RespFetchStudentCouponCodes

/** The student's coupons; tapping one reports its position to the listener. */
class CouponCodeAdapter(
    private val list: List<RespFetchStudentCouponCodes.Result>,
    private val context: Context,
    private val listener: EventListeners
) : RecyclerView.Adapter<CouponCodeAdapter.CouponVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponVH =
        CouponVH(LayoutInflater.from(context).inflate(R.layout.item_coupon_code, parent, false))

    override fun onBindViewHolder(holder: CouponVH, position: Int) {
        val coupon = list[position]
        holder.tvCouponCode.text = coupon.code
        holder.tvCouponDescription.text = coupon.description ?: ""
        // A null or blank description hides its line rather than leaving an empty gap under the
        // code.
        holder.tvCouponDescription.visibility = if (coupon.description.isNullOrBlank()) View.GONE else View.VISIBLE
        // bindingAdapterPosition is read when tapped, so it stays correct after rows move without
        // being bound again.
        holder.tvApplyCoupon.setOnClickListener { listener.click(holder.bindingAdapterPosition) }
        holder.itemView.setOnClickListener { listener.click(holder.bindingAdapterPosition) }
    }

    override fun getItemCount(): Int = list.size

    class CouponVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCouponCode: TextView = itemView.findViewById(R.id.tvCouponCode)
        val tvCouponDescription: TextView = itemView.findViewById(R.id.tvCouponDescription)
        val tvApplyCoupon: TextView = itemView.findViewById(R.id.tvApplyCoupon)
    }
}
