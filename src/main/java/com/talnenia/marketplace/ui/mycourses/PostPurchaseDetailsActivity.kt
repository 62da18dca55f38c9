/*
 * Shows one purchased product passed in through the intent, and lets the buyer rate it once and
 * share its link. onCreate reads the ItemItem extra, starts a course fetch and wires the back,
 * rating, submit and share controls. Each time the course list LiveData emits, the image, title,
 * address and delivery steps are filled in from the intent item. The rating bar writes the rating
 * field, the submit tap sends it through PublicStoreViewModel, and its response hides the submit
 * button and shows the returned message.
 */
package com.talnenia.marketplace.ui.mycourses

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.model.marketplace.ItemItem
import com.talnenia.connect.model.marketplace.ReqPostReview
import com.alvalix.talnenia.R
import com.talnenia.marketplace.di.InitmarketplaceModule
import com.talnenia.marketplace.ui.privatestore.viewmodel.PublicStoreViewModel

import org.koin.android.ext.android.inject

class PostPurchaseDetailsActivity : AppCompatActivity() {

    private val myCourseViewModel: MyCourseViewModel by inject()
    val storeViewModel: PublicStoreViewModel by inject()
    /**
     * Lazy, so init() runs at most once no matter how often injectFeature is called.
     */
    private val loadFeature by lazy { InitmarketplaceModule.init() }
    private fun injectFeature() = loadFeature

