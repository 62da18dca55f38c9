/*
 * Shows each cart item as a row with its cover, title, quantity, offer price, struck-through list
 * price and discount badge, and turns the row's minus, plus and delete taps into listener calls.
 * RecyclerView calls onCreateViewHolder to inflate a row, whose ViewHolder looks up its child
 * views once, then onBindViewHolder to fill it from the item at that position. Tap handling stays
 * with the DualEventListeners owner, which gets the row position and a change code. After it
 * changes an item, the owner can call updateView to redraw that one row.
 */
package com.talnenia.marketplace.ui.books.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.model.marketplace.ItemCart
import com.talnenia.connect.utils.Utils
import com.alvalix.talnenia.R

class BookCartAdapter(
  private val context: Context,
  val list: List<ItemCart>,
  val utils: Utils,
  val mListener: DualEventListeners
) : RecyclerView.Adapter<BookCartAdapter.ViewHolder>() {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val view = LayoutInflater.from(context)
      .inflate(R.layout.cart_summary_adapter, parent, false)
    return ViewHolder(view)
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // PREFER_RGB_565 asks Glide to decode covers at two bytes per pixel with no alpha channel,
    // using less memory than ARGB_8888.
    Glide.with(context).setDefaultRequestOptions(
      RequestOptions().format(
        DecodeFormat.PREFER_RGB_565
      )
    ).load(
      list[position].image_gallery.cover_image
    ).into(holder.imgBookThumbnail)
    holder.tvBooksTitle.text = list[position].title
    holder.tvItemQty.text = list[position].quantity.toString()
    // The flag is ORed in so other paint flags stay set. This text view shows the original price
    // struck through, beside the offer price.
    holder.tvBookSelling.paintFlags = holder.tvBookSelling.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
    // Only the last row hides its divider, so with 3 items, position 2 gets GONE. Both branches
    // set visibility because a recycled holder keeps whatever value it was last given.
    if (position == list.size - 1) {
      holder.vDivision.visibility = View.GONE
    } else {
      holder.vDivision.visibility = View.VISIBLE
    }
    // A payable cost of exactly 0.0 shows "Free" instead of a rupee amount.
    if (list[position].payable_cost == 0.0) {
      holder.tvBookOfferPrice.text = "Free"
    } else {
      holder.tvBookOfferPrice.text =
        "\u20b9 " + utils.getDisplayValueForFloat(list[position].payable_cost.toFloat())
    }
    // A zero list price hides the struck-through price, so no crossed-out "₹ 0" is shown.
    if (list[position].price == 0.0) {
      holder.tvBookSelling.visibility = View.GONE
    } else {
      holder.tvBookSelling.visibility = View.VISIBLE
      holder.tvBookSelling.text =
        "\u20b9 " + utils.getDisplayValueForFloat(list[position].price.toFloat())
    }

    // The badge appears only when utils returns a value above zero, so a zero or negative result
    // hides it.
    val discountPercent = utils.discountPercent(list[position].price, list[position].payable_cost)
    if (discountPercent > 0.0) {
      holder.tvBookOfferPercentage.visibility = View.VISIBLE
      holder.tvBookOfferPercentage.text = """${utils.getDisplayValueForFloat(discountPercent.toFloat())}% Off"""
    } else {
      holder.tvBookOfferPercentage.visibility = View.GONE
    }
    // Each tap passes the position captured at bind time with a code: -1 for minus, 1 for plus, 0
    // for delete.
    holder.imgItemMinus.setOnClickListener {
      mListener.click(position, -1)
    }
    holder.imgItemPlus.setOnClickListener {
      mListener.click(position, 1)
    }
    holder.imgDeleteItem.setOnClickListener {
      mListener.click(position, 0)
    }
  }

  override fun getItemCount(): Int {
    return list.size
  }
  /**
   * Rebinds only the row at pos, which runs onBindViewHolder again for that item.
   */
  fun updateView(pos: Int) {
     notifyItemChanged(pos)
  }

  class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imgBookThumbnail: ImageView = itemView.findViewById(R.id.imgBookThumbnail)
    val tvBooksTitle: MaterialTextView = itemView.findViewById(R.id.tvBooksTitle)
    val tvBookOfferPrice: MaterialTextView = itemView.findViewById(R.id.tvBookOfferPrice)
    val imgItemMinus: ImageView = itemView.findViewById(R.id.imgItemMinus)
    val tvItemQty: MaterialTextView = itemView.findViewById(R.id.tvItemQty)
    val imgItemPlus: ImageView = itemView.findViewById(R.id.imgItemPlus)
    val tvBookSelling: MaterialTextView = itemView.findViewById(R.id.tvBookSelling)
    val tvBookOfferPercentage: MaterialTextView = itemView.findViewById(R.id.tvBookOfferPercentage)
    val vDivision: View = itemView.findViewById(R.id.vDivision)
    val imgDeleteItem: ImageView = itemView.findViewById(R.id.imgDeleteItem)
  }
}
