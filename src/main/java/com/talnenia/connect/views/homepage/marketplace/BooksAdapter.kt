/*
 * Binds a list of marketplace products into RecyclerView rows showing a cover image, title,
 * optional rating, offer text, payable price, a struck-through list price and a discount
 * percentage. onCreateViewHolder inflates one view binding per row. onBindViewHolder reads the
 * product at that position and sets each view's text and visibility, using Utils to format amounts
 * and compute the discount. Taps on the overlay view go to the supplied listener with the row
 * position. Visibility is set in both branches of each check so a recycled row does not keep the
 * previous product's state.
 */
package com.talnenia.connect.views.homepage.marketplace

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.alvalix.talnenia.databinding.BooksFragmentAdapterBinding
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.marketplace.ProductData
import com.talnenia.connect.utils.Utils

class BooksAdapter(
    private val context: Context,
    val list: List<ProductData>,
    val utils : Utils,
    val mEventListener : EventListeners

) : RecyclerView.Adapter<BooksAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BooksFragmentAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding?.imgBookThumbnail?.let {
            // Decoding as RGB_565 uses half the memory per pixel of ARGB_8888 but drops alpha. A
            // missing cover image falls back to an empty string as the load model.
            Glide.with(context).setDefaultRequestOptions(
                RequestOptions().format(DecodeFormat.PREFER_RGB_565)).load(list[position].image_gallery?.cover_image ?: "").into(
                it
            )
        }

        holder.binding?.tvBooksTitle?.text = list[position].title

        if(list[position].pkg_rating != null ){
            holder.binding?.barRatingBook?.visibility = View.VISIBLE
            holder.binding?.barRatingBook?.rating = list[position].pkg_rating!!.toFloat()
        } else {
            holder.binding?.barRatingBook?.visibility = View.GONE
        }

        // Offer views are hidden when there is no discount at all
        if (list[position].best_discount != null) {
            // A blank discount string is handled like null, so both offer views are hidden.
            if (!list[position].best_discount!!.isBlank()) {
                holder.binding?.tvBookOffer?.visibility = View.VISIBLE
                holder.binding?.llCouponDiscount?.visibility = View.VISIBLE
                holder.binding?.tvBookOffer?.text = list[position].best_discount
            } else  {
                holder.binding?.llCouponDiscount?.visibility = View.GONE
                holder.binding?.tvBookOffer?.visibility = View.GONE
            }
        } else {
            holder.binding?.llCouponDiscount?.visibility = View.GONE
            holder.binding?.tvBookOffer?.visibility = View.GONE
        }

        // Only an exact 0.0 payable cost shows "Free". Any other value shows the rupee sign
        // followed by the formatted amount.
        if (list[position].payable_cost == 0.0) {
            holder.binding?.tvBookOfferPrice?.text = "Free"
        } else {
            holder.binding?.tvBookOfferPrice?.text =
                "\u20b9 ${
                    utils.getDisplayValueForFloat(
                        list[position].payable_cost?.toFloat()!!
                    )
                }"
        }

        if(list[position].price == 0.0){
            holder.binding?.tvBookSelling?.visibility = View.GONE
        }  else {
            holder.binding?.tvBookSelling?.visibility = View.VISIBLE
            holder.binding?.tvBookSelling?.text =
                "\u20b9 ${
                    utils.getDisplayValueForFloat(
                        list[position].price?.toFloat()!!
                    )
                }"
        }

        // This runs after the price check and overrides its visibility. When the two prices are
        // equal, the list price becomes INVISIBLE and keeps its layout space. For example, both at
        // 0.0 ends INVISIBLE, not GONE.
        if(list[position].payable_cost == list[position].price) {
            holder.binding?.tvBookSelling?.visibility = View.INVISIBLE
        } else {
            holder.binding?.tvBookSelling?.visibility = View.VISIBLE
        }


        holder.binding?.viewProductOverlap?.setOnClickListener {
            // The position is captured when the row is bound and passed as-is to the listener.
            mEventListener.click(position)
        }

        // This is null when price is null; otherwise it is whatever utils.discountPercent returns
        // for the list price and payable cost.
        val discountPrice = list[position].price?.let {
           utils.discountPercent(
               it.toDouble(),
               list[position].payable_cost!!
           )
       }

        // The percentage label shows only for a positive discount, as text like "12.5% Off" after
        // formatting.
        if(discountPrice!! > 0.0){
            holder.binding?.tvBookOfferPercentage?.visibility = View.VISIBLE
            holder.binding?.tvBookOfferPercentage?.text = "${ utils.getDisplayValueForFloat(discountPrice.toFloat()) }% Off"
        } else {
            holder.binding?.tvBookOfferPercentage?.visibility = View.GONE
        }

        // The flag is OR-ed in on every bind, and repeating the OR leaves it unchanged, so
        // rebinding a recycled row does not alter the strike-through.
        holder.binding?.tvBookSelling?.paintFlags =  holder.binding?.tvBookSelling!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    }

    override fun getItemCount(): Int {
        return this.list.size
    }
    class ViewHolder(val binding : BooksFragmentAdapterBinding) :  RecyclerView.ViewHolder(binding.root)
}
