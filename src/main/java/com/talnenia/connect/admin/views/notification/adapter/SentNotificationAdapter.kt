/*
 * Binds a list of sent notifications into RecyclerView rows, one row per list element in list
 * order. onCreateViewHolder inflates the item_notification_details layout, which
 * TemplateNotificationAdapter also uses. onBindViewHolder passes the element at the row's position
 * to NotificationVH.bindData, which fills the banner, text, delivery counts and time. The list is
 * only read by index here.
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
import com.talnenia.connect.admin.model.notification.RespSentNotifications
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.ViewUtils

class SentNotificationAdapter(private val list: List<RespSentNotifications>, private val mContext: Context) :
    RecyclerView.Adapter<SentNotificationAdapter.NotificationVH>()
{
    inner class NotificationVH(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        fun bindData(notification: RespSentNotifications)
        {
            // Banner
            if (notification.dataObject?.imageBanner.isNullOrBlank())
                // A null dataObject makes the safe call yield null, so it lands here too. Rows are
                // recycled, so both branches set the banner's visibility and a previous row's
                // state cannot carry over.
                ViewUtils.hide(itemView.findViewById<ImageView>(R.id.ivBanner))
            else
            {
                ViewUtils.show(itemView.findViewById<ImageView>(R.id.ivBanner))
                Glide.with(mContext).load(notification.dataObject?.imageBanner)
                    .into(itemView.findViewById<ImageView>(R.id.ivBanner))
            }

            // The shared layout holds several footer sections, and a sent row always switches to
            // the sent one.
            ViewUtils.hide(itemView.findViewById<LinearLayout>(R.id.llScheduled))
            ViewUtils.show(itemView.findViewById<LinearLayout>(R.id.llSent))

            itemView.findViewById<TextView>(R.id.tvTitle).text = notification.dataObject?.title
            itemView.findViewById<TextView>(R.id.tvDesc).text = notification.dataObject?.text
            // Null counts are shown as 0, so success null and failed 3 give "Success: 0" and
            // "Failed: 3".
            itemView.findViewById<TextView>(R.id.tvSuccess).text = "Success: ${notification.success ?: 0}"
            itemView.findViewById<TextView>(R.id.tvFailed).text = "Failed: ${notification.failed ?: 0}"
            // A null scheduleAt is replaced by an empty string before formatting, and the row's
            // time comes from the schedule time.
            val time = TimeUtility.getDateTimeFromISO(notification.scheduleAt ?: "")
            itemView.findViewById<TextView>(R.id.tvSentTime).text = time
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationVH
    {
        return NotificationVH(LayoutInflater.from(mContext).inflate(R.layout.item_notification_details, parent, false))
    }

    override fun onBindViewHolder(holder: NotificationVH, position: Int)
    {
        holder.bindData(list[position])
    }

    override fun getItemCount(): Int
    {
        return list.size
    }
}
