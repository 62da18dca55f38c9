/*
 * Shows one marketplace product. It resolves a package id either from a view-action link slug or
 * from the "course id" extra, then asks the store and course view models for details, content
 * summary and reviews, and renders their LiveData results into the layout. Details drive most of
 * the screen: setUI fills prices, gallery, tags, description and buttons, and the details observer
 * records the publisher org and inventory ids and then starts the similar-products fetch. The
 * content summary can come from the intent or from the course view model, and it is applied both
 * when it arrives and whenever details are rendered. The buy button hands the product to the
 * purchase screen, first writing direct-checkout markers to preferences when the user is not
 * logged in.
 */
package com.talnenia.marketplace.ui.privatestore.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.nex3z.flowlayout.FlowLayout
import com.pixplicity.easyprefs.library.Prefs
import com.smarteist.autoimageslider.SliderView
import com.talnenia.connect.model.marketplace.DetailsData
import com.talnenia.connect.model.marketplace.ReviewData
import com.talnenia.connect.model.marketplace.Summary
import com.talnenia.connect.model.marketplace.RespWebinarDetails
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.utils.DetectHtml
import com.talnenia.connect.utils.FacebookEventHelper
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.views.homepage.marketplace.DashBoardCourseAdapter
import com.talnenia.marketplace.di.InitmarketplaceModule
import com.talnenia.marketplace.ui.accesscourse.SectionsActivity
import com.talnenia.marketplace.ui.accesscourse.ViewCourseViewModel
import com.talnenia.marketplace.ui.cart.CartActivity
import com.talnenia.marketplace.ui.cart.MarketplacePurchaseActivity
import com.talnenia.marketplace.ui.cart.viewmodel.CartViewModel
import com.talnenia.marketplace.ui.privatestore.adapter.PrivateSliderAdapter
import com.talnenia.marketplace.ui.privatestore.adapter.ProductTagAdapter
import com.talnenia.marketplace.ui.privatestore.viewmodel.PublicStoreViewModel
import com.talnenia.marketplace.ui.ratingsandreview.RatingBottomSheet
import com.talnenia.marketplace.ui.ratingsandreview.ReviewAdapter

