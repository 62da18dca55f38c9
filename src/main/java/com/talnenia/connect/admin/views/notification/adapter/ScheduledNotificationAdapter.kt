/*
 * Binds each scheduled notification into the item_notification_details row and shows that row's
 * scheduled block. The edit and delete buttons both go to one DualEventListeners, with the row
 * position and a flag that tells them apart.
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
import com.alvalix.talnenia.R
import com.bumptech.glide.Glide
import com.talnenia.connect.admin.model.notification.RespScheduledNotifications
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.ViewUtils

/** Notifications waiting to be sent, with their time; edit reports flag 1, delete flag 2. */
class ScheduledNotificationAdapter(
    private val list: List<RespScheduledNotifications>,
    private val mContext: Context,
    private val eventListeners: DualEventListeners
) : RecyclerView.Adapter<ScheduledNotificationAdapter.ScheduledVH>() {

    inner class ScheduledVH(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ScheduledVH(LayoutInflater.from(mContext).inflate(R.layout.item_notification_details, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ScheduledVH, position: Int) {
        val item = list[position]
        val v = holder.itemView
        val banner = v.findViewById<ImageView>(R.id.ivBanner)
        // A missing or blank banner hides the image. Because rows are recycled, the show branch is
        // needed too, or a reused row would stay hidden.
        if (item.dataObject?.imageBanner.isNullOrBlank()) ViewUtils.hide(banner)
        else {
            ViewUtils.show(banner)
            Glide.with(mContext).load(item.dataObject?.imageBanner).into(banner)
        }
        ViewUtils.show(v.findViewById<LinearLayout>(R.id.llScheduled))
        v.findViewById<TextView>(R.id.tvTitle).text = item.dataObject?.title
        v.findViewById<TextView>(R.id.tvDesc).text = item.dataObject?.text
        // TimeUtility converts scheduleAt from UTC to local text. A null time is passed in as an
        // empty string.
        v.findViewById<TextView>(R.id.tvScheduledTime).text = TimeUtility.getLocalFromUTC(item.scheduleAt.orEmpty())
        // The captured position is the index into list at bind time, which callers use to find the
        // item.
        v.findViewById<View>(R.id.btnEditScheduled).setOnClickListener { eventListeners.click(position, 1) }
        v.findViewById<View>(R.id.btnDeleteScheduled).setOnClickListener { eventListeners.click(position, 2) }
    }
}
