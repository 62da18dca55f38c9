/*
 * Shows each BookMetaInfo as one "key: value" chip; the item layout's root view must itself be a
 * TextView, because onCreateViewHolder casts it.
 */
package com.talnenia.marketplace.ui.books.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.marketplace.BookMetaInfo

/** A book's publication details as chips, "key: value". */
class BookMetaAdapterLayout(private val context: Context, private val list: List<BookMetaInfo>) :
    RecyclerView.Adapter<BookMetaAdapterLayout.MetaVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetaVH =
        MetaVH(LayoutInflater.from(context).inflate(R.layout.item_book_meta, parent, false) as TextView)

    override fun onBindViewHolder(holder: MetaVH, position: Int) {
        // Both parts go through a string template, so a null key or value shows as the text
        // "null".
        holder.tv.text = "${list[position].key}: ${list[position].value}"
    }

    override fun getItemCount(): Int = list.size

    class MetaVH(val tv: TextView) : RecyclerView.ViewHolder(tv)
}
