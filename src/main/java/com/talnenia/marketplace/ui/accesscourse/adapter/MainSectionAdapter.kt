/*
 * Shows a course's sections as collapsible rows, each with its name, its number of items and a
 * text listing of its contents that describe builds recursively. Tapping a row toggles its
 * position in expanded and rebinds only that row. Tapping the listing opens ViewCourseActivity
 * with the course id, the purchase flag and the section's position as extras. The open or closed
 * state is kept only in this adapter and is keyed by position.
 */
package com.talnenia.marketplace.ui.accesscourse.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.marketplace.Content
import com.talnenia.connect.model.marketplace.Section
import com.talnenia.connect.utils.Constants
import com.talnenia.marketplace.ui.accesscourse.ViewCourseActivity

/**
 * The sections of a course, each with its number of items; tapping a section shows or hides the
 * names of its contents (sub-section contents indented under their sub-section), and tapping
 * those opens the course player at that section.
 */
class MainSectionAdapter(
    private val context: Context,
    private val list: List<Section>,
    private val courseId: String,
    private val isPurchased: Boolean
) : RecyclerView.Adapter<MainSectionAdapter.SectionVH>() {
    /**
     * Positions of the sections whose content listing is shown; it starts empty, so every section
     * opens collapsed.
     */
    private val expanded = HashSet<Int>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionVH =
        SectionVH(LayoutInflater.from(context).inflate(R.layout.item_market_section, parent, false))

    override fun onBindViewHolder(holder: SectionVH, position: Int) {
        val section = list[position]
        val contents = section.contents ?: emptyList()
        holder.tvSectionName.text = section.name ?: ""
        // Only the section's top-level contents are counted, not the children nested inside them;
        // one gives "1 item", three give "3 items".
        holder.tvSectionCount.text = if (contents.size == 1) "1 item" else "${contents.size} items"
        holder.tvSectionContents.text = contents.joinToString("\n") { describe(it, "") }
        holder.tvSectionContents.visibility = if (position in expanded) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            // remove returns false when the position was not there, so one tap closes an open
            // section and the next tap opens it again.
            if (!expanded.remove(position)) expanded.add(position)
            notifyItemChanged(position)
        }
        // The section passed on is this row's position in list, so the course player has to order
        // its sections the same way.
        holder.tvSectionContents.setOnClickListener {
            context.startActivity(
                Intent(context, ViewCourseActivity::class.java).putExtra("course id", courseId)
                    .putExtra(Constants.IS_COURSE_PURCHASED, isPurchased).putExtra("section numbr", position)
            )
        }
    }

    /**
     * Builds one bullet line for the content, adding " (type)" when a type is set, then appends
     * the lines of each child with four more spaces of indent; null contents end the recursion. A
     * content named Intro with one child named Quiz gives two lines: "• Intro", then "    • Quiz",
     * each followed by its type when it has one.
     */
    private fun describe(content: Content, indent: String): String {
        val line = indent + "• " + (content.name ?: "") + (content.type?.let { " ($it)" } ?: "")
        val children = content.contents ?: return line
        return (listOf(line) + children.map { describe(it, "$indent    ") }).joinToString("\n")
    }

    override fun getItemCount(): Int = list.size

    class SectionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvSectionName: TextView = itemView.findViewById(R.id.tvSectionName)
        val tvSectionCount: TextView = itemView.findViewById(R.id.tvSectionCount)
        val tvSectionContents: TextView = itemView.findViewById(R.id.tvSectionContents)
    }
}
