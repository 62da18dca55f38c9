/*
 * Shows a fixed list of recommended products in a RecyclerView, one inflated row per item.
 * onCreateViewHolder inflates the row layout, and onBindViewHolder hands the item and its position
 * to the holder. The holder fills in the title, cover image and price, and routes row taps to the
 * shared EventListeners with that position. The list and the listener are given at construction
 * and never replaced here, so the item count always equals the list size.
 */
package com.talnenia.parentmodule.ui.product.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.github.siyamed.shapeimageview.RoundedImageView
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.TextUtils
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.products.RespFetchRecommendedProducts

class ParentProductAdapter(
    private val list: List<RespFetchRecommendedProducts.Data>,
    private val eventListeners: EventListeners
) :
    RecyclerView.Adapter<ParentProductAdapter.ProductVH>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductVH {
        return ProductVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_parent_recommended_product, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ProductVH, pos: Int) {
        holder.bindData(list[pos], pos)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The holder looks up its views with findViewById on every bind rather than caching them.
     */
    inner class ProductVH(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        fun bindData(data: RespFetchRecommendedProducts.Data, pos: Int) {
            // Basic info
            itemView.findViewById<TextView>(R.id.tvProductName).text = data.title

            // ---------------------------------- image part ----------------------------------
            val coverImage = data.image_gallery?.cover_image ?: ""
            // Both the error and the fallback slots use the same product placeholder, so a failed
            // load and a null model look the same.
            val options = RequestOptions()
            options.error(itemView.resources.getDrawable(R.drawable.fallback_product))
            options.fallback(itemView.resources.getDrawable(R.drawable.fallback_product))
            Glide.with(itemView).setDefaultRequestOptions(options).load(coverImage)
                .into(itemView.findViewById<RoundedImageView>(R.id.ivCover))

            // ---------------------------------- pricing part ----------------------------------
            val doubleValue = data.payable_cost ?: 0.0
            // A missing payable_cost becomes 0.0, so both null and 0.0 show FREE; for example 0.0
            // gives FREE, while 250.0 is formatted by getIndianCurrencyFormat.
            itemView.findViewById<TextView>(R.id.tvPrice).text =
                if(doubleValue == 0.0) "FREE" else TextUtils.getIndianCurrencyFormat(doubleValue)

            itemView.setOnClickListener {
                // Passes the position captured when the row was bound, not the holder's current
                // adapter position, so the listener must look it up in the same list.
                eventListeners.click(pos)
            }
        }
    }
}
