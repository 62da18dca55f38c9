/*
 * Lists the items of one course section, numbered from 1 within the section, and highlights the
 * item whose position equals selected. A tap only passes the position to onTap and does not change
 * selected itself, so the highlight moves only when the owner sets selected and the rows are bound
 * again. A locked item gets a " - Locked" suffix unless canAccessEverything is set, and it still
 * reacts to taps.
 */
package com.talnenia.marketplace.ui.accesscourse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.marketplace.Content

/**
 * The items of one course section (sub-section items under their sub-section's title); the
 * selected one is highlighted, a locked one says so, a tap selects it.
 */
class CourseContentAdapter(
    private val context: Context,
    private val list: List<Content>,
    private val canAccessEverything: Boolean,
    private val onTap: (Int) -> Unit
) : RecyclerView.Adapter<CourseContentAdapter.ContentVH>() {
    /**
     * Position of the highlighted item, or -1 for none; the owner sets it before the rows are
     * bound.
     */
    var selected = -1

    interface ContentClickListener {
        fun onClick(content: Content, contnetNumber: Int)
    }

    interface ViewPositionListener {
        fun onContentClick(lectureNumber: Int, contentId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContentVH =
        ContentVH(LayoutInflater.from(context).inflate(R.layout.item_course_content, parent, false))

    override fun onBindViewHolder(holder: ContentVH, position: Int) {
        val content = list[position]
        holder.tvSubSection.text = content.subSectionName ?: ""
        // Only an item with startsSubSection shows the heading, so a sub-section's title appears
        // once, above its first item.
        holder.tvSubSection.visibility = if (content.startsSubSection) View.VISIBLE else View.GONE
        // The title is taken from extras.title, else extras.name, and when that is empty from the
        // item's own name, else an empty string.
        val title = content.extras.title ?: content.extras.name.ifEmpty { content.name ?: "" }
        val locked = content.isLocked && !canAccessEverything
        holder.tvName.text = "${position + 1}. $title (${content.type})" + if (locked) " - Locked" else ""
        // A colour of 0 is fully transparent, which clears the highlight from a recycled row that
        // was selected before.
        holder.tvName.setBackgroundColor(
            if (position == selected) ContextCompat.getColor(context, R.color.mainblue) else 0
        )
        holder.tvName.setTextColor(
            ContextCompat.getColor(context, if (position == selected) android.R.color.white else R.color.grey_dark)
        )
        holder.tvName.setOnClickListener { onTap(position) }
    }

    override fun getItemCount(): Int = list.size

    class ContentVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSubSection: TextView = itemView.findViewById(R.id.tvCourseSubSection)
        val tvName: TextView = itemView.findViewById(R.id.tvCourseContentName)
    }
}
