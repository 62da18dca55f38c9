/*
 * Renders one row per RespVideoDetails, showing its name as a heading above a nested RecyclerView
 * of its lectures. Each row builds its own VideoSubHeadingAdapter. A lecture tap is passed to
 * mListener with both the row position and the lecture index, and po records the row that was
 * tapped.
 */
package com.talnenia.connect.views.content

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.liveclasses.LecturesItem
import com.talnenia.connect.model.liveclasses.RespVideoDetails
import com.talnenia.connect.utils.ChapterSelectListner

class VideoTitleAdapter(
    val context: Context,
    var list : List<RespVideoDetails>, val mListener: VideoListClickListener) :
    RecyclerView.Adapter<VideoTitleAdapter.ViewHolder>() {
    /**
     * Replaced on every bind, so it holds only the inner adapter of the row bound most recently.
     */
    lateinit var videoSubHeadingAdapter: VideoSubHeadingAdapter
    var c : Int = -1
    var s : Int = -1
    var po : Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.video_title_adapter, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The lectures of each item must be a non-null List<LecturesItem>, or this cast throws.
        var sections = list.get(position).lectures as List<LecturesItem>
            videoSubHeadingAdapter = VideoSubHeadingAdapter(context,
                sections,
                object : ChapterSelectListner{
                    override fun click(pos : Int) {
                        // position is captured when the row is bound. Example: tapping the third
                        // lecture under the second heading calls click(1, 2).
                        mListener.click(position,pos)
                        po = position
                    }

                })
        holder.tvHeading.text = list.get(position).name
        holder.rvSubheading.layoutManager = LinearLayoutManager(context)
        holder.rvSubheading.adapter = videoSubHeadingAdapter
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvSubheading: RecyclerView = itemView.findViewById(R.id.rvSubheading)
        val tvHeading: TextView = itemView.findViewById(R.id.tvHeading)

    }
}
