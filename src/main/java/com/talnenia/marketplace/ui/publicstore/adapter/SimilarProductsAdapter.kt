/*
 * Shows similar products as image-only tiles. Each holder wraps one ImageView from
 * similar_products_adapter. Bind loads the product's first gallery image with Glide in RGB_565,
 * and tapping the image opens PublicStoreDetailsActivity with that ProductsItem as
 * "productdetail". The list here is non-null, so item access and the count need no null handling;
 * only a null gallery can throw.
 */
package com.talnenia.marketplace.ui.publicstore.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.talnenia.connect.model.publicstore.ProductsItem
import com.talnenia.marketplace.R
import com.talnenia.marketplace.ui.publicstore.view.PublicStoreDetailsActivity

class SimilarProductsAdapter(
    val context: Context,
    val list: List<ProductsItem>,
) :
    RecyclerView.Adapter<SimilarProductsAdapter.VieHolder>() {

    class VieHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgProd: ImageView = itemView.findViewById(R.id.imgProd)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VieHolder {
        return VieHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.similar_products_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VieHolder, position: Int) {

        // A null gallery throws NullPointerException through !!, and an empty gallery skips the
        // load.
        if (list[position].gallery?.isNotEmpty()!!){
            Glide.with(context)
                .setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .load(list[position].gallery?.get(0)?.imageURL).into(holder.imgProd)
        }

         // The listener is replaced on every bind, and its lambda reads list[position] when
         // tapped.
         holder.imgProd.setOnClickListener {

             context.startActivity(Intent(
                 context,
                 PublicStoreDetailsActivity::class.java
             )
                 .putExtra("productdetail", list[position]))

        }
    }

    override fun getItemCount(): Int {
        // The row count follows the list's size each time RecyclerView asks.
        return list.size
    }
}
