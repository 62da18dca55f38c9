/*
 * Binds one row per RespFetchVideoBatch and splits its taps. The row opens VideoSubFolderActivity
 * with class_id and class_name, the extras that screen reads. The menu icon only hands the
 * position to the listener. The class is open so a subclass can supply that listener.
 */
package com.talnenia.connect.admin.views.content.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.content.RespFetchVideoBatch
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.admin.views.content.activity.VideoSubFolderActivity

/** A batch's video classes for staff: a tap opens the class (its sections and lectures), the menu reports its position. */
open class VideoFolderAdapter(
    private val context: Context,
    private val list: List<RespFetchVideoBatch>,
    private val utils: Utils,
    private val listener: EventListeners
) : RecyclerView.Adapter<VideoFolderAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvFolderName)
        val description: TextView = view.findViewById(R.id.tvFolderDescription)
        val more: View = view.findViewById(R.id.ivMore)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_folder, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val folder = list[position]
        holder.name.text = folder.name
        // The count picks the plural form and also fills it in, so 1 and 3 get different wordings,
        // each showing its number.
        holder.description.text = context.resources.getQuantityString(R.plurals.video_sections, folder.sections, folder.sections)
        // Set on every bind so a recycled row always shows the menu.
        holder.more.visibility = View.VISIBLE
        holder.more.setOnClickListener { listener.click(holder.bindingAdapterPosition) }
        holder.itemView.setOnClickListener {
            // Logs the class id to analytics through Utils before the class screen opens.
            utils.sendDataToSegment(hashMapOf("class_id" to folder.id), "Video folder opened", context)
            context.startActivity(Intent(context, VideoSubFolderActivity::class.java)
                .putExtra("class_id", folder.id)
                .putExtra("class_name", folder.name))
        }
    }
}
