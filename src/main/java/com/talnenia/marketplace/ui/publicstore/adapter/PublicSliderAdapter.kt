/*
 * Feeds gallery images to an auto image slider. Each page's holder keeps the ImageView from
 * slider_adapter_layout, and bind loads the item's imageURL into it with Glide. Tapping that image
 * opens BigImageActivity with the same URL under the "imgurl" extra. The context given to the
 * constructor serves both the Glide loads and the activity launch.
 */
package com.talnenia.marketplace.ui.publicstore.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter
import com.talnenia.connect.model.publicstore.GalleryItem
import com.talnenia.connect.ui.parent.doubts.answerdoubt.BigImageActivity
import com.talnenia.marketplace.R

class PublicSliderAdapter(
    var context: Context,
    var list: List<GalleryItem>?,
) : SliderViewAdapter<PublicSliderAdapter.SliderAdapterVH>() {

    class SliderAdapterVH(itemView: View) : ViewHolder(itemView) {

        var imgAds: ImageView = itemView.findViewById(R.id.imgAds)

    }

    override fun getCount(): Int {
        // A null list throws through !! here; otherwise the slider shows one page per list entry.
        return list?.size!!
    }

    override fun onCreateViewHolder(parent: ViewGroup?): SliderAdapterVH {
        // Inflated with a null root, so the layout_* attributes on the layout's root element are
        // not resolved against any parent.
        val inflate = LayoutInflater.from(parent!!.context)
            .inflate(R.layout.slider_adapter_layout, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH?, position: Int) {

        // viewHolder!! throws if the slider passes a null holder; after this line the smart cast
        // lets later calls use viewHolder without it.
        Glide.with(context).load(list?.get(position)?.imageURL).into(viewHolder!!.imgAds)

        viewHolder.imgAds.setOnClickListener {

            val intent = Intent(context, BigImageActivity::class.java)
            // The click lambda reads the list again when tapped, so the URL sent is the one at
            // this position at tap time.
            intent.putExtra("imgurl", list?.get(position)?.imageURL)
            context.startActivity(intent)


        }
    }
}
