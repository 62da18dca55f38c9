/*
 * Shows recommended courses as rows with name, type, price and cover, and reports taps through
 * eventListeners with the row position. Later pages are appended to the same list by
 * loadMoreItems, which announces only the new range, so the rows already shown stay in place.
 */
package com.talnenia.parentmodule.ui.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.TextUtils
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.products.RespFetchRecommendedProducts

/** The recommended courses, one row each; later pages are added with [loadMoreItems]. */
class ParentProductListAdapter(
    list: List<RespFetchRecommendedProducts.Data>,
    private val eventListeners: EventListeners
) : RecyclerView.Adapter<ParentProductListAdapter.ProductVH>() {
    /** The caller's list itself when mutable, so its listener sees the pages added later. */
    private val list = list as? MutableList ?: list.toMutableList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductVH(LayoutInflater.from(parent.context).inflate(R.layout.item_parent_product_list, parent, false))

    override fun onBindViewHolder(holder: ProductVH, pos: Int) = holder.bindData(list[pos], pos)

    override fun getItemCount() = list.size

    fun loadMoreItems(items: MutableList<RespFetchRecommendedProducts.Data>) {
        // The old size is where the new rows begin. With 10 rows and 10 new items, rows 10 to 19
        // are reported as inserted.
        val start = list.size
        list.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }

    inner class ProductVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindData(data: RespFetchRecommendedProducts.Data, pos: Int) {
            itemView.findViewById<TextView>(R.id.tvProductName).text = data.title
            itemView.findViewById<TextView>(R.id.tvType).text = data.type
            // A null cost counts as 0.0 and so shows "FREE", like a zero price; any other value is
            // formatted by TextUtils.getIndianCurrencyFormat.
            val cost = data.payable_cost ?: 0.0
            itemView.findViewById<TextView>(R.id.tvPrice).text = if (cost == 0.0) "FREE" else TextUtils.getIndianCurrencyFormat(cost)
            // fallback_product is shown until the cover has loaded.
            Glide.with(itemView).load(data.image_gallery?.cover_image).placeholder(R.drawable.fallback_product)
                .into(itemView.findViewById<ImageView>(R.id.ivCover))
            itemView.setOnClickListener { eventListeners.click(pos) }
        }
    }
}
