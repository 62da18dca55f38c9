/*
 * Shows one book, identified by the "course id" intent extra, and runs its add-to-cart, buy-now
 * and share actions. onCreate asks PublicStoreViewModel for the product details. Results whose src
 * is not "public_store" render the page. Results with src "public_store" instead act on their
 * type: they either open the cart or post addTOCart. CartViewModel closes the loop: onResume calls
 * getCart, and each cart result updates the toolbar badge and asks for the details again, so
 * inCart and the button label follow the server. pkgId, productDetails and inCart are shared by
 * every listener, and the click handlers do nothing until the first details result has set
 * productDetails.
 */
package com.talnenia.marketplace.ui.books.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.marketplace.BookMetaInfo
import com.talnenia.connect.model.marketplace.DetailsData
import com.talnenia.connect.model.marketplace.ReqAddToCart
import com.talnenia.connect.model.marketplace.RespCart
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.connect.views.homepage.marketplace.PublicStoreViewModel
import com.talnenia.connect.views.marketplace.AuthBottomSheet
import com.talnenia.marketplace.databinding.ActivityBookDetailsBinding
import com.talnenia.marketplace.di.InitmarketplaceModule
import com.talnenia.marketplace.ui.books.adapter.BookMetaAdapterLayout
import com.talnenia.marketplace.ui.cart.viewmodel.CartViewModel
import org.koin.android.ext.android.inject

class BookDetailsActivity : AppCompatActivity() {
    /**
     * Set in onCreate and cleared in onDestroy, so every access goes through ?. and a callback
     * that arrives after destroy does nothing.
     */
    private var binding: ActivityBookDetailsBinding? = null
    /**
     * Being lazy, InitmarketplaceModule.init() runs once per activity instance, on the first call
     * to injectFeature.
     */
    private val loadFeature by lazy {
        InitmarketplaceModule.init()
    }

    private fun injectFeature() = loadFeature
    private val storeViewModel: PublicStoreViewModel by inject()
    /**
     * Stays empty until onCreate copies the "course id" extra; it is the id used in every details
     * request, cart request, analytics map and rebuilt intent.
     */
    private var pkgId = ""
    private val utils: Utils by inject()
    private val cartViewModel: CartViewModel by inject()
    /**
     * Null until the first details result arrives; the add, buy and share handlers check it before
     * using !!.
     */
    var productDetails: DetailsData? = null


    /**
     * Copied from item_in_cart on each details result; when true, the add and buy buttons open the
     * cart instead of posting another add request.
     */
    var inCart: Boolean = false
    /**
     * Holds the latest cart response delivered to the cart observer.
     */
    var respCart: RespCart? = null

    fun setPkgId(pkgId: String) {
        this.pkgId = pkgId
    }

