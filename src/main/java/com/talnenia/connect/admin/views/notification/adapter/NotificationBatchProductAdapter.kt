/*
 * Lists product models as checkboxes and reports each toggle to a DualEventListeners. Each report
 * carries the row position and 1 for checked or 0 for unchecked. The checked state is read from
 * isMarked, with null counted as unchecked. The adapter never writes isMarked, so the listener has
 * to update the model for a toggle to survive a rebind.
 */
package com.talnenia.connect.admin.views.notification.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.checkbox.MaterialCheckBox
import com.talnenia.connect.admin.model.notification.ProductModel
import com.talnenia.connect.admin.utility.DualEventListeners

class NotificationBatchProductAdapter(
    private val list: List<ProductModel>,
    private val dualEventListeners: DualEventListeners
) :
    RecyclerView.Adapter<NotificationBatchProductAdapter.BatchVH>() {

    inner class BatchVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(batch: ProductModel, pos: Int) {
            val cbItem = itemView.findViewById<MaterialCheckBox>(R.id.cbItem)
            cbItem.text = batch.name
            // The old listener is detached before isChecked is set. Otherwise setting the state on
            // a recycled view would fire a click carrying the previous row's position.
            cbItem.setOnCheckedChangeListener(null)
            cbItem.isChecked = batch.isMarked ?: false
            cbItem.setOnCheckedChangeListener { _, isChecked ->
                dualEventListeners.click(pos, if (isChecked) 1 else 0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BatchVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification_batches_courses, parent, false)
        return BatchVH(view)
    }

    override fun onBindViewHolder(holder: BatchVH, position: Int) {
        holder.bindData(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
