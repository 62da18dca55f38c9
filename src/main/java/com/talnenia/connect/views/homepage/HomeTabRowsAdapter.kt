/*
 * Maps a list of title and subtitle pairs onto the platform's two-line list item, and hands a
 * tapped row's position to the optional callback.
 */
package com.talnenia.connect.views.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Rows of a title and a line under it; a tap hands the row's position to [onClick]. */
class HomeTabRowsAdapter(
    private val rows: List<Pair<String, String>>,
    private val onClick: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<HomeTabRowsAdapter.RowVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowVH =
        RowVH(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: RowVH, position: Int) {
        holder.title.text = rows[position].first
        holder.subtitle.text = rows[position].second
        // Hiding a blank subtitle lets title-only rows, such as those in the follower lists,
        // collapse to a single line.
        holder.subtitle.visibility = if (rows[position].second.isBlank()) View.GONE else View.VISIBLE
        // Reads adapterPosition at tap time rather than the bound position, so the index stays
        // current if rows shift; without onClick, no listener is set.
        onClick?.let { click -> holder.itemView.setOnClickListener { click(holder.adapterPosition) } }
    }

    override fun getItemCount(): Int = rows.size

    class RowVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(android.R.id.text1)
        val subtitle: TextView = itemView.findViewById(android.R.id.text2)
    }
}
