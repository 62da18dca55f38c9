/*
 * Shows each string in tags as one label in a RecyclerView. The list is fixed at construction, so
 * showing other tags needs a new adapter.
 */
package com.talnenia.marketplace.ui.privatestore.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R

/** A product's tags as a row of labels. */
class ProductTagAdapter(
    private val context: Context,
    private val tags: List<String>
) : RecyclerView.Adapter<ProductTagAdapter.TagVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagVH =
        TagVH(LayoutInflater.from(context).inflate(R.layout.item_product_tag, parent, false))

    override fun onBindViewHolder(holder: TagVH, position: Int) {
        // Tags are shown as given, with no trimming and no removal of duplicates.
        holder.tvTag.text = tags[position]
    }

    override fun getItemCount(): Int = tags.size

    class TagVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTag: TextView = itemView.findViewById(R.id.tvProductTag)
    }
}
