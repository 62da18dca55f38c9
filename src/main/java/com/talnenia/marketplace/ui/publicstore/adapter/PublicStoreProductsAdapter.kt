/*
 * Shows store products as rows. Each row gets the first gallery image through Glide, a rupee
 * price, the title and the first tag in upper case. Tapping the row's cdProduct layout opens
 * PublicStoreDetailsActivity with the whole ProductsItem under "productdetail". Because putExtra
 * takes the item itself, ProductsItem must be Parcelable or Serializable. Holders are recycled, so
 * bind resets the tag's visibility every time.
 */
package com.talnenia.marketplace.ui.publicstore.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.talnenia.connect.model.publicstore.ProductsItem
import com.talnenia.marketplace.R
import com.talnenia.marketplace.ui.publicstore.view.PublicStoreDetailsActivity

import java.util.Locale

class PublicStoreProductsAdapter(
    val context: Context,
    val list: List<ProductsItem>?,
) :
    RecyclerView.Adapter<PublicStoreProductsAdapter.VieHolder>() {

    class VieHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvProdName: TextView = itemView.findViewById(R.id.tvProdName)
        val tvProdAmount: TextView = itemView.findViewById(R.id.tvProdAmount)
        val tvTag: TextView = itemView.findViewById(R.id.tvTag)
        val imgProd: ImageView = itemView.findViewById(R.id.imgProd)
        val cdProduct: LinearLayout = itemView.findViewById(R.id.cdProduct)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VieHolder {
        return VieHolder(
            LayoutInflater.from(context)
                .inflate(R.layout.public_store_product_adapter, parent, false)
        )
    }

    override fun onBindViewHolder(holder: VieHolder, position: Int) {

        // Through !!, a null list, item or gallery throws NullPointerException. Only a non-empty
        // gallery triggers a load, and then only its first image is shown.
        if (list?.get(position)?.gallery?.isNotEmpty()!!){
            Glide.with(context)
                .setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                .load(list[position]?.gallery?.get(0)?.imageURL).into(holder.imgProd)
        }

        // For a price of 250 the text reads "₹ 250/-"; a null item or price prints "null" in its
        // place.
        holder.tvProdAmount.text = "₹ ${list[position]?.price}/-"
        holder.tvProdName.text = list[position]?.title

        // Hidden first so that a recycled row which showed a tag starts hidden; the branch below
        // then sets the final state.
        holder.tvTag.visibility = View.GONE
        if (list[position]?.tags?.isNotEmpty()!!) {
            // Uses the device's default locale, so a tag "new" shows as "NEW". A null tags list
            // has already thrown through !! in the check above.
            holder.tvTag.text = list[position]?.tags?.get(0)?.uppercase(Locale.getDefault())
            holder.tvTag.visibility = View.VISIBLE
        } else {
            holder.tvTag.visibility = View.GONE
        }

        // The lambda reads list[position] when tapped, not at bind time.
        holder.cdProduct.setOnClickListener {

            context.startActivity(
                Intent(
                    context,
                    PublicStoreDetailsActivity::class.java
                )
                    .putExtra("productdetail", list[position])
            )

        }
    }

    override fun getItemCount(): Int {
        // A null list throws here through !!, before any row can be created.
        return list!!.size
    }
}