import kotlin.random.Random

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PrivateStoreDetailsActivity : AppCompatActivity() {

    /**
     * Last rendered details. It is assigned in setUI before the preview and buy click handlers are
     * attached, so the !! reads inside those handlers run only after it is set.
     */
    private var productDetails: DetailsData? = null
    /**
     * Counts shown by setupSummary. They come from the "pacakge summary" extra and are replaced by
     * the course view model's result whenever that arrives.
     */
    private var summary: Summary? = null
    /**
     * Read from the intent with a default of false. Only admission_fee products consult it, to
     * choose between the buy button and the write-review row.
     */
    private var isCoursePurchased = false
    /**
     * Empty until details with a non-null inv_id arrive. The write-review click refuses to open
     * the rating sheet while it is still empty.
     */
    private var inventoryId = ""
    /**
     * Set from the link response or from the intent extra, and otherwise left as "". onResume
     * requests reviews with whatever value it holds at that moment.
     */
    var packageId = ""
    /**
     * Org id of the loaded product, passed as the owner argument of the page-1 similar-products
     * request.
     */
    private var publisherOrgId = ""
    /**
     * Rating text formatted in setUI and forwarded to the all-reviews screen, so it stays "" until
     * details have rendered.
     */
    private var pkgRating = ""
    private var isCourseImported: Boolean = false
    val userService: UserService = ApiUtils.userService

    private val detectHtml: DetectHtml by inject()
    private val utils: Utils by inject()
    private val storeViewModel: PublicStoreViewModel by inject()
    private val cartViewModel: CartViewModel by inject()
    private val viewCourseViewModel: ViewCourseViewModel by viewModel()

    /**
     * The lazy delegate runs InitmarketplaceModule.init at most once per activity instance, on
     * first access through injectFeature.
     */
    private val loadFeature by lazy {
        InitmarketplaceModule.init()
    }
    private val facebookEventHelper: FacebookEventHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be chosen before setContentView so that the inflated views pick up its
        // attributes.
        val themecolor =
            Prefs.getString(
                "publicstorethemecolor",
                "#0088FF"
            )  //hex code from shared preferences

        // Matching is by exact string. Any other stored value, or a null, leaves the activity's
        // existing theme in place.
        themecolor?.let { tc ->
            when (tc) {
                "#0088FF" -> setTheme(com.alvalix.talnenia.R.style.ThemeFour)
                "#BB4848" -> setTheme(com.alvalix.talnenia.R.style.ThemeOne)
                "#C95594" -> setTheme(com.alvalix.talnenia.R.style.ThemeThree)
                "#8F00FF" -> setTheme(com.alvalix.talnenia.R.style.ThemeTwo)
                "#61A156" -> setTheme(com.alvalix.talnenia.R.style.ThemeFive)
            }
        }
        setContentView(R.layout.activity_public_store_details)

        // Runs before any injected property is first read. The Koin inject and viewModel delegates
        // resolve lazily, so the module must already be loaded by then.
        injectFeature()

        // Check if this activity was started by a deep link
        val action: String? = intent?.action
        val data: Uri? = intent?.data

        // The link path is taken only when both an action and a data URI are present. An intent
        // that has both but an action other than ACTION_VIEW starts no load at all.
        if (!action.isNullOrEmpty() && data != null) {
            if (action == Intent.ACTION_VIEW) {
                // Only the final path segment is used as the slug. For example,
                // ".../store-details/abc" gives "abc", and a URI with no segments gives "".
                val slug = data.lastPathSegment ?: ""
                // The lookup is scoped to the organization stored under "my_organization", which
                // defaults to "".
                val call: Call<RespWebinarDetails> = userService.getPackageDetailsUsingSlug(
                    slug,
                    Prefs.getString("my_organization", "")
                )

                // On Android, Retrofit delivers these callbacks on the main thread, which is why
                // they can start activities and show errors directly.
                call.enqueue(object : Callback<RespWebinarDetails> {
                    override fun onResponse(
                        call: Call<RespWebinarDetails>,
                        response: Response<RespWebinarDetails>
                    ) {
                        // Only an exact 200 is treated as success. Any other status shows the raw
                        // HTTP status message instead.
                        if (response.code() == 200) {
                            response.body()?.let { webinarDetails ->
                                webinarDetails.data?.let { packageData ->
                                    packageId = packageData.id ?: ""
                                    // A null type is treated as "" and falls into the product
                                    // branch.
                                    when (packageData.type ?: "") {
                                        "webinar" -> {
                                            startActivity(
                                                Intent(
                                                    this@PrivateStoreDetailsActivity,
                                                    WebinarDetailsActivity::class.java
                                                ).apply {
                                                    putExtra("course id", packageId)
                                                })
                                            // This screen closes once the webinar screen has been
                                            // launched.
                                            this@PrivateStoreDetailsActivity.finishAfterTransition()
                                        }

                                        else -> {
                                            // Course content counts are fetched only for logged-in
                                            // users, as in the normal flow.
                                            storeViewModel.getProductDetails(packageId)
                                            if (checkLoginStatus()) {
                                                viewCourseViewModel.getCourse(packageId)
                                            }
                                            // Reviews are requested here because the id only
                                            // becomes known at this point. The extras path relies
                                            // on onResume for its review fetch.
                                            storeViewModel.getReviews(packageId)
                                        }
                                    }
                                }
                            }
                        } else {
                            utils.showError(response.raw().message())
                        }
                    }

                    override fun onFailure(call: Call<RespWebinarDetails>, t: Throwable) {
                        // Network failures are mapped to a message by Constants.getErrorMessage
                        // before being shown.
                        utils.showError(Constants.getErrorMessage(t))
                    }

                })
            }
        } else {
            // Normal flow - retrieve packageId from intent
            intent.getStringExtra("course id")?.let {
                // The extra is trusted as is. An empty string would still be sent to both view
                // models.
                packageId = it
                storeViewModel.getProductDetails(packageId)
                if (checkLoginStatus()) {
                    viewCourseViewModel.getCourse(packageId)
                }
            } ?: run {
                // Handle the case where course id is null
                Toast.makeText(
                    this@PrivateStoreDetailsActivity,
                    "Something went wrong! go back and try again",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Optional summary supplied by the caller. The key must match the sender's spelling
        // exactly, or this stays null.
        val summaryIntent: Summary? =
            intent.getSerializableExtra("pacakge summary") as Summary?
        summaryIntent?.let {
            summary = summaryIntent
        }

        isCoursePurchased = intent.getBooleanExtra(Constants.IS_COURSE_PURCHASED, false)
        findViewById<View>(R.id.toolbar_private_details).findViewById<TextView>(R.id.tvMarketPlaceToolbarHeading)
            .text = "Details"
        findViewById<View>(R.id.toolbar_private_details).findViewById<ImageView>(R.id.button_back_toolbar)
            .setOnClickListener {
                // Calls the superclass back handling directly, bypassing this class.
                super.onBackPressed()
            }
        findViewById<View>(R.id.toolbar_private_details).findViewById<LinearLayout>(R.id.llSearchBarToolbar)
            .visibility = View.VISIBLE
        findViewById<View>(R.id.toolbar_private_details).findViewById<ImageView>(R.id.imgToolbarFilter)
            .visibility = View.INVISIBLE
        findViewById<View>(R.id.toolbar_private_details).findViewById<ImageView>(R.id.imgToolbarSearch)
            .visibility = View.INVISIBLE
        findViewById<View>(R.id.toolbar_private_details).findViewById<ImageView>(R.id.imgToolbarShare)
            .visibility = View.INVISIBLE

        // Each null level in the response is skipped. When a summary is present, it replaces the
        // held one and the counts are redrawn at once, and setUI redraws them again from the held
        // value, so the counts are correct whichever response arrives last.
        viewCourseViewModel.getCourseLiveData().observe(this@PrivateStoreDetailsActivity) {
            it.data?.let {
                it.summary?.let {
                    summary = it
                    setupSummary(it)
                }
            }
        }

        findViewById<View>(R.id.toolbar_private_details).findViewById<ImageView>(R.id.imgToolbarCart)
            .setOnClickListener {
                val intent = Intent(this@PrivateStoreDetailsActivity, CartActivity::class.java)
                startActivity(intent)
            }

        // A response with null data is ignored. A null inv_id keeps the previous inventory id
        // rather than clearing it.
        storeViewModel.getProductsDetailsLiveData().observe(this@PrivateStoreDetailsActivity) {
            if (it?.data != null) {
                setUI(it.data!!)
                publisherOrgId = it.data!!.orgId
                if (it.data!!.inv_id != null) {
                    inventoryId = it.data!!.inv_id
                }
                // Fetch similar products once the product details are fetched
                storeViewModel.getAllSimilarProducts(publisherOrgId, 1)
            }
        }

        storeViewModel.getProductDetailsErrorLiveData().observe(this@PrivateStoreDetailsActivity) {
            Toast.makeText(
                this@PrivateStoreDetailsActivity,
                it,
                Toast.LENGTH_SHORT
            ).show()
        }

        // An empty list leaves the heading hidden. A non-empty list rebuilds the horizontal list
        // with a copy of the results.
        storeViewModel.getSimilarProductsLiveData().observe(this@PrivateStoreDetailsActivity) {
            if (it.isNotEmpty()) {
                findViewById<TextView>(R.id.tvProductdetailsSimilarProd).visibility =
                    View.VISIBLE
                val context: Context = this
                findViewById<RecyclerView>(R.id.rvSimilarProd).layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                val similarAdapter = DashBoardCourseAdapter(context, ArrayList(it))
                findViewById<RecyclerView>(R.id.rvSimilarProd).adapter = similarAdapter
            }
        }

        // A failed fetch hides the heading and shows a fixed toast.
        storeViewModel.getSimilarFetchErrorLiveData().observe(this@PrivateStoreDetailsActivity) {
            findViewById<TextView>(R.id.tvProductdetailsSimilarProd).visibility = View.GONE
            Toast.makeText(
                this@PrivateStoreDetailsActivity,
                "Unable to get similar products",
                Toast.LENGTH_SHORT
            ).show()
        }

        // Hidden by default. This runs before any observer can deliver, because LiveData delivers
        // values only once the lifecycle has started.
        findViewById<TextView>(R.id.tvProductdetailsSimilarProd).visibility = View.GONE
        storeViewModel.getGetReviewLiveData().observe(this@PrivateStoreDetailsActivity) {
            it.data?.let {
                showReview(it)
            }
        }
        // Review fetch errors are deliberately left without any visible reaction.
        storeViewModel.getGetReviewErrorLiveData().observe(this@PrivateStoreDetailsActivity) {
        }

        // Tinting needs the inflated views, so this comes after setContentView.
        setTheme()
    }

    private fun injectFeature() = loadFeature

    /**
     * A null summary hides the whole content block. Otherwise each category row is shown only when
     * its count is above zero, with a null count treated as 0. For example, videos=3 and
     * files=null shows the Videos row with "3" and hides Files.
     */
    private fun setupSummary(summary: Summary?) {
        findViewById<FlowLayout>(R.id.llCourseContent).visibility =
            if (summary != null) View.VISIBLE else View.GONE
        summary?.let {
            val videoCount = it.videos ?: 0
            val pdfCount = it.files ?: 0
            val liveCount = it.liveClasses ?: 0
            val quizCount = it.quizzes ?: 0

            if (videoCount > 0) {
                findViewById<LinearLayout>(R.id.llContentVideos).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvVideoContentCount).text = "Videos"
                findViewById<TextView>(R.id.tvVideoCount).text = videoCount.toString()
            } else {
                findViewById<LinearLayout>(R.id.llContentVideos).visibility = View.GONE
            }

            if (pdfCount > 0) {
                findViewById<LinearLayout>(R.id.llContentPdfs).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvPdfContentCount).text = "Files"
                findViewById<TextView>(R.id.tvPDFCount).text = pdfCount.toString()
            } else {
                findViewById<LinearLayout>(R.id.llContentPdfs).visibility = View.GONE
            }

            if (liveCount > 0) {
                findViewById<LinearLayout>(R.id.llContentLive).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvLiveContentCount).text = "Live classes"
                findViewById<TextView>(R.id.tvLiveCount).text = liveCount.toString()
            } else {
                findViewById<LinearLayout>(R.id.llContentLive).visibility = View.GONE
            }

            if (quizCount > 0) {
                findViewById<LinearLayout>(R.id.llContentQuiz).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tvQuizContentCount).text = "Quizzes"
                findViewById<TextView>(R.id.tvQuizCount).text = quizCount.toString()
            } else {
                findViewById<LinearLayout>(R.id.llContentQuiz).visibility = View.GONE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reviews are refetched on every resume, so they reload when the user returns from other
        // screens.
        storeViewModel.getReviews(packageId)
    }

    /**
     * A missing "loggedIn" preference counts as logged out.
     */
    private fun checkLoginStatus(): Boolean =
        Prefs.getBoolean("loggedIn", false)

    /**
     * Renders the product and wires its buttons. Each call reattaches the click listeners, which
     * capture the newest data.
     */
    @SuppressLint("SetTextI18n")
    fun setUI(data: DetailsData) {

        // A null or blank slug means no link can be built, so a toast is shown instead of the
        // share sheet.
        findViewById<LinearLayout>(R.id.bt_share).setOnClickListener {
            val slug = data.slug
            if (!slug.isNullOrBlank()) {
                shareProduct(createProductLinkWithSlug(slug))
            } else {
                Toast.makeText(
                    this@PrivateStoreDetailsActivity,
                    "Something went wrong!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        isCourseImported = data.imported ?: false
        // Logs a product-view event with an empty currency and the rating converted to a string.
        facebookEventHelper.logProductViewEvent(
            data = FacebookEventHelper.FacebookEventData(
                productId = data.id,
                productName = data.title,
                payableCost = data.payable_cost,
                productType = data.type,
                currency = "",
                pkgRating = data.pkg_rating.toString()
            )
        )

        //enabling webview java script
        findViewById<WebView>(R.id.webProdDesc).webChromeClient = WebChromeClient()
        val webSettings = findViewById<WebView>(R.id.webProdDesc).settings
        webSettings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webProdDesc).settings.domStorageEnabled = true
        // Formats to one decimal using the device's default locale, so 3.75 gives "3.8" and some
        // locales produce a comma separator.
        pkgRating = String.format("%.1f", data.pkg_rating)

        findViewById<TextView>(R.id.tvTotalRating).text = pkgRating

        findViewById<RatingBar>(R.id.ratingProduct).rating = data.pkg_rating




        // Swaps the progress view for the content view once details exist.
        findViewById<LinearLayout>(R.id.progressProductDetails).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.layoutProductDetails).visibility = View.VISIBLE
        productDetails = data
        findViewById<TextView>(R.id.tvProdName).text = data.title

        // A slider adapter is set only when the cover is non-empty. The cover comes first,
        // followed by any other images, so a cover plus two others gives three slides.
        if (data.image_gallery.cover_image != null && data.image_gallery.cover_image.isNotEmpty()

        ) {
            val adapter = PrivateSliderAdapter(
                this, listOf<String?>(
                    data.image_gallery.cover_image!!,
                ).toMutableList().apply {
                    if (data.image_gallery.others != null) {
                        addAll(data.image_gallery.others)
                    }
                })
            findViewById<SliderView>(R.id.imageSlider).setSliderAdapter(adapter)

        }

        if (data.tags != null) {
            findViewById<RecyclerView>(R.id.rvTags).layoutManager =
                LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.rvTags).adapter =
                ProductTagAdapter(this, data.tags)
        } else {
            findViewById<RecyclerView>(R.id.rvTags).visibility = View.GONE
        }

        // The offer is the list price minus the payable cost. For example, price 999 and payable
        // 799 gives 200 and shows the tag, while zero or a negative result hides it.
        val offerAmount: Double = data.price - data.payable_cost
        if (offerAmount > 0) {
            findViewById<TextView>(R.id.tvOfferPrice).text =
                "Special Offer : FLAT \u20B9 " + TextUtils.roundOffDecimal(offerAmount) + " Off"
        } else {
            ViewUtils.hide(findViewById(R.id.llOfferTag))
        }

        // A duration of -1 means lifetime validity. Otherwise, for example, 30 gives "Valid for 30
        // days".
        findViewById<TextView>(R.id.tvValidity).text =
            if (data.duration_days == -1) "Validity for Life time" else "Valid for " + data.duration_days + " days"
        val randMinRange = 40
        val randMaxRange = 70
        // The upper bound of nextInt is exclusive, so the number shown is a random value from 40
        // to 69 and is not taken from the data.
        val number = Random.nextInt(randMinRange, randMaxRange)
        findViewById<TextView>(R.id.tvViews).text =
            number.toString() + " People are currently viewing this product!"

        // Admission-fee products hide the content sections. A purchased one shows the write-review
        // row in place of the buy button, and the button label becomes "Enroll Now".
        if (data.type == "admission_fee") {
            findViewById<TextView>(R.id.tvCourseContentHeading).visibility =
                View.GONE
            findViewById<FlowLayout>(R.id.llCourseContent).visibility =
                View.GONE
            findViewById<View>(R.id.viewLineOne).visibility =
                View.GONE
            findViewById<View>(R.id.viewLineTwo).visibility =
                View.GONE
            findViewById<LinearLayout>(R.id.llViewCourxeContent).visibility =
                View.GONE
            if (isCoursePurchased) {
                findViewById<MaterialButton>(R.id.btDetailsBuyCourse).visibility =
                    View.GONE
                findViewById<LinearLayout>(R.id.llWriteReview).visibility =
                    View.VISIBLE
            } else {
                findViewById<MaterialButton>(R.id.btDetailsBuyCourse).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(R.id.llWriteReview).visibility =
                    View.GONE
            }

            findViewById<MaterialButton>(R.id.btDetailsBuyCourse).text =
                "Enroll Now"
        }

        // Test-series products keep the content block but relabel its heading and the preview
        // link.
        if (data.type == "test_series") {
            findViewById<TextView>(R.id.tvCourseContentHeading).text =
                "Test Series Content"
            findViewById<TextView>(R.id.tvDetailsViewCourse).text =
                "Preview Test Series"
        }

        // The rating sheet needs an inventory id, so the click shows a retry toast until details
        // have supplied one.
        findViewById<LinearLayout>(R.id.llWriteReview).setOnClickListener {
            if (inventoryId.isNotEmpty()) {
                RatingBottomSheet.newInstance(inventoryId).show(supportFragmentManager, "Review")
            } else {
                Toast.makeText(
                    this@PrivateStoreDetailsActivity,
                    "Please try again later!",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // Opens the sections screen for the current packageId, then logs a preview event through a
        // newly constructed helper rather than the injected one.
        findViewById<TextView>(R.id.tvDetailsViewCourse).setOnClickListener {
            startActivity(
                Intent(
                    this@PrivateStoreDetailsActivity,
                    SectionsActivity::class.java
                ).putExtra("course id", packageId)
            )
            FacebookEventHelper(
                this@PrivateStoreDetailsActivity,
                application
            ).logCoursePreview(
                FacebookEventHelper.FacebookEventData(
                    productDetails!!.id,
                    productDetails!!.title,
                    productDetails!!.payable_cost,
                    productDetails!!.type
                )
            )
        }

        // Both branches open the purchase screen with the same extras, namely a one-element id
        // list, name, type, cover URL, address flag and imported flag, and then finish this
        // screen.
        findViewById<MaterialButton>(R.id.btDetailsBuyCourse).setOnClickListener {
            if (checkLoginStatus()) {
                startActivity(
                    Intent(
                        this@PrivateStoreDetailsActivity,
                        MarketplacePurchaseActivity::class.java
                    ).apply {
                        putStringArrayListExtra("productid", arrayListOf(productDetails?.id))
                        putExtra("ProductName", productDetails?.title)
                        putExtra("product_type", productDetails?.type)
                        putExtra("collect_address", productDetails!!.collect_address)
                        putExtra(
                            "product_cover_url",
                            productDetails?.image_gallery?.cover_image
                        )
                        putExtra("is_imported", productDetails?.imported)
                    })
                finish()
            } else {
                // For logged-out users, the direct-checkout flag, product id and product name are
                // written to preferences before the purchase screen opens.
                Prefs.putBoolean(Constants.IS_DIRECT_CECKOUT, true)
                Prefs.putString(
                    Constants.DIRECT_CHECKOUT_PRODUCT_ID,
                    productDetails!!.id
                )
                Prefs.putString(
                    Constants.MARKETPLACE_PRODUCT_NAME,
                    productDetails!!.title
                )

                val intent: Intent =
                    Intent(this@PrivateStoreDetailsActivity, MarketplacePurchaseActivity::class.java)
                intent.putExtra("collect_address", productDetails!!.collect_address)
                intent.putStringArrayListExtra(
                    "productid",
                    arrayListOf(productDetails?.id)
                )
                intent.putExtra("ProductName", productDetails?.title)
                intent.putExtra("product_type", productDetails?.type)
                intent.putExtra("product_cover_url", productDetails?.image_gallery?.cover_image)
                intent.putExtra("is_imported", productDetails?.imported)

                startActivity(intent)
                finish()
            }
        }

        // A null description leaves the WebView empty. HTML is loaded as it is, while plain text
        // is first wrapped by utils.getHtmlString, in both cases with no base URL.
        if (data.description != null) {
            if (detectHtml.isHtml(data.description)) {
                findViewById<WebView>(R.id.webProdDesc).loadDataWithBaseURL(
                    null,
                    data.description,
                    "text/html",
                    null,
                    null
                )
            } else {

                findViewById<WebView>(R.id.webProdDesc).loadDataWithBaseURL(
                    null,
                    utils.getHtmlString(data.description),
                    "text/html",
                    null,
                    null
                )
            }
        }

        // Applies whichever summary is held at this moment, whether from the intent or from an
        // earlier course response.
        setupSummary(summary)

        // Only an exact 0.0 payable cost is shown as "Free". The same test below also hides both
        // struck-through original prices.
        if (data.payable_cost == 0.0) {
            findViewById<TextView>(R.id.tvProdPrice).text = "Free"
            findViewById<TextView>(R.id.tvPriceBottom).text = "Free"
        } else {
            findViewById<TextView>(R.id.tvPriceBottom).text =
                "\u20B9 " + TextUtils.roundOffDecimal(data.payable_cost)
            findViewById<TextView>(R.id.tvProdPrice).text =
                "\u20B9 " + TextUtils.roundOffDecimal(data.payable_cost)
        }
        // OR-ing the flag means repeated renders leave the strike-through unchanged.
        findViewById<TextView>(R.id.tvPriceBottomStrike).paintFlags =
            findViewById<TextView>(R.id.tvPriceBottomStrike).paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        val originalPrice = data.price
        if (data.payable_cost == 0.0) {
            findViewById<TextView>(R.id.tvProdOriginalPrice).visibility = View.GONE
            findViewById<TextView>(R.id.tvPriceBottomStrike).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvProdOriginalPrice).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvProdOriginalPrice).text =
                "\u20B9 " + TextUtils.roundOffDecimal(originalPrice)
            findViewById<TextView>(R.id.tvPriceBottomStrike).text =
                "\u20B9 " + TextUtils.roundOffDecimal(originalPrice)
        }
    }


    /**
     * A null or empty list hides the whole section. Otherwise the first four reviews are shown,
     * and the full count is labelled. For example, six reviews give four rows, a visible View all
     * button and "6 ratings".
     */
    private fun showReview(reviews: List<ReviewData>?) {
        if (!reviews.isNullOrEmpty()) {
            ViewUtils.show(findViewById(R.id.llRatingsAndReview))
            val subList = reviews.take(4)
            if (reviews.size > 4) {
                ViewUtils.show(findViewById(R.id.btnViewAll))
                // The listener is replaced on every refresh, so it always forwards the latest full
                // list along with the formatted rating.
                findViewById<MaterialButton>(R.id.btnViewAll).setOnClickListener {
                    val reviewToDisplay = ArrayList<ReviewData>()
                    reviewToDisplay.addAll(reviews)
                    val intent =
                        Intent(this@PrivateStoreDetailsActivity, ProductAllReviewsActivity::class.java)
                    intent.putExtra("pkgRating", pkgRating)
                    intent.putParcelableArrayListExtra("ratingsList", reviewToDisplay)
                    startActivity(intent)
                }
            } else {
                ViewUtils.hide(findViewById(R.id.btnViewAll))
            }
            val reviewAdapter = ReviewAdapter(this, subList).apply {
                findViewById<RecyclerView>(R.id.rvReviews).adapter = this
            }

            findViewById<TextView>(R.id.tv_rating_count).text = "${reviews.size} ratings"

        } else {
            ViewUtils.hide(findViewById(R.id.llRatingsAndReview))
        }
    }

    private fun setTheme() {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // stored value must be a valid color string.
        val themeColor = Color.parseColor(
            Prefs.getString(
                "publicstorethemecolor",
                "#0088ff"
            )
        )  //String to Color

        findViewById<View>(R.id.toolbar_private_details).findViewById<ImageView>(R.id.button_back_toolbar)
            .setColorFilter(themeColor)
        findViewById<MaterialButton>(R.id.btDetailsBuyCourse).setBackgroundColor(themeColor)

    }

    private fun createProductLinkWithSlug(slug: String): String {
        return "https://" + getString(com.alvalix.talnenia.R.string.siteBaseUrl) + "/store-details/" + slug
    }

    private fun shareProduct(url: String) {
        // Sends the link as plain text through a chooser. Any exception while building or starting
        // the intent is reduced to a toast.
        try {
            val i = Intent(Intent.ACTION_SEND)
            i.type = "text/plain"
            i.putExtra(Intent.EXTRA_SUBJECT, "Get the product")
            val body = """
                Checkout this exciting product!
                
                $url
                Download the App: https://play.google.com/store/apps/details?id=com.example.storeapp
                
                """.trimIndent()
            i.putExtra(Intent.EXTRA_TEXT, body)
            startActivity(Intent.createChooser(i, "choose one"))
        } catch (e: java.lang.Exception) {
            Toast.makeText(this, "Unable to share!", Toast.LENGTH_SHORT).show()
        }
    }
}
