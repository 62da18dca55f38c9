/*
 * Drives the course player's section list, where each section row holds a nested RecyclerView with
 * a fresh CourseContentAdapter for that section's items. Exactly one item across the course can be
 * selected; it is held as selectedSection and selectedItem. Every selection goes through select,
 * whether it comes from init, from selectContent or from a tap forwarded by a nested adapter.
 * select opens the section, rebinds the old and new rows and notifies the listeners. Sections, the
 * expanded set and item positions are all plain list indexes, with no other mapping kept.
 */
package com.talnenia.marketplace.ui.accesscourse.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.marketplace.model.coursecontent.CourseSection

/**
 * The course player's sections; a tapped section shows or hides its items. One item is selected
 * at a time (at first the first item of section [sectionNumber]); selecting one tells the
 * listeners, and selecting the course's last item tells [updateListener] the course is finished.
 */
class SectionAdapter(
    private val context: Context,
    private val sections: ArrayList<CourseSection>,
    private val clickListener: CourseContentAdapter.ContentClickListener,
    private val updateListener: SectionUpdateListener,
    sectionNumber: Int,
    private val positionListener: CourseContentAdapter.ViewPositionListener,
    private val canAccessEverything: Boolean
) : RecyclerView.Adapter<SectionAdapter.SectionVH>() {
    /**
     * Positions of the sections whose item list is visible; select adds to it, and a tap on a
     * section name toggles it.
     */
    private val expanded = HashSet<Int>()
    /**
     * Both stay -1 until the first selection; selectedItem is an index inside selectedSection, not
     * course-wide.
     */
    private var selectedSection = -1
    private var selectedItem = -1

    interface SectionUpdateListener {
        fun onCourseFinished()
    }

    init {
        // Clamps the requested section into range: with 4 sections, 7 becomes 3 and -2 becomes 0;
        // with no sections it becomes 0 and the next check skips selecting.
        val start = sectionNumber.coerceIn(0, maxOf(sections.size - 1, 0))
        // select already calls the listeners, so the owner receives the first item while the
        // adapter is still being constructed.
        if (sections.isNotEmpty() && sections[start].contents.isNotEmpty()) select(start, 0)
    }

    fun expandSection(sectionNo: Int) {
        // add returns false for a section that is already open, which is then not rebound.
        if (expanded.add(sectionNo)) notifyItemChanged(sectionNo)
    }

    /** Selects the item at the course-wide index of [contentIndex]. */
    fun selectContent(contentIndex: ContentIndex) {
        // Subtracts each section's size until the index falls inside one: with section sizes 3 and
        // 5, index 4 selects item 1 of section 1. An index at or beyond the total selects nothing,
        // and the other fields of ContentIndex are not read.
        var rest = contentIndex.index
        sections.forEachIndexed { s, section ->
            if (rest < section.contents.size) return select(s, rest)
            rest -= section.contents.size
        }
    }

    private fun select(section: Int, item: Int) {
        val previous = selectedSection
        selectedSection = section
        selectedItem = item
        expanded.add(section)
        // The old row is rebound so that its nested adapter is rebuilt without the highlight; when
        // it is the same section, that row is simply rebound twice.
        if (previous >= 0) notifyItemChanged(previous)
        notifyItemChanged(section)
        val content = sections[section].contents[item]
        // The item number given to both listeners is the index inside the section, not the
        // course-wide index.
        clickListener.onClick(content, item)
        positionListener.onContentClick(item, content._id)
        // Only the last item of the last section counts as the end of the course, and selecting it
        // again reports the end again.
        if (section == sections.size - 1 && item == sections[section].contents.size - 1) {
            updateListener.onCourseFinished()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionVH =
        SectionVH(LayoutInflater.from(context).inflate(R.layout.item_course_section, parent, false))

    override fun onBindViewHolder(holder: SectionVH, position: Int) {
        val section = sections[position]
        holder.tvName.text = "${position + 1}. ${section.name ?: ""}"
        holder.tvName.setOnClickListener {
            if (!expanded.remove(position)) expanded.add(position)
            notifyItemChanged(position)
        }
        // A new nested adapter is built on every bind; its taps come back into select together
        // with this row's position.
        val adapter = CourseContentAdapter(context, section.contents, canAccessEverything) { select(position, it) }
        // Only the selected section's row highlights an item; every other row passes -1.
        adapter.selected = if (position == selectedSection) selectedItem else -1
        holder.rvContents.layoutManager = LinearLayoutManager(context)
        holder.rvContents.adapter = adapter
        holder.rvContents.visibility = if (position in expanded) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = sections.size

    class SectionVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tvCourseSectionName)
        val rvContents: RecyclerView = itemView.findViewById(R.id.rvCourseSectionContents)
    }
}
