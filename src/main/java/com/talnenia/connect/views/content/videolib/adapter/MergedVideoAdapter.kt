/*
 * Shows one flat list that mixes section entries and lecture entries. Each LecturesItem gets view
 * type 1 and the lecture layout, and anything else gets the section layout. Lecture button taps go
 * to the listener with the row position and a flag. Download state comes from two places: the
 * progress map, which setProgress fills from outside, and each lecture's own isDownloaded flag.
 * onBindViewHolder reads both to choose the status text and which of the four buttons to show.
 */
package com.talnenia.connect.views.content.videolib.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.model.liveclasses.LecturesItem
import com.talnenia.connect.model.liveclasses.RespVideoDetails

/**
 * Sections (headers) and their lectures in one list. A lecture reports play as flag 1, download 2,
 * delete the offline copy 3 and cancel its download 4.
 */
class MergedVideoAdapter(
    private val list: List<Any?>,
    private val listener: DualEventListeners
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Lecture id -> percent downloaded, for downloads under way. */
    private val progress = HashMap<String, Int>()

    /**
     * One holder serves both view types, so views are looked up by id on every bind instead of
     * being cached in the holder.
     */
    private class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setProgress(lecture: LecturesItem, percent: Int, inProgress: Boolean) {
        // Only lecture entries are compared, so a section entry can never match. A lecture that is
        // not in the list leaves the map, the flags and the rows unchanged.
        val position = list.indexOfFirst { it is LecturesItem && it._id == lecture._id }
        if (position < 0) return
        // While a download runs, its percent is stored so the bind can show it. When it finishes
        // or stops, the entry is dropped and the bind falls back to the downloaded label or the
        // description.
        if (inProgress) progress[lecture._id!!] = percent else progress.remove(lecture._id)
        (list[position] as LecturesItem).isDownloaded = !inProgress && percent == 100
        // Only the changed row is rebound; the rest of the list is untouched.
        notifyItemChanged(position)
    }

    override fun getItemViewType(position: Int) = if (list[position] is LecturesItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context)
            .inflate(if (viewType == 1) R.layout.item_video_lecture else R.layout.item_video_section, parent, false))

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        val item = list[position]
        if (item !is LecturesItem) {
            // A non-lecture entry that is not a RespVideoDetails gets null text, so the header
            // shows blank.
            view.findViewById<TextView>(R.id.tvSectionName).text = (item as? RespVideoDetails)?.name
            // The section layout holds a nested lecture list that this flat list never fills, so
            // it is hidden on each bind.
            view.findViewById<View>(R.id.rvLectures).visibility = View.GONE
            return
        }
        val percent = progress[item._id]
        view.findViewById<TextView>(R.id.tvLectureName).text = item.name
        // Precedence: a running download's percent beats the downloaded label, which beats the
        // description. A null description shows as empty.
        view.findViewById<TextView>(R.id.tvLectureStatus).text = when {
            percent != null -> view.context.getString(R.string.video_downloading, percent)
            item.isDownloaded -> view.context.getString(R.string.video_downloaded)
            else -> item.description.orEmpty()
        }
        // Sets visibility and the click flag for one button, and reads the position at click time
        // so a moved row reports its current index.
        val show = { id: Int, visible: Boolean, flag: Int ->
            view.findViewById<View>(id).apply {
                visibility = if (visible) View.VISIBLE else View.GONE
                setOnClickListener { listener.click(holder.bindingAdapterPosition, flag) }
            }
        }
        show(R.id.btPlayLecture, true, 1)
        // Download shows only for a lecture that is neither stored nor downloading and whose type
        // is not jwplayer.
        show(R.id.btDownloadLecture, !item.isDownloaded && percent == null && item.type != "jwplayer", 2)
        // Delete follows isDownloaded and cancel follows the progress map, so a finished download
        // swaps cancel for delete.
        show(R.id.btDeleteLecture, item.isDownloaded, 3)
        show(R.id.btCancelLecture, percent != null, 4)
    }
}
