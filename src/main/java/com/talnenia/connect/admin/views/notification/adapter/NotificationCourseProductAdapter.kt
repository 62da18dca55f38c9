/*
 * Shows product models as a list of checkboxes, one row per item, with each row labelled by its
 * name. The tick comes from isMarked, where null means unticked. Every user toggle is forwarded to
 * the DualEventListeners as the bound position plus 1 or 0. Updating the model is left to the
 * listener.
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

class NotificationCourseProductAdapter(
    private val list: List<ProductModel>,
    private val dualEventListeners: DualEventListeners
) :
    RecyclerView.Adapter<NotificationCourseProductAdapter.CourseVH>() {

    inner class CourseVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(course: ProductModel, pos: Int) {
            val cbItem = itemView.findViewById<MaterialCheckBox>(R.id.cbItem)
            cbItem.text = course.name
            // The listener is detached first, so restoring the tick programmatically on a recycled
            // row does not report a false toggle.
            cbItem.setOnCheckedChangeListener(null)
            cbItem.isChecked = course.isMarked ?: false
            // pos is captured at bind time. For example, ticking row 3 calls click(3, 1) and
            // unticking it calls click(3, 0).
            cbItem.setOnCheckedChangeListener { _, isChecked ->
                dualEventListeners.click(pos, if (isChecked) 1 else 0)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_notification_batches_courses, parent, false)
        return CourseVH(view)
    }

    override fun onBindViewHolder(holder: CourseVH, position: Int) {
        holder.bindData(list[position], position)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
