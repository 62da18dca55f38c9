/*
 * Lists the user's purchases and narrows them by two conditions, a title search and a product-type
 * tag, which matches combines. list is the full set and is never changed, while shown is the
 * subset the RecyclerView draws. The search runs through the Filter, whose publishResults stores
 * the query. applyTagFilter and clearTagFilter rerun the same match at once with the stored query,
 * so each path keeps the other's condition.
 */
package com.talnenia.marketplace.ui.mycourses

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.bumptech.glide.Glide
import com.talnenia.connect.model.marketplace.ItemItem

/**
 * The user's purchases, filtered by the search text (title) and by a product-type tag; tapping
 * one opens it through the listener.
 */
class MyCourseAdapter(
    private val context: Context,
    private val list: List<ItemItem>,
    private val listener: MyCourseListenerImpl
) : RecyclerView.Adapter<MyCourseAdapter.CourseVH>(), Filterable {
    /**
     * Starts as the full list and is replaced on every filter run; onBindViewHolder and
     * getItemCount read it, so it must change only together with notifyDataSetChanged.
     */
    private var shown: List<ItemItem> = list
    /**
     * Last search text published by the Filter; blank means no title condition.
     */
    private var query = ""
    /**
     * Current type tag; blank means every type passes.
     */
    private var tag = ""

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseVH =
        CourseVH(LayoutInflater.from(context).inflate(R.layout.item_my_course, parent, false))

    override fun onBindViewHolder(holder: CourseVH, position: Int) {
        val purchase = shown[position]
        holder.tvTitle.text = purchase.item?.title ?: ""
        holder.tvType.text = typeLabel(purchase)
        holder.tvStatus.text = purchase.delivery_status ?: ""
        // Rows are recycled, so visibility is set both ways; a blank or missing status hides the
        // status line.
        holder.tvStatus.visibility = if (purchase.delivery_status.isNullOrBlank()) View.GONE else View.VISIBLE
        Glide.with(context).load(purchase.item?.image_gallery?.cover_image).into(holder.imgCover)
        holder.itemView.setOnClickListener { listener.onItemClick(purchase) }
    }

    override fun getItemCount(): Int = shown.size

    /**
     * Maps known type codes to labels, e.g. offline_product gives "Books"; an unknown type is
     * shown as its raw code and a missing one as empty text.
     */
    private fun typeLabel(purchase: ItemItem): String = when (purchase.item?.type) {
        "online_course" -> "Online Course"
        "test_series" -> "Test Series"
        "offline_product" -> "Books"
        "webinar" -> "Webinar"
        "admission_fee" -> "Admission Fee"
        else -> purchase.item?.type ?: ""
    }

    /** Shows only purchases of the given type (its label or raw name, case ignored). */
    fun applyTagFilter(tag: String) {
        this.tag = tag
        refresh()
    }

    fun clearTagFilter() {
        tag = ""
        refresh()
    }

    private fun refresh() {
        shown = list.filter { matches(it, query, tag) }
        notifyDataSetChanged()
    }

    /**
     * Both conditions must hold. The title check trims the query and ignores case, so " java "
     * matches "Intro to Java". The tag may equal either the label or the raw type, so both "books"
     * and "offline_product" select an offline_product purchase.
     */
    private fun matches(purchase: ItemItem, query: String, tag: String): Boolean =
        (query.isBlank() || (purchase.item?.title ?: "").contains(query.trim(), ignoreCase = true)) &&
            (tag.isBlank() || typeLabel(purchase).equals(tag, true) || purchase.item?.type.equals(tag, true))

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint counts as an empty search, which keeps every purchase that passes
            // the current tag.
            val text = constraint?.toString() ?: ""
            return FilterResults().apply {
                values = list.filter { matches(it, text, tag) }
                count = (values as List<*>).size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // The query is stored only here, so a later tag change in refresh reuses the last
            // published search.
            query = constraint?.toString() ?: ""
            // If the results carry no list, the full list is shown.
            shown = results?.values as? List<ItemItem> ?: list
            notifyDataSetChanged()
        }
    }

    class CourseVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgCover: ImageView = itemView.findViewById(R.id.imgMyCourseCover)
        val tvTitle: TextView = itemView.findViewById(R.id.tvMyCourseTitle)
        val tvType: TextView = itemView.findViewById(R.id.tvMyCourseType)
        val tvStatus: TextView = itemView.findViewById(R.id.tvMyCourseStatus)
    }
}
