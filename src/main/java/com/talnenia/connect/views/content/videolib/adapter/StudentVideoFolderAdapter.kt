/*
 * Shows each RespFetchVideos class by name and description. A tap first sends a "Video folder
 * opened" event with the class id through utils.sendDataToSegment. It then starts
 * StudentVideoListActivity with the class id and name as extras.
 */
package com.talnenia.connect.views.content.videolib.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.content.RespFetchVideos
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.content.videolib.activity.StudentVideoListActivity

/** A batch's video classes for a student; a tap opens the class's sections and lectures. */
class StudentVideoFolderAdapter(
    private val context: Context,
    private val list: List<RespFetchVideos>,
    private val utils: Utils
) : RecyclerView.Adapter<StudentVideoFolderAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvFolderName)
        val description: TextView = view.findViewById(R.id.tvFolderDescription)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_folder, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val folder = list[position]
        holder.name.text = folder.name
        // A null description becomes an empty string, so a recycled row does not keep old text.
        holder.description.text = folder.description.orEmpty()
        holder.itemView.setOnClickListener {
            // A missing id is sent as an empty string here, while the extra below passes the id as
            // it is, possibly null.
            utils.sendDataToSegment(hashMapOf("class_id" to folder._id.orEmpty()), "Video folder opened", context)
            // The activity is started from the adapter's context, so that context must be able to
            // start activities.
            context.startActivity(Intent(context, StudentVideoListActivity::class.java)
                .putExtra("class_id", folder._id)
                .putExtra("class_name", folder.name))
        }
    }
}
