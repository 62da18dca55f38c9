/*
 * Shows a read-only list of active plans as cards, reusing the subscription card layout with its
 * labels rewritten. onCreateViewHolder inflates the binding, and onBindViewHolder hands the plan
 * at that position to ViewHolder.bind. The constructor's list is read directly, so the item count
 * follows its current size.
 */
package com.talnenia.connect.admin.views.content.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.databinding.SubscriptionCardBinding
import com.talnenia.connect.admin.model.content.ActiveData
import com.talnenia.connect.utils.TimeUtility

class ActivePlanAdapter(
    val context: Context,
    val planList: List<ActiveData>
) :
    RecyclerView.Adapter<ActivePlanAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SubscriptionCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(planList[position])
    }

    override fun getItemCount(): Int {
        return planList.size
    }

    inner class ViewHolder(val binding: SubscriptionCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The card's rows are repurposed: plan-type shows the name, start-date the storage,
         * end-date the price and paid-amount the purchase date formatted by TimeUtility.getDate.
         * The heading, icon, divider and due-amount row are hidden on every bind, so a recycled
         * card never shows them.
         */
        fun bind(plan: ActiveData) {
            binding.heading.visibility = View.GONE
            binding.headingIcon.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.planType.text = "Name"
            binding.planTypeValue.text = plan.planType
            binding.startDate.text = "Storage"
            binding.startDateValue.text = plan.storage
            binding.endDate.text = "Price"
            binding.endDateValue.text = plan.amount.toString()
            binding.paidAmount.text = "Purchased Date"
            binding.paidAmountValue.text = TimeUtility.getDate(plan.createdAt)
            binding.dueAmount.visibility = View.GONE
            binding.dueAmountValue.visibility = View.GONE
        }
    }
}
