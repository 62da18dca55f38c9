/*
 * Binds each name to a chip. The chip's delete icon removes that entry from the list the caller
 * passed in, redraws, and then reports the removed index through EventListeners, so the caller can
 * drop the matching item elsewhere.
 */
package com.talnenia.connect.admin.views.batch.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.EventListeners

/** Chips of the chosen batch names; removing one drops it from the caller's list and reports its position. */
class BatchesTagAdapter(
    private val names: ArrayList<String>,
    private val context: Context,
    private val listener: EventListeners
) : RecyclerView.Adapter<BatchesTagAdapter.TagViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        return TagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_course_tag, parent, false))
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        holder.bindData(names[position])
    }

    override fun getItemCount(): Int = names.size

    inner class TagViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(name: String) {
            itemView.findViewById<TextView>(R.id.tv_course_title).text = name
            itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
                // The position is read at tap time, not at bind time, because earlier removals
                // shift the indexes. NO_POSITION means the holder is detached or waiting for a
                // layout, so the tap is ignored.
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                // With [A, B, C] and B tapped, pos is 1, the list becomes [A, C], and click(1)
                // follows.
                names.removeAt(pos)
                notifyDataSetChanged()
                listener.click(pos)
            }
        }
    }
}