    fun getPkgId(): String {
        return pkgId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookDetailsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // Koin's inject() delegates resolve on first use, so this call has to come before the
        // first read of utils or either view model below.
        injectFeature()
        // The extra is required: with no "course id" string, the !! throws and the activity
        // crashes during creation.
        setPkgId(intent.extras?.getString("course id")!!)
        binding?.shimmerBookDetailsContainer?.startShimmer()
        binding?.toolbarPrivateDetails?.buttonBackToolbar?.setOnClickListener {
            super.onBackPressed()
        }
        // The search bar and cart icon appear only for a non-blank token; the details observer
        // repeats this check each time a result arrives.
        if (utils.getToken().isNotBlank()) {
            binding?.toolbarPrivateDetails?.llSearchBarToolbar?.visibility = View.VISIBLE
            binding?.toolbarPrivateDetails?.imgToolbarCart?.visibility = View.VISIBLE
        }
        binding?.toolbarPrivateDetails?.tvMarketPlaceToolbarHeading?.text = "Details"
        // JavaScript and DOM storage are turned on for the HTML description that the details
        // observer loads into this WebView.
        binding?.webBookDesc?.webChromeClient = WebChromeClient()
        binding?.webBookDesc?.settings?.javaScriptEnabled = true
        binding?.webBookDesc?.settings?.domStorageEnabled = true
        // Strike through the original price
        binding?.tvBookSelling?.let { tvBookSelling ->
            tvBookSelling.paintFlags = tvBookSelling.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        binding?.toolbarPrivateDetails?.imgToolbarCart?.setOnClickListener {
            startActivity(Intent(this, BooksCartActivity::class.java))
        }
        // Every cart result also asks for the product details again, so after an add the details
        // observer sees the new item_in_cart. The badge is hidden for an empty cart; with three
        // items it shows "3".
        cartViewModel.cartListLiveData.observe(this, Observer {
            respCart = it
            storeViewModel.getProductDetails(
                pkgId,
                "NONE", "NONE"
            )
            if (it.data.items.isEmpty()) {
                binding?.toolbarPrivateDetails?.tvCartItemCount?.visibility = View.GONE
            } else {
                binding?.toolbarPrivateDetails?.tvCartItemCount?.visibility = View.VISIBLE
                binding?.toolbarPrivateDetails?.tvCartItemCount?.text = it.data.items.size.toString()
            }
        })
        // A "buy_now" add goes straight to the cart screen. Any other source refreshes the cart
        // instead, and through the observer above that also refreshes the details and the button
        // label.
        cartViewModel.addToCartLiveData.observe(this) {
            if (it.source == "buy_now") {
                startActivity(Intent(this, BooksCartActivity::class.java))
            } else {
                cartViewModel.getCart()
                Toast.makeText(this, "Item added to cart", Toast.LENGTH_SHORT).show()
            }
        }
        cartViewModel.addToCartError.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        // Logged out: the click is logged with auth "false" and the sign-in sheet opens, and a
        // successful sign-in adds the item with source "buy_now", so the user lands in the cart.
        // Logged in: the click is logged with auth "true", and the item is either opened in the
        // cart or added with "add_to_cart".
        binding?.tvAddToCart?.setOnClickListener {
            if (productDetails == null) return@setOnClickListener
            val token = Prefs.getString("token", "")
            if (token.isBlank()) {
                val metaMap = HashMap<String, String>()
                metaMap["package_id"] = pkgId
                // Taps before the first details result has set productDetails return above.
                metaMap["price_type"] = productDetails!!.payable_cost.toString()
                metaMap["price_range"] =
                    utils.getPriceRange(productDetails!!.payable_cost)
                metaMap["auth"] = "false"
                utils.sendDataToSegment(metaMap, "Add to cart click", this)
                val bottomSheet = AuthBottomSheet {
                    if (it == AuthEvent.SignInSignUpSuccess) {
                        cartViewModel.addTOCart(
                            ReqAddToCart(listOf(pkgId)),
                            "buy_now"
                        )
                    }
                }
                bottomSheet.show(supportFragmentManager, "Login BottomSheet")
            } else {
                val metaMap = HashMap<String, String>()
                metaMap["package_id"] = pkgId
                metaMap["price_type"] = productDetails!!.payable_cost.toString()
                metaMap["price_range"] =
                    utils.getPriceRange(productDetails!!.payable_cost)
                metaMap["auth"] = "true"
                utils.sendDataToSegment(metaMap, "Add to cart click", this)
                if (inCart) {
                    startActivity(Intent(this, BooksCartActivity::class.java))
                } else {
                    cartViewModel.addTOCart(
                        ReqAddToCart(listOf(pkgId)),
                        "add_to_cart"
                    )
                }
            }
        }
        // Works like the add-to-cart handler, but a logged-in user whose item is not yet in the
        // cart adds it with source "buy_now", so success opens the cart instead of showing a
        // toast.
        binding?.tvBuyNow?.setOnClickListener {
            if (productDetails == null) return@setOnClickListener
            val token = Prefs.getString("token", "")
            if (token.isBlank()) {
                val metaMap = HashMap<String, String>()
                metaMap["package_id"] = pkgId
                metaMap["price_type"] = productDetails!!.payable_cost.toString()
                metaMap["price_range"] =
                    utils.getPriceRange(productDetails!!.payable_cost)
                metaMap["auth"] = "false"
                utils.sendDataToSegment(metaMap, "Buy Now click", this)
                val bottomSheet = AuthBottomSheet {
                    if (it == AuthEvent.SignInSignUpSuccess) {
                        cartViewModel.addTOCart(
                            ReqAddToCart(listOf(pkgId)),
                            "buy_now"
                        )
                    }
                }
                bottomSheet.show(supportFragmentManager, "Login BottomSheet")
            } else {
                val metaMap = HashMap<String, String>()
                metaMap["package_id"] = pkgId
                metaMap["price_type"] = productDetails!!.payable_cost.toString()
                metaMap["price_range"] =
                    utils.getPriceRange(productDetails!!.payable_cost)
                metaMap["auth"] = "true"
                utils.sendDataToSegment(metaMap, "Buy Now click", this)
                if (inCart) {
                    startActivity(Intent(this, BooksCartActivity::class.java))
                } else {
                    cartViewModel.addTOCart(
                        ReqAddToCart(listOf(pkgId)),
                        "buy_now"
                    )
                }
            }
        }
        // The request is made before the observer attaches; LiveData still delivers its current
        // value once this activity's observer becomes active.
        storeViewModel.getProductDetails(pkgId, "NONE", "NONE")
        storeViewModel.productsDetailsLiveData.observe(this) {
            // Every result, including the "public_store" kind, ends the loading shimmer.
            binding?.shimmerBookDetailsContainer?.stopShimmer()
            binding?.shimmerBookDetailsContainer?.visibility = View.GONE
            if (utils.getToken().isNotBlank()) {
                binding?.toolbarPrivateDetails?.llSearchBarToolbar?.visibility = View.VISIBLE
                binding?.toolbarPrivateDetails?.imgToolbarCart?.visibility = View.VISIBLE
            }
            // The src field picks the path: "public_store" results act on their type, and all
            // other results render the page.
            if (it.src == "public_store") {
                productDetails = it.data
                // checkNotNull throws IllegalStateException if the data or its item_in_cart flag
                // is null.
                inCart = checkNotNull(productDetails?.item_in_cart)
                if (inCart) {
                    binding?.tvAddToCart?.text = "Go to Cart"
                } else {
                    binding?.tvAddToCart?.text = "Add to Cart"
                }
                // When the item is already in the cart, a new back stack Homepage →
                // BookDetails(same id) → cart is started and this instance finishes, so Back from
                // the cart returns to a fresh copy of this page.
                if (it.type == "buy_now") {
                    if (inCart) {
                        val tupple = bundleOf("course id" to pkgId)
                        TaskStackBuilder.create(this).addParentStack(
                            HomepageActivity::class.java
                        )
                            .addNextIntent(Intent(this, HomepageActivity::class.java))
                            .addNextIntent(
                                Intent(
                                    this,
                                    BookDetailsActivity::class.java
                                ).putExtras(tupple)
                            )
                            .addNextIntent(
                                Intent(
                                    this,
                                    BooksCartActivity::class.java
                                )
                            )
                            .startActivities()
                        this.finish()
                    } else {
                        // Not in the cart yet, so the add is posted here; its "buy_now" source
                        // sends the user to the cart once addToCartLiveData fires.
                        cartViewModel.addTOCart(
                            ReqAddToCart(listOf(pkgId)),
                            "buy_now"
                        )
                    }
                } else if (it.type == "add_to_cart") {
                    // Same handling as the "buy_now" branch, except a missing item is added with
                    // source "add_to_cart", which ends in a toast and a cart refresh rather than
                    // navigation.
                    if (inCart) {
                        val tupple = bundleOf("course id" to pkgId)
                        TaskStackBuilder.create(this).addParentStack(
                            HomepageActivity::class.java
                        )
                            .addNextIntent(Intent(this, HomepageActivity::class.java))
                            .addNextIntent(
                                Intent(
                                    this,
                                    BookDetailsActivity::class.java
                                ).putExtras(tupple)
                            )
                            .addNextIntent(
                                Intent(
                                    this,
                                    BooksCartActivity::class.java
                                )
                            )
                            .startActivities()
                        this.finish()
                    } else {
                        cartViewModel.addTOCart(
                            ReqAddToCart(listOf(pkgId)),
                            "add_to_cart"
                        )
                    }
                }
            } else {
                // Display path: the cart state is refreshed first, and then every field of the
                // page is filled from it.data.
                productDetails = it.data
                inCart = checkNotNull(productDetails?.item_in_cart)
                if (inCart) {
                    binding?.tvAddToCart?.text = "Go to Cart"
                } else {
                    binding?.tvAddToCart?.text = "Add to Cart"
                }
                binding?.tvBookTitle?.text = it.data?.title
                // A payable_cost of exactly 0.0 shows "Free"; any other value shows "₹ " and the
                // formatted amount, and a null cost throws at the !!.
                if (it.data?.payable_cost == 0.0) {
                    binding?.tvBookOfferPrice?.text = "Free"
                } else {
                    binding?.tvBookOfferPrice?.text =
                        "₹ ${
                            utils.getDisplayValueForFloat(it.data?.payable_cost!!.toFloat())
                                .toString()
                        }"
                }
                // A list price of 0.0 hides the struck-through original price altogether.
                if (it.data?.price == 0.0) {
                    binding?.tvBookSelling?.visibility = View.GONE
                } else {
                    binding?.tvBookSelling?.visibility = View.VISIBLE
                    binding?.tvBookSelling?.text = "₹ ${
                        utils.getDisplayValueForFloat(it.data?.price!!.toFloat())
                            .toString()
                    }"
                }
                // Both values must be non-null here, or checkNotNull throws before the badge is
                // set.
                val percent = utils.discountPercent(
                    checkNotNull(it.data?.price).toDouble(),
                    checkNotNull(it.data?.payable_cost).toDouble()
                )
                // The "% Off" badge appears only for a positive result; zero or negative hides it.
                if (percent > 0) {
                    binding?.tvBookOfferPercentage?.visibility = View.VISIBLE
                    binding?.tvBookOfferPercentage?.text =
                        "${
                            utils.getDisplayValueForFloat(percent.toFloat()).toString()
                        }% Off"
                } else {
                    binding?.tvBookOfferPercentage?.visibility = View.GONE
                }
                // preferenceData must be present. A null books_meta_info leaves the list's
                // visibility as it was, an empty list hides it, and a non-empty list is bound.
                val preferenceData = checkNotNull(productDetails?.preferenceData)
                if (preferenceData.books_meta_info != null) {
                    if (checkNotNull(preferenceData.books_meta_info).isNotEmpty()) {
                        binding?.rvBooksMeta?.visibility = View.VISIBLE
                        setMetaRv(checkNotNull(preferenceData.books_meta_info))
                    } else {
                        binding?.rvBooksMeta?.visibility = View.GONE
                    }
                }
                // PREFER_RGB_565 decodes at two bytes per pixel instead of ARGB_8888's four. A
                // missing cover loads the empty string, leaving the ImageView to Glide's failure
                // handling.
                binding?.imgBook?.let { imgCoverBook1 ->
                    Glide.with(this)
                        .setDefaultRequestOptions(RequestOptions().format(DecodeFormat.PREFER_RGB_565))
                        .load(it.data?.image_gallery?.cover_image ?: "")
                        .into(imgCoverBook1)
                }
                // The description is treated as an HTML fragment with no base URL, so a null
                // description throws at checkNotNull.
                binding?.webBookDesc?.let { webDesc ->
                    webDesc.loadDataWithBaseURL(
                        null,
                        checkNotNull(it.data?.description),
                        "text/html",
                        null,
                        null
                    )
                }
            }

        }
        storeViewModel.productDetailsErrorLiveData.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        // Share works only once details have loaded; it logs the click without an auth key and
        // shares shortUrl, or an empty string when shortUrl is null.
        binding?.imgBookShare?.setOnClickListener {
            if (productDetails != null) {
                val metaMap = HashMap<String, String>()
                metaMap["package_id"] = pkgId
                metaMap["price_type"] = productDetails!!.payable_cost.toString()
                metaMap["price_range"] =
                    utils.getPriceRange(productDetails!!.payable_cost)
                utils.sendDataToSegment(
                    metaMap,
                    "Share click(Product page)",
                    this
                )
                shareProduct(
                    (productDetails?.shortUrl
                        ?: "").toString()
                )
            }
        }
    }

    private fun checkLoginStatus(): Boolean {
        return Prefs.getBoolean("loggedIn", false)
    }

    /**
     * Sends plain text through the system chooser; any exception while building or starting the
     * intent becomes a short "Unable to share!" toast.
     */
    private fun shareProduct(url: String) {
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Get the product")
            var shareBody =
                "\nHey! I found an amazing product which may interest you. Check out the link below.!\n\n"
            // trimIndent drops the blank first line made by the leading "\n", so the text opens
            // with "Hey!" and the URL follows a blank line.
            shareBody = "$shareBody$url".trimIndent()
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            startActivity(Intent.createChooser(sharingIntent, "choose one"))
        } catch (e: Exception) {
            Toast.makeText(
                this,
                "Unable to share!",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * Refreshing the cart on every resume also refreshes the details through the cart observer, so
     * coming back from the cart screen corrects the badge and the button label.
     */
    override fun onResume() {
        super.onResume()
        cartViewModel.getCart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the binding lets the view hierarchy be collected; callbacks that arrive later
        // find null and skip their UI work.
        binding = null
    }

    /**
     * Builds a new horizontal layout manager and adapter on each call, so every details result
     * replaces the metadata list rather than appending to it.
     */
    fun setMetaRv(list: List<BookMetaInfo>) {
        binding?.rvBooksMeta?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding?.rvBooksMeta?.adapter =
            BookMetaAdapterLayout(
                this,
                list
            )
    }
}
