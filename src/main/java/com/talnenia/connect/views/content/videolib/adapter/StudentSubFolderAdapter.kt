/*
 * Builds a two-level list: each section row gets its own StudentVideoAdapter for that section's
 * lectures. At bind time, lectures are flagged as downloaded from the current value of
 * downloadedVideos. Each lecture click is relayed to the context with the section's position. The
 * inner adapter that fired is remembered, so the caller can fetch it through
 * getVideoAdapterInstance and push progress into it.
 */
package com.talnenia.connect.views.content.videolib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.liveclasses.RespVideoDetails
import com.talnenia.connect.persistance.model.OfflineVideo

/**
 * A class's sections, each with its lectures. [context] hears the lecture clicks (it is an
 * [EventListeners.VideoEventListener]); lectures whose video is in [downloadedVideos] show as
 * downloaded.
 */
class StudentSubFolderAdapter(
    private val context: Context,
    private val list: List<RespVideoDetails>,
    private val downloadedVideos: LiveData<List<OfflineVideo>>
) : RecyclerView.Adapter<StudentSubFolderAdapter.ViewHolder>() {

    /** The lecture list of the section clicked last. */
    private var clickedAdapter: StudentVideoAdapter? = null

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvSectionName)
        val lectures: RecyclerView = view.findViewById(R.id.rvLectures)
    }

    /**
     * Returns null until some lecture has been clicked.
     */
    fun getVideoAdapterInstance(): StudentVideoAdapter? = clickedAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video_section, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val section = list[position]
        holder.name.text = section.name
        // Reads the LiveData's current value once without observing it, so a video that finishes
        // later shows only after a rebind.
        val downloaded = downloadedVideos.value.orEmpty().map { it.videoId }
        val lectures = section.lectures.orEmpty()
        // Flags are only ever set to true here; a lecture already marked downloaded stays marked.
        lectures.forEach { if (it._id in downloaded) it.isDownloaded = true }
        // The context must implement VideoEventListener, otherwise this cast throws.
        val listener = context as EventListeners.VideoEventListener
        // lateinit lets the click handler refer to the adapter it is being passed into.
        lateinit var adapter: StudentVideoAdapter
        adapter = StudentVideoAdapter(lectures, object : EventListeners.VideoEventListener {
            override fun click(section: Int, lecture: Int, flag: Int) {
                // Remembers the inner adapter that fired, so later progress updates reach the list
                // the student clicked in.
                clickedAdapter = adapter
                // The inner adapter always reports section 0; it is replaced here by this row's
                // position.
                listener.click(holder.bindingAdapterPosition, lecture, flag)
            }
        })
        // Every bind creates a new layout manager and adapter, so a recycled row starts with an
        // empty progress map.
        holder.lectures.layoutManager = LinearLayoutManager(context)
        holder.lectures.adapter = adapter
    }
}
