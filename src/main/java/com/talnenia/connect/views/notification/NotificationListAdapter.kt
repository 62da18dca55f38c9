/*
 * Binds a list of untyped items to notification rows by reading each item as a Map. An element
 * that is not a map is bound with all three texts empty instead of failing.
 */
package com.talnenia.connect.views.notification

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

/**
 * The user's notifications as the server sends them: each element is a JSON object read as a map,
 * shown by its "title", "text" (or "message") and "createdAt".
 */
class NotificationListAdapter(private val context: Context, private val list: List<*>) :
    RecyclerView.Adapter<NotificationListAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvNoticeTitle)
        val text: TextView = itemView.findViewById(R.id.tvNoticeText)
        val date: TextView = itemView.findViewById(R.id.tvNoticeDate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_notification_list, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // as? gives null for any element that is not a map, and each field below then falls back
        // to an empty string.
        val item = list[position] as? Map<*, *>
        holder.title.text = item?.get("title")?.toString().orEmpty()
        // text wins over message; message is read only when text is missing.
        holder.text.text = (item?.get("text") ?: item?.get("message"))?.toString().orEmpty()
        // Keeps the first 10 characters of createdAt, which is the date part of an ISO-style
        // timestamp; a shorter value is kept whole.
        holder.date.text = item?.get("createdAt")?.toString()?.take(10).orEmpty()
    }
}
