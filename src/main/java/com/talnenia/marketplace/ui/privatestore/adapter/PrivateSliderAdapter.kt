/*
 * Feeds product image URLs to an auto image slider: each page loads its URL with Glide, and a tap
 * opens BigImageActivity with the same URL under "imgurl".
 */
package com.talnenia.marketplace.ui.privatestore.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.alvalix.talnenia.R
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter
import com.talnenia.connect.ui.parent.doubts.answerdoubt.BigImageActivity

/** A product's pictures in the image slider; tapping one opens it full size. */
class PrivateSliderAdapter(
    private val context: Context,
    private val images: List<String?>
) : SliderViewAdapter<PrivateSliderAdapter.SliderVH>() {

    class SliderVH(itemView: View) : ViewHolder(itemView) {
        val imgSlide: ImageView = itemView.findViewById(R.id.imgSlide)
    }

    /**
     * One page per entry, null entries included.
     */
    override fun getCount(): Int = images.size

    override fun onCreateViewHolder(parent: ViewGroup): SliderVH =
        SliderVH(LayoutInflater.from(context).inflate(R.layout.item_slider_image, parent, false))

    override fun onBindViewHolder(viewHolder: SliderVH, position: Int) {
        val url = images[position]
        Glide.with(context).load(url).into(viewHolder.imgSlide)
        // The listener is set on every bind, so a recycled page opens the URL of its current
        // position, not the one it was first bound to.
        viewHolder.imgSlide.setOnClickListener {
            context.startActivity(Intent(context, BigImageActivity::class.java).putExtra("imgurl", url))
        }
    }
}
