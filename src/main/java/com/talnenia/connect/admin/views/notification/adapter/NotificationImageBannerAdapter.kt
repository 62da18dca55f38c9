/*
 * Shows each banner URL in a plain ImageView loaded by Glide. Taps are reported to an
 * EventListeners by position, so the caller looks the URL up in its own list.
 */
package com.talnenia.connect.admin.views.notification.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talnenia.connect.admin.utility.EventListeners

/** The collection's banner images; a tap reports the image's position. */
class NotificationImageBannerAdapter(
    private val list: List<String>,
    private val mContext: Context,
    private val listener: EventListeners
) : RecyclerView.Adapter<NotificationImageBannerAdapter.BannerVH>() {

    class BannerVH(val image: ImageView) : RecyclerView.ViewHolder(image)

    /**
     * The views are built in code: full width, 160 pixels tall, and cropped to fill, with a
     * background color behind the image.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BannerVH(ImageView(mContext).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 160)
        scaleType = ImageView.ScaleType.CENTER_CROP
        setBackgroundColor(0xFFE3F2FD.toInt())
    })

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: BannerVH, position: Int) {
        Glide.with(mContext).load(list[position]).into(holder.image)
        // adapterPosition is read at tap time rather than captured at bind time, so it reflects
        // any moves since binding.
        holder.image.setOnClickListener { listener.click(holder.adapterPosition) }
    }
}
