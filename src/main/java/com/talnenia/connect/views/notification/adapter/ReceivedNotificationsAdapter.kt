/*
 * Binds RespReceivedNotification items to rows of title, text and a local time from
 * TimeUtility.getLocalFromUTC. ViewHolder looks up the three views once per row, and any missing
 * field shows as empty text.
 */
package com.talnenia.connect.views.notification.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.notification.RespReceivedNotification
import com.talnenia.connect.utils.TimeUtility

/** Received notifications: title, text and when each came. */
class ReceivedNotificationsAdapter(
    private val list: List<RespReceivedNotification>,
    val context: Context
) : RecyclerView.Adapter<ReceivedNotificationsAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvNotificationTitle)
        val tvText: TextView = itemView.findViewById(R.id.tvNotificationText)
        val tvDate: TextView = itemView.findViewById(R.id.tvNotificationDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_received_notification, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notification = list[position]
        holder.tvTitle.text = notification.title.orEmpty()
        holder.tvText.text = notification.text.orEmpty()
        // The converter runs only when createdAt is present; otherwise the date text is empty.
        holder.tvDate.text = notification.createdAt?.let { TimeUtility.getLocalFromUTC(it) }.orEmpty()
    }

    override fun getItemCount(): Int = list.size
}
