/*
 * Reuses the lecture row layout to show each RespLecturesList's name and description. The download
 * button is hidden when the row is created, because these rows only pick a lecture. The row and
 * its play button both report the same bindingAdapterPosition, so tapping either has the same
 * effect.
 */
package com.talnenia.connect.views.content.videolib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.content.RespLecturesList
import com.talnenia.connect.admin.utility.EventListeners

/** Lectures to pick from, side by side: name and description; tapping one reports its position. */
class RecommendedVideoAdapter(
    private val context: Context,
    private val list: List<RespLecturesList>,
    private val listener: EventListeners
) : RecyclerView.Adapter<RecommendedVideoAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvLectureName)
        val description: TextView = view.findViewById(R.id.tvLectureStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the context passed to the adapter, not the parent's.
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_lecture, parent, false)
        // Side by side, each row only as wide as its texts.
        view.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Hidden once per created row; binds never show it again.
        view.findViewById<View>(R.id.btDownloadLecture).visibility = View.GONE
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list[position].name
        // A null description becomes an empty string, so a recycled row does not keep the previous
        // lecture's text.
        holder.description.text = list[position].description.orEmpty()
        holder.itemView.setOnClickListener { listener.click(holder.bindingAdapterPosition) }
        // The play button needs its own handler because a tap on it does not reach the row's
        // listener.
        holder.itemView.findViewById<View>(R.id.btPlayLecture).setOnClickListener { listener.click(holder.bindingAdapterPosition) }
    }
}
