/*
 * Binds a fixed list of ReviewData to review rows: initials from TextUtils, the name, a star
 * rating, a date formatted by TimeUtility and the review text. Each nullable field has a fallback,
 * so a review with missing fields still shows every part of the row.
 */
package com.talnenia.marketplace.ui.ratingsandreview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.marketplace.ReviewData
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.TimeUtility

/** Product reviews: reviewer initials and name, stars, date and text. */
class ReviewAdapter(
    private val context: Context,
    private val list: List<ReviewData>
) : RecyclerView.Adapter<ReviewAdapter.ReviewVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewVH =
        ReviewVH(LayoutInflater.from(context).inflate(R.layout.item_review, parent, false))

    override fun onBindViewHolder(holder: ReviewVH, position: Int) {
        val review = list[position]
        // When the name is missing, the initials are computed from an empty string.
        holder.tvInitials.text = TextUtils.getInitials(review.name ?: "")
        holder.tvName.text = review.name ?: ""
        // A review with no rating shows zero stars.
        holder.rating.rating = review.rating ?: 0f
        // The date is formatted only when createdAt is present; otherwise the field is empty.
        holder.tvDate.text = review.createdAt?.let { TimeUtility.getDateMMM_DD(it) } ?: ""
        holder.tvReview.text = review.review ?: ""
        // Set both ways because rows are recycled; a review with no text hides the text view.
        holder.tvReview.visibility = if (review.review.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    override fun getItemCount(): Int = list.size

    class ReviewVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvInitials: TextView = itemView.findViewById(R.id.tvReviewerInitials)
        val tvName: TextView = itemView.findViewById(R.id.tvReviewerName)
        val rating: RatingBar = itemView.findViewById(R.id.barReviewRating)
        val tvDate: TextView = itemView.findViewById(R.id.tvReviewDate)
        val tvReview: TextView = itemView.findViewById(R.id.tvReviewText)
    }
}
