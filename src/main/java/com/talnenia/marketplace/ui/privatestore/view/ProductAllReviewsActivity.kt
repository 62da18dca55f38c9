/*
 * Shows a product's full review list from intent extras: the average rating as text and as stars,
 * the review count, and one ReviewAdapter row per review. Nothing is fetched here, so the calling
 * screen must supply "pkgRating" and "ratingsList".
 */
package com.talnenia.marketplace.ui.privatestore.view

import android.os.Bundle
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.marketplace.ReviewData
import com.talnenia.marketplace.ui.ratingsandreview.ReviewAdapter

/** All reviews of a product under its average rating (extras "pkgRating" and "ratingsList"). */
class ProductAllReviewsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_all_reviews)
        val toolbar = findViewById<android.view.View>(R.id.toolbar_all_reviews)
        toolbar.findViewById<TextView>(R.id.tvMarketPlaceToolbarHeading).text = "Ratings & Reviews"
        toolbar.findViewById<ImageView>(R.id.button_back_toolbar).setOnClickListener { onBackPressed() }

        // Missing extras give an empty rating and an empty list, so the screen still opens.
        val rating = intent.getStringExtra("pkgRating") ?: ""
        val reviews = intent.getParcelableArrayListExtra<ReviewData>("ratingsList") ?: arrayListOf()
        findViewById<TextView>(R.id.tvAllReviewsRating).text = rating
        // A comma decimal is accepted, so "4,5" becomes 4.5 stars; empty or unparsable text gives
        // 0.
        findViewById<RatingBar>(R.id.barAllReviewsRating).rating = rating.replace(',', '.').toFloatOrNull() ?: 0f
        // Counts the reviews passed in, e.g. three reviews give "3 ratings".
        findViewById<TextView>(R.id.tvAllReviewsCount).text = "${reviews.size} ratings"
        findViewById<RecyclerView>(R.id.rvAllReviews).apply {
            layoutManager = LinearLayoutManager(this@ProductAllReviewsActivity)
            adapter = ReviewAdapter(this@ProductAllReviewsActivity, reviews)
        }
    }
}
