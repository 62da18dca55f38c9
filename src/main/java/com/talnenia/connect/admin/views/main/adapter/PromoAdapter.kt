/*
 * Feeds a card slider with carousel banners, loading each banner image with Glide and routing taps
 * by the banner's destinationType. For "packageDetails" the position goes to EventListeners.click,
 * and for "webview" CarouselWebActivity is started with the banner's webUrl as the "url" extra.
 * Any other type makes the tap do nothing.
 */
package com.talnenia.connect.admin.views.main.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.github.islamkhsh.CardSliderAdapter
import com.talnenia.connect.admin.model.main.RespCarousel
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.main.activity.CarouselWebActivity

class PromoAdapter(
    val context: Context,
    val list: List<RespCarousel>?,
    val mListener: EventListeners
) :
    CardSliderAdapter<PromoAdapter.PromoViewHolder>() {

    /**
     * Binding happens in bindVH, the hook CardSliderAdapter calls in place of onBindViewHolder.
     */
    override fun bindVH(holder: PromoViewHolder, position: Int) {
        Glide.with(context).load(list?.get(position)?.imageUrl).into(holder.imgPromo)

        holder.cdCarousel.setOnClickListener {
            // The list is read again when the tap happens, not at bind time, and a null entry or
            // an unmatched type matches no branch.
            when (list!![position]?.destinationType) {
                "packageDetails" -> {
                    mListener.click(position)
                }
                "webview" -> {
                    val intent = Intent(context, CarouselWebActivity::class.java)
                    intent.putExtra("url", list[position]?.webUrl)
                    context.startActivity(intent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // The list may be null in the constructor, but it must be non-null by the time the slider
        // asks for the count, because the !! here throws otherwise.
        return list!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.promo_adapter, parent, false)
        return PromoViewHolder(view)
    }

    /**
     * The two views are looked up once, when the layout is inflated, and reused on every later
     * bind.
     */
    class PromoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgPromo: ImageView = itemView.findViewById(R.id.imgPromo)
        val cdCarousel: CardView = itemView.findViewById(R.id.cdCarousel)
    }
}
