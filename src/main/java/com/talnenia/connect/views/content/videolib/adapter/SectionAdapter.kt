/*
 * Reuses the section row layout as a plain, single-level list of RespVideoDetails names. A row tap
 * reports its current adapter position to the listener.
 */
package com.talnenia.connect.views.content.videolib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.liveclasses.RespVideoDetails

/** A class's sections by name; tapping one reports its position. */
class SectionAdapter(
    private val context: Context,
    private val list: List<RespVideoDetails>,
    private val listener: EventListeners
) : RecyclerView.Adapter<SectionAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tvSectionName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_video_section, parent, false)
        // The nested lecture list in the section layout is hidden once per created row, since this
        // list shows names only and binding never touches it.
        view.findViewById<View>(R.id.rvLectures).visibility = View.GONE
        return ViewHolder(view)
    }

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.name.text = list[position].name
        // The position is read at tap time, not captured at bind time.
        holder.itemView.setOnClickListener { listener.click(holder.bindingAdapterPosition) }
    }
}
