/*
 * Shows a nullable list of gallery items in a RecyclerView, one image per row. onCreateViewHolder
 * inflates gallery_adapter_layout, and the holder keeps its ImageView. onBindViewHolder then has
 * Glide load that position's imageURL into it. getItemCount reads the list's size each time
 * RecyclerView asks.
 */
package com.talnenia.marketplace.ui.publicstore.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.talnenia.connect.model.publicstore.GalleryItem
import com.talnenia.marketplace.R

class ProductStoreGalleryAdapter(
    val context: Context,
    val galleryList: List<GalleryItem>?,
) :
    RecyclerView.Adapter<ProductStoreGalleryAdapter.VieHolder>() {

    class VieHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgGallery: ImageView = itemView.findViewById(R.id.imgGallery)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VieHolder {
        return VieHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.gallery_adapter_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VieHolder, position: Int) {
        // Each bind sets default options that decode with RGB_565, which uses half the memory per
        // pixel of ARGB_8888 but gives up alpha. A null item or URL is still passed to Glide, as a
        // null model.
        Glide.with(context)
            .setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
            .load(galleryList?.get(position)?.imageURL).into(holder.imgGallery)
    }

    override fun getItemCount(): Int {
        // Through !!, a null list throws NullPointerException as soon as RecyclerView asks for the
        // count, while an empty list shows no rows.
        return galleryList!!.size
    }
}
