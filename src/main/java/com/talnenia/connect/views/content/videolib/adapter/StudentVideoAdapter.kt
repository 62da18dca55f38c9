/*
 * Lists one section's lectures with a name and a status line for each. Play and download taps go
 * to the listener as (0, position, flag). Download progress comes in through setProgress, is kept
 * in the progress map keyed by lecture id, and is read on every bind. The isDownloaded flag on the
 * lecture objects holds the rest of the download state.
 */
package com.talnenia.connect.views.content.videolib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.liveclasses.LecturesItem

/** A section's lectures: play reports flag 1, download flag 2; a running download shows its progress. */
class StudentVideoAdapter(
    private val list: List<LecturesItem>,
    private val listener: EventListeners.VideoEventListener
) : RecyclerView.Adapter<StudentVideoAdapter.ViewHolder>() {

    /** Lecture id -> percent downloaded, for downloads under way. */
    private val progress = HashMap<String, Int>()

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvLectureName)
        val status: TextView = view.findViewById(R.id.tvLectureStatus)
        val play: View = view.findViewById(R.id.btPlayLecture)
        val download: View = view.findViewById(R.id.btDownloadLecture)
    }

    /** Shows [percent] for [lecture] while [inProgress]; 100 when done marks it downloaded, else it is not. */
    fun setProgress(lecture: LecturesItem, percent: Int, inProgress: Boolean) {
        // A lecture that is not in this list leaves the map and the rows unchanged.
        val position = list.indexOfFirst { it._id == lecture._id }
        if (position < 0) return
        // Dropping the entry once the download stops lets the bind fall back to the downloaded
        // label or the description.
        if (inProgress) progress[lecture._id!!] = percent else progress.remove(lecture._id)
        // For example, (percent 100, inProgress false) marks the lecture downloaded, while (30,
        // false) after a stop clears the flag.
        list[position].isDownloaded = !inProgress && percent == 100
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video_lecture, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val lecture = list[position]
        val context = holder.itemView.context
        holder.name.text = lecture.name
        val percent = progress[lecture._id]
        // Precedence: a running download's percent beats the downloaded label, which beats the
        // description.
        holder.status.text = when {
            percent != null -> context.getString(R.string.video_downloading, percent)
            lecture.isDownloaded -> context.getString(R.string.video_downloaded)
            else -> lecture.description.orEmpty()
        }
        // The download button hides for a stored lecture, a lecture that is downloading, or a
        // jwplayer lecture. The play button is never hidden.
        holder.download.visibility = if (lecture.isDownloaded || percent != null || lecture.type == "jwplayer") View.GONE else View.VISIBLE
        // The section argument is always 0; a parent list such as StudentSubFolderAdapter fills in
        // the real section.
        holder.play.setOnClickListener { listener.click(0, holder.bindingAdapterPosition, 1) }
        holder.download.setOnClickListener { listener.click(0, holder.bindingAdapterPosition, 2) }
    }
}
