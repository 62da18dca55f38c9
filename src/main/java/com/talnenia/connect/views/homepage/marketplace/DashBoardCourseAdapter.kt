/*
 * Binds a list of ProductData to cards, loads each cover with Glide, and picks the details screen
 * from the product's type at tap time. The list is read by position in onBindViewHolder and by
 * size in getItemCount, so both see the same list the adapter was built with.
 */
package com.talnenia.connect.views.homepage.marketplace

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.bumptech.glide.Glide
import com.talnenia.connect.model.marketplace.ProductData
import com.talnenia.connect.utils.TextUtils
import com.talnenia.marketplace.ui.privatestore.view.PrivateStoreDetailsActivity
import com.talnenia.marketplace.ui.privatestore.view.WebinarDetailsActivity

/** Store products as cards (cover, title, price); tapping one opens its details page. */
class DashBoardCourseAdapter(
    private val context: Context,
    private val list: ArrayList<ProductData>
) : RecyclerView.Adapter<DashBoardCourseAdapter.CourseVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CourseVH =
        CourseVH(LayoutInflater.from(context).inflate(R.layout.item_dashboard_course, parent, false))

    override fun onBindViewHolder(holder: CourseVH, position: Int) {
        val product = list[position]
        holder.tvTitle.text = product.title ?: ""
        // A missing payable_cost counts as 0.0 and shows Free; any other amount is shown after the
        // currency sign, as rounded by TextUtils.roundOffDecimal.
        val payable = product.payable_cost ?: 0.0
        holder.tvPrice.text = if (payable == 0.0) "Free" else "\u20B9 " + TextUtils.roundOffDecimal(payable)
        // The cover url is null when image_gallery or cover_image is missing, and it is passed to
        // Glide as it is.
        Glide.with(context).load(product.image_gallery?.cover_image).into(holder.imgCover)
        holder.itemView.setOnClickListener {
            // Only the type string webinar opens WebinarDetailsActivity; every other type, null
            // included, opens PrivateStoreDetailsActivity. Both screens get the product id under
            // the course id key.
            val screen = if (product.type == "webinar") WebinarDetailsActivity::class.java
            else PrivateStoreDetailsActivity::class.java
            context.startActivity(Intent(context, screen).putExtra("course id", product.id))
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Looks up the three views once per holder, so binding does not search the layout again.
     */
    class CourseVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgCover: ImageView = itemView.findViewById(R.id.imgCourseCover)
        val tvTitle: TextView = itemView.findViewById(R.id.tvCourseTitle)
        val tvPrice: TextView = itemView.findViewById(R.id.tvCoursePrice)
    }
}
