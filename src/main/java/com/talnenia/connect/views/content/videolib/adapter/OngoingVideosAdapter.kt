/*
 * Lists offline videos and binds each one's name, progress bar and percent text. Row taps go to
 * the listener as flag 1 and stop taps as flag 2. setProgress writes a new value into the matching
 * OfflineVideo in the shared list and rebinds only that row. The list objects therefore hold the
 * progress state, and nothing else in the adapter does.
 */
package com.talnenia.connect.views.content.videolib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.persistance.model.OfflineVideo
import java.io.File

/** Videos still downloading, each with its progress; tapping the row reports flag 1, stop flag 2. */
class OngoingVideosAdapter(
    private val list: List<OfflineVideo>,
    private val listener: DualEventListeners
) : RecyclerView.Adapter<OngoingVideosAdapter.ViewHolder>() {

    /**
     * Views are found once per created row and reused across binds.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvOngoingName)
        val progress: ProgressBar = view.findViewById(R.id.pbOngoing)
        val percent: TextView = view.findViewById(R.id.tvOngoingProgress)
        val stop: View = view.findViewById(R.id.btStopDownload)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_ongoing_video, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val video = list[position]
        // A missing progress shows as 0 on both the bar and the text.
        val progress = video.downloadProgress ?: 0
        // The name is the file name of the stored path; a video with no path shows its video id
        // instead.
        holder.name.text = video.uri?.let { File(it).name } ?: video.videoId
        holder.progress.progress = progress
        holder.percent.text = holder.itemView.context.getString(R.string.percent_value, progress)
        // Positions are read when the tap happens, so a row that has moved reports its current
        // index.
        holder.itemView.setOnClickListener { listener.click(holder.bindingAdapterPosition, 1) }
        holder.stop.setOnClickListener { listener.click(holder.bindingAdapterPosition, 2) }
    }

    /** Shows a new progress for the video with this id. */
    fun setProgress(id: Int, progress: Int) {
        // Matches on the row id, not on videoId. An id that is not in the list is ignored.
        val index = list.indexOfFirst { it.id == id }
        if (index >= 0) {
            // The value is written into the shared object, so it survives later rebinds of this
            // row.
            list[index].downloadProgress = progress
            notifyItemChanged(index)
        }
    }
}
