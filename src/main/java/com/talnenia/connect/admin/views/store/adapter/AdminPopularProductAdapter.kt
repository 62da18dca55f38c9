/*
 * Shows store products as rows, narrowed by a case-insensitive title search and an optional exact
 * category name, and in recommendation mode lets each row be ticked. Both kinds of narrowing end
 * in refresh(), which rebuilds shown from the full products list, so search and tag combine
 * instead of stacking on earlier results. Ticks are kept in ticked by product id, so they survive
 * filtering and row recycling, and each change is passed to the listener at once.
 */
package com.talnenia.connect.admin.views.store.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.store.JsonMemberPrivateItem

/**
 * Store products as cards. In recommendation mode each card has a tick box that reports the
 * product to the listener. The list narrows by a text search on the title and by a tag (category).
 */
class AdminPopularProductAdapter(
    private val context: Context,
    private val products: List<JsonMemberPrivateItem>,
    private val listener: RecommendedProductsListener
) : RecyclerView.Adapter<AdminPopularProductAdapter.ViewHolder>(), Filterable {

    interface RecommendedProductsListener {
        fun onProductAdded(productId: String)
        fun onProductRemoved(productId: String)
    }

    /**
     * Rows on screen. It starts as the whole list and is only ever replaced as a whole, by
     * refresh().
     */
    private var shown: List<JsonMemberPrivateItem> = products
    private var query = ""
    private var tag: String? = null
    private var recommending = false
    /**
     * Ids ticked in this recommendation session. Binding reads this set, so a row that scrolls off
     * and back keeps its tick.
     */
    private val ticked = HashSet<String>()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tvProductTitle)
        val price: TextView = itemView.findViewById(R.id.tvProductPrice)
        val tag: TextView = itemView.findViewById(R.id.tvProductTag)
        val tick: CheckBox = itemView.findViewById(R.id.cbRecommendProduct)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_admin_store_product, parent, false))

    override fun getItemCount() = shown.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = shown[position]
        val id = product.id.orEmpty()
        holder.title.text = product.title
        holder.price.text = context.getString(R.string.store_price, product.price ?: 0.0)
        holder.tag.text = product.productCategory?.name
        // The listener is detached first, so setting isChecked on a recycled row does not fire the
        // old row's listener and report a tick the user never made.
        holder.tick.setOnCheckedChangeListener(null)
        holder.tick.visibility = if (recommending) View.VISIBLE else View.GONE
        holder.tick.isChecked = id in ticked
        holder.tick.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                ticked.add(id)
                listener.onProductAdded(id)
            } else {
                ticked.remove(id)
                listener.onProductRemoved(id)
            }
        }
    }

    /**
     * Switching mode either way drops every tick without calling onProductRemoved, then rebinds
     * all rows so the boxes show or hide.
     */
    fun enableRecommendation(enabled: Boolean) {
        recommending = enabled
        ticked.clear()
        notifyDataSetChanged()
    }

    fun applyTagFilter(tag: String) {
        this.tag = tag
        refresh()
    }

    fun clearTagFilter() {
        tag = null
        refresh()
    }

    private fun refresh() {
        // An empty query matches every title, and a null title counts as empty. For example, query
        // "pen" keeps "Pencil Box", but when a tag is set its category name must also equal it.
        shown = products.filter {
            it.title.orEmpty().contains(query, true) && (tag == null || it.productCategory?.name == tag)
        }
        notifyDataSetChanged()
    }

    override fun getFilter() = object : Filter() {
        override fun performFiltering(constraint: CharSequence?) = FilterResults().apply { values = constraint?.toString().orEmpty() }

        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            query = results.values as String
            refresh()
        }
    }
}
