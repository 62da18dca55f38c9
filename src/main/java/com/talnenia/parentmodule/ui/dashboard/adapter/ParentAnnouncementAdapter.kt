/*
 * Binds each announcement's content into a RecyclerView row, in one of two layouts picked once by
 * isCarousel. The flag decides both which layout onCreateViewHolder inflates and which views
 * onBindViewHolder fills, so the two must stay in step: the list layout needs tvAnnouncementDesc
 * and tvDate, the carousel only tvAnnouncement.
 */
package com.talnenia.parentmodule.ui.dashboard.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.announcement.RespFetchAllAnnouncements

/** The institute's announcements to parents: the dashboard carousel or the full list (with dates). */
class ParentAnnouncementAdapter(
    private val list: List<RespFetchAllAnnouncements.Announcement>,
    private val isCarousel: Boolean
) : RecyclerView.Adapter<ParentAnnouncementAdapter.AnnouncementVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AnnouncementVH(
        LayoutInflater.from(parent.context).inflate(
            if (isCarousel) R.layout.item_parent_announcement_carousel else R.layout.item_parent_announcement_list, parent, false
        )
    )

    override fun onBindViewHolder(holder: AnnouncementVH, pos: Int) {
        val item = list[pos]
        if (isCarousel) {
            holder.itemView.findViewById<TextView>(R.id.tvAnnouncement).text = item.content
        } else {
            holder.itemView.findViewById<TextView>(R.id.tvAnnouncementDesc).text = item.content
            // A missing created_at is passed on as an empty string; the text shown for it is
            // whatever TimeUtility.getDateText returns.
            holder.itemView.findViewById<TextView>(R.id.tvDate).text = TimeUtility.getDateText(item.created_at ?: "")
        }
    }

    override fun getItemCount() = list.size

    class AnnouncementVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
