package com.talnenia.connect.admin.views.content.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.content.RespFetchVideoBatch
import com.talnenia.connect.admin.views.content.activity.AdminVideoContentActivity
import com.talnenia.connect.admin.views.content.activity.VideoSubFolderActivity

/** The video classes of the picked batch, for staff: a tap opens the class, the menu its actions. */
class VideoContentFolderAdapter(
    private val classList: List<RespFetchVideoBatch>,
    private val activity: AdminVideoContentActivity
) : RecyclerView.Adapter<VideoContentFolderAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvFolderName)
        val description: TextView = view.findViewById(R.id.tvFolderDescription)
        val more: View = view.findViewById(R.id.ivMore)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_video_folder, parent, false))

    override fun getItemCount() = classList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val classItem = classList[position]
        holder.name.text = classItem.name
        holder.description.text = activity.resources.getQuantityString(R.plurals.video_sections, classItem.sections, classItem.sections)
        holder.more.visibility = View.VISIBLE
        holder.more.setOnClickListener { AdminVideoContentActivity.adminVideoContentInterface.onOption(classItem) }
        holder.itemView.setOnClickListener {
            activity.startActivity(Intent(activity, VideoSubFolderActivity::class.java)
                .putExtra("class_id", classItem._id)
                .putExtra("class_name", classItem.name))
        }
    }
}