    /**
     * Starts at 0.0f, so a submit before the bar is touched sends a rating of zero.
     */
    private var rating: Float = 0.0f
    var itemItem: ItemItem? = null
    var position: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_purchase_details)

        // The extra is required: if it is absent, the non-null cast throws and the screen fails to
        // open.
        itemItem = this.intent.getSerializableExtra("purchased_product_detail") as ItemItem

        myCourseViewModel.getMyCourses()
        injectFeature()

        findViewById<TextView>(R.id.tvMarketPlaceToolbarHeading).text = ""

        findViewById<LinearLayout>(R.id.btMarketToolbarBack).setOnClickListener {
            super.onBackPressed()
        }

        // Swallows taps so the rating bar underneath can't be changed once reviewed
        findViewById<View>(R.id.viewRatingOverlap).setOnClickListener {}

        // hasReview must be non-null. Once reviewed, the tap-swallowing overlay covers the bar and
        // the submit button is removed from layout.
        if (itemItem!!.hasReview!!) {
            findViewById<View>(R.id.viewRatingOverlap).visibility = View.VISIBLE
            findViewById<MaterialTextView>(R.id.tvSubmitReview).visibility = View.GONE
        }

        // Keeps only the latest value, so dragging to 2 and then to 3.5 submits 3.5f.
        findViewById<RatingBar>(R.id.barRatingBottomSheet).setOnRatingBarChangeListener { _, rating, _ ->
            this.rating = rating
        }

        storeViewModel.publishReviewLiveData.observe(this) { modelReviewRes ->
            findViewById<MaterialTextView>(R.id.tvSubmitReview).visibility = View.INVISIBLE
            Toast.makeText(this, modelReviewRes.message, Toast.LENGTH_SHORT).show()
        }

        findViewById<MaterialTextView>(R.id.tvSubmitReview).setOnClickListener {
            // Only the star rating is sent; the review text is always empty.
            val request = ReqPostReview(rating, "")
            // A product with a null id sends nothing and gives no feedback.
            itemItem!!.id?.let { it1 ->
                storeViewModel.publishReview(request, it1)
            }
        }

        findViewById<ImageView>(R.id.imgBookShare).setOnClickListener {
            // A null shortUrl shares the message with an empty link.
            itemItem?.let { it1 -> shareProduct(it1.item!!.shortUrl ?: "") }
        }

        myCourseViewModel.courseListLiveData.observe(this) { items ->
            val requestOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565)
            Glide.with(this).setDefaultRequestOptions(requestOptions)
                .load(itemItem!!.item!!.image_gallery?.cover_image ?: "")
                .into(findViewById<ImageView>(R.id.imgBookThumbnail))
            findViewById<MaterialTextView>(R.id.tvBooksTitle).text = itemItem!!.item!!.title
            var completeAddress = ""
            // Null address parts are joined as the text "null", e.g. "Ann\n12 Rd, null, Pune,
            // MH\n411001".
            completeAddress = itemItem!!.address!!.name + "\n" + itemItem!!.address!!.line_1 +
                    ", " + itemItem!!.address!!.line_2 + ", " + itemItem!!.address!!.city + ", " + itemItem!!.address!!.state + "\n" +
                    itemItem!!.address!!.pin_code

            findViewById<TextView>(R.id.tvDeliveryAddress).text = completeAddress
            // Steps are cumulative: Shipped repeats Initiated's styling and adds step two, and
            // Delivered also adds the second connector and step three. Any other value, including
            // a different letter case, leaves the default styling.
            when(itemItem!!.delivery_status){
                "Initiated" -> {
                    findViewById<ImageView>(R.id.imgStatusOne).setColorFilter(Color.parseColor("#0E710C"), android.graphics.PorterDuff.Mode.SRC_IN)
                    findViewById<MaterialTextView>(R.id.tvStatusOne).setTextColor(Color.parseColor("#464646"))
                    findViewById<View>(R.id.viewStatusOne).setBackgroundColor(Color.parseColor("#0E710C"))
                }
                "Shipped" -> {
                    findViewById<ImageView>(R.id.imgStatusOne).setColorFilter(Color.parseColor("#0E710C"), android.graphics.PorterDuff.Mode.SRC_IN)
                    findViewById<MaterialTextView>(R.id.tvStatusOne).setTextColor(Color.parseColor("#464646"))
                    findViewById<View>(R.id.viewStatusOne).setBackgroundColor(Color.parseColor("#0E710C"))
                    findViewById<ImageView>(R.id.imgStatusTwo).setColorFilter(Color.parseColor("#0E710C"), android.graphics.PorterDuff.Mode.SRC_IN)
                    findViewById<MaterialTextView>(R.id.tvStatusTwo).setTextColor(Color.parseColor("#464646"))
                }
                "Delivered" -> {
                    findViewById<ImageView>(R.id.imgStatusOne).setColorFilter(Color.parseColor("#0E710C"), android.graphics.PorterDuff.Mode.SRC_IN)
                    findViewById<MaterialTextView>(R.id.tvStatusOne).setTextColor(Color.parseColor("#464646"))
                    findViewById<View>(R.id.viewStatusOne).setBackgroundColor(Color.parseColor("#0E710C"))
                    findViewById<ImageView>(R.id.imgStatusTwo).setColorFilter(Color.parseColor("#0E710C"), android.graphics.PorterDuff.Mode.SRC_IN)
                    findViewById<MaterialTextView>(R.id.tvStatusTwo).setTextColor(Color.parseColor("#464646"))
                    findViewById<View>(R.id.viewStatusTwo).setBackgroundColor(Color.parseColor("#0E710C"))
                    findViewById<ImageView>(R.id.imgStatusThree).setColorFilter(Color.parseColor("#0E710C"), android.graphics.PorterDuff.Mode.SRC_IN)
                    findViewById<MaterialTextView>(R.id.tvStatusThree).setTextColor(Color.parseColor("#464646"))
                }
            }
        }
    }

    /**
     * Sends the link as plain text through a system chooser, so the user picks the app each time.
     */
    private fun shareProduct(url: String) {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Get the product")
            // trimIndent removes the shared indentation, so the text starts at "Hey!" and is
            // followed by a blank line and the URL.
            shareIntent.putExtra( Intent.EXTRA_TEXT, """
            Hey! I just bought this product. They have the best deals. Check it out here.!
            
            $url
            """.trimIndent())
            val chooserIntent = Intent.createChooser(shareIntent, "choose one")
            startActivity(chooserIntent)
        } catch (e: Exception) {
            // Any exception while building or starting the share ends here, and the user sees a
            // short toast instead of a crash.
            Toast.makeText(this, "Unable to share!", Toast.LENGTH_SHORT).show()
        }

    }

}
