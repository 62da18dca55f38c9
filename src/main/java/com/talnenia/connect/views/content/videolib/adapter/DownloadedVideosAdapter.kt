/*
 * A ListAdapter of OfflineVideo rows: submitList diffs the old and new lists off the main thread
 * using DIFF and rebinds only the rows that changed. Each row shows the file name from the video's
 * uri path, or videoId when there is no uri. It shows the file's size only when that file exists
 * on disk. The play and delete buttons report the row's position to DualEventListeners with flag 1
 * or flag 2.
 */
package com.talnenia.connect.views.content.videolib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.persistance.model.OfflineVideo
import com.talnenia.connect.utils.TextUtils
import java.io.File

/** Finished offline videos: name and size; play reports flag 1, delete flag 2. */
class DownloadedVideosAdapter(private val listener: DualEventListeners) :
    ListAdapter<OfflineVideo, DownloadedVideosAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvVideoName)
        val size: TextView = view.findViewById(R.id.tvVideoSize)
        val play: View = view.findViewById(R.id.btPlayVideo)
        val delete: View = view.findViewById(R.id.btDeleteVideo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_downloaded_video, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = getItem(position)
        val file = video.uri?.let { File(it) }
        holder.name.text = file?.name ?: video.videoId
        // The size is read from disk at bind time, so a missing file shows an empty size.
        holder.size.text = if (file != null && file.exists()) TextUtils.getFileSize(file.length()) else ""
        holder.play.setOnClickListener { listener.click(holder.bindingAdapterPosition, 1) }
        holder.delete.setOnClickListener { listener.click(holder.bindingAdapterPosition, 2) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<OfflineVideo>() {
            // Rows match by id, and a row rebinds only when its uri or downloadProgress changes;
            // changes to other fields do not refresh it.
            override fun areItemsTheSame(oldItem: OfflineVideo, newItem: OfflineVideo) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: OfflineVideo, newItem: OfflineVideo) =
                oldItem.uri == newItem.uri && oldItem.downloadProgress == newItem.downloadProgress
        }
    }
}
