/*
 * Lists saved notification templates in RecyclerView rows that reuse the item_notification_details
 * layout. bindData fills the banner and text the same way a sent row does, but shows the template
 * footer. That footer's edit and delete buttons report back through the DualEventListeners passed
 * to the constructor. The caller decides what each action does, using the reported position to
 * look up its own list.
 */
package com.talnenia.connect.admin.views.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.notification.RespTemplateNotifications
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.utils.ViewUtils

class TemplateNotificationAdapter(
    private val list: List<RespTemplateNotifications>,
    private val mContext: Context,
    private val eventListeners: DualEventListeners
) : RecyclerView.Adapter<TemplateNotificationAdapter.TemplateVH>()
{
    inner class TemplateVH(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        fun bindData(template: RespTemplateNotifications, pos: Int)
        {
            // Banner
            if (template.notificationObject?.imageBanner.isNullOrBlank())
                // A null or blank imageBanner, or a null notificationObject, hides the banner. The
                // other branch shows it again, which is needed because rows are recycled.
                ViewUtils.hide(itemView.findViewById<ImageView>(R.id.ivBanner))
            else
            {
                ViewUtils.show(itemView.findViewById<ImageView>(R.id.ivBanner))
                Glide.with(mContext)
                    .load(template.notificationObject?.imageBanner)
                    .into(itemView.findViewById<ImageView>(R.id.ivBanner))
            }

            itemView.findViewById<TextView>(R.id.tvTitle).text = template.notificationObject?.title
            itemView.findViewById<TextView>(R.id.tvDesc).text = template.notificationObject?.text

            ViewUtils.hide(itemView.findViewById<LinearLayout>(R.id.llScheduled))
            ViewUtils.show(itemView.findViewById<LinearLayout>(R.id.llTemplate))

            // Each bind replaces the listener, so a recycled holder reports its new position. pos
            // is captured at bind time, so it stays stale if items move without a rebind.
            itemView.findViewById<MaterialButton>(R.id.btnEditTemplate).setOnClickListener {
                // The second argument tells the actions apart: 1 for edit, 2 for delete.
                eventListeners.click(pos, 1)
            }

            itemView.findViewById<MaterialButton>(R.id.btnDeleteTemplate).setOnClickListener {
                eventListeners.click(pos, 2)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateVH
    {
        return TemplateVH(LayoutInflater.from(mContext).inflate(R.layout.item_notification_details, parent, false))
    }

    override fun onBindViewHolder(holder: TemplateVH, position: Int)
    {
        holder.bindData(list[position], position)
    }

    override fun getItemCount(): Int
    {
        return list.size
    }
}
