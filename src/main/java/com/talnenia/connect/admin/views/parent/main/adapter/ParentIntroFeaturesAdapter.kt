/*
 * Supplies one full-size picture page per Drawable in the list, in list order.
 */
package com.talnenia.connect.admin.views.parent.main.adapter

import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** The introduction's feature pictures, one page each. */
class ParentIntroFeaturesAdapter(private val list: List<Drawable>) : RecyclerView.Adapter<ParentIntroFeaturesAdapter.PageVH>() {
    class PageVH(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageVH(ImageView(parent.context).apply {
        /**
         * MATCH_PARENT on both sides makes each picture fill its page, and FIT_CENTER scales it to
         * fit whole while keeping its proportions.
         */
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        scaleType = ImageView.ScaleType.FIT_CENTER
    })

    override fun onBindViewHolder(holder: PageVH, position: Int) = holder.image.setImageDrawable(list[position])

    override fun getItemCount() = list.size
}
