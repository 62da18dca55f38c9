/*
 * Shows one webinar product's details and lets the user enroll, join the live session or share it.
 * onCreate picks a theme from a stored color, reads the product id and private flag from the
 * intent, then setupUI starts a details fetch through PublicStoreViewModel. The LiveData observers
 * registered in onCreate fill the views when data arrives. For a purchased webinar, the meeting
 * platform decides how Join works: a link goes through WebinarDetailsLinkClickListener, while Zoom
 * first fetches tokens, and that observer wires btnJoin to start the Zoom SDK and join. The Zoom
 * meeting fields are written by the details observer and read later by the join click, and
 * onDestroy asks the view model to dispose its work.
 */
package com.talnenia.marketplace.ui.privatestore.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.model.marketplace.RespWebinarDetails
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.utils.DetectHtml
import com.talnenia.connect.utils.FacebookEventHelper
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils.hide
import com.talnenia.connect.utils.ViewUtils.show
import com.talnenia.marketplace.ui.cart.MarketplacePurchaseActivity
import com.talnenia.marketplace.ui.privatestore.adapter.PrivateSliderAdapter
import com.talnenia.marketplace.ui.privatestore.adapter.WebinarFaqAdapter
import com.talnenia.marketplace.ui.privatestore.adapter.WebinarSpeakerAdapter
import com.talnenia.marketplace.ui.privatestore.viewmodel.PublicStoreViewModel

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_webinar_details.*
import org.koin.android.ext.android.inject
import us.zoom.sdk.JoinMeetingOptions
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.ZoomError
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKInitParams
import us.zoom.sdk.ZoomSDKInitializeListener

/**
 * The details response is kept in webinarDetails so that the enroll click and later steps can read
 * it after the observer has run.
 */
class WebinarDetailsActivity : AppCompatActivity() {

    private val publicStoreViewModel: PublicStoreViewModel by inject()
    internal val utils: Utils by inject()
    private val detectHtml: DetectHtml by inject()
    private val loadFeature by lazy { }
    private val userService = ApiUtils.getUserService()
    /**
     * Filled from the "course id" extra in onCreate. It stays empty if the extra is missing, and
     * that empty id is still sent to the fetch.
     */
    private var id = ""
    private var isPrivate = true
    private var isCoursePurchased = false
    /**
     * The three Zoom fields are set together in the zoom branch of the details observer.
     * zoomMeetingId is only used to fetch tokens; zoomMeetingNumber and zoomPassword are read when
     * the user taps Join.
     */
    var zoomMeetingId = ""
    var zoomMeetingNumber = ""
    var zoomPassword = ""
    /**
     * Holds whole minutes from now until the start time once a purchased webinar loads. Before
     * that it keeps its initial value of 1000.
     */
    private var timeDiff: Long = 1000
    private var startsIn = ""
    /**
     * Whole minutes from now until the end time. A value of zero or less hides btnJoin in the
     * details observer.
     */
    private var endTimeDiff = 0L

    private val facebookEventHelper: FacebookEventHelper by inject()

    private fun injectFeature() = loadFeature

    private var webinarDetails: RespWebinarDetails.Data? = null

    /**
     * Plain accessors for timeDiff and startsIn. The details observer writes both through the
     * setters.
     */
    fun getTimeDiff(): Long {
        return timeDiff
    }

    fun setTimeDiff(timeDiff: Long) {
        this.timeDiff = timeDiff
    }

    fun getStartsIn(): String {
        return startsIn
    }

    fun setStartsIn(startsIn: String) {
        this.startsIn = startsIn
    }

    /**
     * The order matters: the theme must be applied before setContentView, and the views must exist
     * before setTheme() and setupUI() touch them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Maps the stored store color to a style resource. Only these five exact uppercase strings
        // match, so any other stored value leaves the activity on its manifest theme. With nothing
        // stored, the default "#0088FF" selects ThemeFour.
        when (Prefs.getString("publicstorethemecolor", "#0088FF")) {
            "#8F00FF" -> setTheme(R.style.ThemeTwo)
            "#C95594" -> setTheme(R.style.ThemeThree)
            "#BB4848" -> setTheme(R.style.ThemeOne)
            "#0088FF" -> setTheme(R.style.ThemeFour)
            "#61A156" -> setTheme(R.style.ThemeFive)

        }

        setContentView(com.alvalix.talnenia.R.layout.activity_webinar_details)
        injectFeature()
        // The extra key contains a space. A missing extra keeps the empty default id.
        id = intent.getStringExtra("course id") ?: id
        isPrivate = intent.getBooleanExtra("isPrivate", true)
        setTheme()
        setupUI()

        publicStoreViewModel.productError.observe(this, Observer {
            utils.showError(it)
        })
        // The loader flag swaps the two views: while loading, only the progress layout shows, and
        // otherwise only the content container shows.
        publicStoreViewModel.productLoader.observe(this, Observer {
            llProgress.visibility = if (it) View.VISIBLE else View.GONE
            rlContainer.visibility = if (it) View.GONE else View.VISIBLE
        })

        publicStoreViewModel.webinarDetailsResponse().observe(this, Observer {

            // A response with null data leaves every view as it was.
            it.data?.let {

                webinarDetails = it

                // A null is_purchased counts as not purchased, so the join and timing logic below
                // is skipped.
                isCoursePurchased = it.is_purchased ?: false
                // The not-null assertions on id, title, payable_cost and type throw if any of them
                // is missing, before any view is filled.
                facebookEventHelper.logProductViewEvent(
                    FacebookEventHelper.FacebookEventData(
                        contentId = it.id!!,
                        contentName = it.title!!,
                        valueToSum = it.payable_cost!!.toDouble(),
                        productType = it.type!!,
                        destinationId = "",
                        storeId = "0"
                    )
                )

                // For a buyer, the enroll button and both prices are hidden and the purchased
                // label shows. The code then works out timing and how joining should work.
                if (isCoursePurchased) {
                    btnEnroll.hide()
                    tvPurchased.show()
                    tvProdOriginalPrice.hide()
                    tvProdPrice.hide()

                    setStartsIn(
                        TimeUtility.getPrettyTime(
                            webinarDetails?.extras?.start_time ?: ""
                        )
                    )

                    val startTime = TimeUtility.convertTimeToMillisec(
                        webinarDetails?.extras?.start_time ?: ""
                    )
                    val endTime =
                        TimeUtility.convertTimeToMillisec(webinarDetails?.extras?.end_time ?: "")

                    val currentTime = TimeUtility.convertTimeToMillisec(
                        TimeUtility.getCurrentDeviceTime()
                    )

                    // toMinutes truncates toward zero. A start 30 minutes ahead gives 30, a start
                    // 90 seconds ahead gives 1, and a start that has passed gives a negative
                    // value.
                    setTimeDiff(
                        TimeUnit.MILLISECONDS.toMinutes(startTime - currentTime)
                    )
                    endTimeDiff = TimeUnit.MILLISECONDS.toMinutes(endTime - currentTime)

                    val source =
                        webinarDetails?.extras?.meeting_details?.platform ?: ""

                    // Branches on the platform string from meeting_details. Any value other than
                    // "jitsi" or "zoom", including an empty one, falls to the generic url branch.
                    when {
                        source == "jitsi" -> {
                            val url =
                                webinarDetails?.extras?.meeting_details?.room_name ?: ""

                            // For jitsi the room_name is the link. A blank value shows an error
                            // instead of the button.
                            if (url.isNotBlank()) {

                                btnJoin.show()
                                btnJoin.setOnClickListener(WebinarDetailsLinkClickListener(this@WebinarDetailsActivity, url))
                            } else
                                utils.showError("Invalid Link")
                        }

                        source == "zoom" -> {
                            zoomMeetingId =
                                webinarDetails?.extras?.meeting_details?.zoom_id
                                    ?: ""
                            zoomMeetingNumber =
                                webinarDetails?.extras?.meeting_details?.zoom_meeting_id
                                    ?: ""
                            zoomPassword =
                                webinarDetails?.extras?.meeting_details?.zoom_password
                                    ?: ""

                            // Without a zoom_id there is nothing to request tokens for, so an
                            // error shows instead. btnJoin appears later, in the
                            // zoomTokensResponse observer.
                            if (zoomMeetingId.isNotBlank())
                                publicStoreViewModel.fetchZoomTokens(zoomMeetingId)
                            else
                                utils.showError("Invalid Link")
                        }

                        else -> {
                            val url =
                                webinarDetails?.extras?.meeting_details?.url ?: ""

                            // Unlike the jitsi branch, a blank generic url shows no error; the
                            // join button just stays hidden.
                            if (url.isNotBlank()) {

                                btnJoin.show()
                                btnJoin.setOnClickListener(WebinarDetailsLinkClickListener(this@WebinarDetailsActivity, url))
                            }
                        }
                    }

                    // Once the end time has passed, for example endTimeDiff of -5, the join button
                    // set up above is hidden again.
                    if (endTimeDiff <= 0) {
                        btnJoin.hide()
                    }
                }

                //Product name
                tvProdName.text = it.title

                //Tag Label
                tvTag.text = it.type?.replaceFirstChar {
                    // Upper-cases only the first character of the type, so "webinar" becomes
                    // "Webinar".
                    if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString()
                }
                //Price
                if (it.payable_cost == 0.00) {
                    tvProdPrice.text = "Free"
                } else {
                    tvProdPrice.text =
                        TextUtils.getIndianCurrencyFormat(it.payable_cost ?: 0.00)
                }

                // Equal prices, which includes both being null, hide the original price. The text
                // and strike-through below are still applied to the hidden view.
                if (it.payable_cost == it.price) {
                    tvProdOriginalPrice.hide()
                }
                tvProdOriginalPrice.text =
                    TextUtils.getIndianCurrencyFormat(it.price ?: 0.00)
                tvProdOriginalPrice.apply {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                //Date
                tvDate.text = it.extras?.start_time?.let { TimeUtility.getDateText(it) }

                //Time
                tvTime.text = "${it.extras?.start_time?.let { TimeUtility.getTime(it) }}, IST"

                tvSpeakers.text = "${it.extras?.speakers?.size} Speaker(s)"

                val participations = it.extras?.participant_count ?: 0

                // Negative counts are clamped to zero, so a count of -1 shows "0 seats left" and
                // hides enroll.
                val seats = if (participations > -1)
                    participations
                else 0

                if (seats == 0) {
                    btnEnroll.visibility = View.GONE
                }

                tvSeats.text = "$seats seats left"

                //share
                val socialLinks = it.extras?.social_links ?: listOf()

                // Each recognised network name shows its icon and opens its url. Unknown names are
                // ignored. If a name appears twice, the later entry's listener replaces the
                // earlier one.
                if (socialLinks.isEmpty()) {
                    llSocial.hide()
                } else {
                    for (list in socialLinks) {

                        when (list.name) {
                            "facebook" -> {
                                ivShareFb.show()
                                ivShareFb.setOnClickListener {
                                    openInChrome(list.url ?: "")
                                }
                            }
                            "whatsapp" -> {
                                ivShareWhatsapp.show()
                                ivShareWhatsapp.setOnClickListener {
                                    openInChrome(list.url ?: "")
                                }
                            }
                            "instagram" -> {
                                ivShareInstagram.show()
                                ivShareInstagram.setOnClickListener {
                                    openInChrome(list.url ?: "")
                                }
                            }
                            "twitter" -> {
                                ivShareTwitter.show()
                                ivShareTwitter.setOnClickListener {
                                    openInChrome(list.url ?: "")
                                }
                            }
                            "youtube" -> {
                                ivShareYoutube.show()
                                ivShareYoutube.setOnClickListener {
                                    openInChrome(list.url ?: "")
                                }
                            }
                        }
                    }
                }

////             Description Views

                if (detectHtml.isHtml(it.description)) {
                    wvDesc.loadDataWithBaseURL(
                        null,
                        it.description ?: "", "text/html", null, null
                    )
                } else {
                    wvDesc.loadDataWithBaseURL(
                        null,
                        utils.getHtmlString(it.description ?: ""), "text/html", null, null
                    )
                }

////              Speakers
                val speakers = it.extras?.speakers ?: listOf()

                if (speakers.isEmpty()) {
                    tvNoSpeaker.show()
                    rvSpeakers.hide()
                } else {
                    tvNoSpeaker.hide()
                    rvSpeakers.show()
                    rvSpeakers.adapter = WebinarSpeakerAdapter(speakers, this)
                }

////             Pre requisite
                if (it.extras?.prerequisites.isNullOrBlank()) {
                    llPrerequisitesContainer.hide()
                } else {
                    llPrerequisitesContainer.show()

                    if (detectHtml.isHtml(it.extras?.prerequisites)) {
                        wvPrerequisites.loadDataWithBaseURL(
                            null,
                            it.extras?.prerequisites ?: "", "text/html", null, null
                        )
                    } else {
                        wvPrerequisites.loadDataWithBaseURL(
                            null,
                            utils.getHtmlString(it.extras?.prerequisites ?: ""), "text/html", null, null
                        )
                    }
                }

////             Image Gallery
                val imagelist = arrayListOf<String>()
                // The cover image goes first, then the other images in order, with blank entries
                // skipped. For example, cover "a" with others ["b", "", "c"] gives [a, b, c].
                if (!it.image_gallery?.cover_image.isNullOrBlank()) {
                    imagelist.add(it.image_gallery?.cover_image!!)
                }
                if (!it.image_gallery?.others.isNullOrEmpty()) {
                    it.image_gallery?.others?.let {
                        for (images in it) {
                            if (!images.isNullOrBlank())
                                imagelist.add(images)
                        }
                    }
                }
                // With no images the slider is hidden, but it still gets an adapter over the empty
                // list.
                if (imagelist.isEmpty()) {
                    imageSlider.hide()
                }
                imageSlider.setSliderAdapter(PrivateSliderAdapter(this, imagelist))

////             FAQ
                val faqs = it.extras?.faqs ?: listOf()

                if (faqs.isEmpty()) {
                    llFaqContainer.hide()
                } else {
                    llFaqContainer.show()
                    rvFaq.adapter = WebinarFaqAdapter(faqs, this)
                }

                //share the product details
                marketplace_toolbar.findViewById<ImageView>(com.alvalix.talnenia.R.id.imgToolbarShare)
                    .setOnClickListener { _ ->
                        shareProduct(createProductLinkWithSlug(it.slug ?: ""))
                    }
            }
        })

        // Runs after fetchZoomTokens succeeds. The not-null assertions throw if either token is
        // missing, and in that case btnJoin is never shown.
        publicStoreViewModel.zoomTokensResponse.observe(this, Observer {
            it.data?.apply {
                val token_key = tokenKey!!
                val token_secret = tokenSecret!!

                btnJoin.show()
                btnJoin.setOnClickListener {
                    // The first tap starts the SDK and joins only from its success callback. Once
                    // the SDK is running, later taps join straight away.
                    if (!ZoomSDK.getInstance().isInitialized) {
                        val initParams = ZoomSDKInitParams().apply {
                            appKey = token_key
                            appSecret = token_secret
                            domain = "zoom.us"
                        }

                        ZoomSDK.getInstance().initialize(this@WebinarDetailsActivity, object : ZoomSDKInitializeListener {
                            override fun onZoomAuthIdentityExpired() {
                                Toast.makeText(
                                    this@WebinarDetailsActivity,
                                    "Auth Identity Expired",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }

                            // A non-success code only shows a toast. The user can tap Join again,
                            // which retries initialisation because the SDK is still not
                            // initialised.
                            override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
                                if (errorCode != ZoomError.ZOOM_ERROR_SUCCESS)
                                    Toast.makeText(
                                        this@WebinarDetailsActivity,
                                        "SDK not Initialized.",
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                else {
                                    Toast.makeText(
                                        this@WebinarDetailsActivity,
                                        "SDK Initialized",
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()

                                    val sdk = ZoomSDK.getInstance()
                                    val meetingService = sdk.meetingService
                                    val options = JoinMeetingOptions()
                                    val params = JoinMeetingParams().apply {
                                        // The display name falls back to empty when userService
                                        // has no name. The meeting number and password come from
                                        // the fields set in the details observer.
                                        displayName = userService.userName.orEmpty()
                                        meetingNo = zoomMeetingNumber
                                        password = zoomPassword
                                    }
                                    meetingService.joinMeetingWithParams(this@WebinarDetailsActivity, params, options)
                                }
                            }
                        }, initParams)
                    } else {
                        //SDK already initialized
                        val sdk = ZoomSDK.getInstance()
                        val meetingService = sdk.meetingService
                        val options = JoinMeetingOptions()
                        val params = JoinMeetingParams().apply {
                            displayName = userService.userName.orEmpty()
                            meetingNo = zoomMeetingNumber
                            password = zoomPassword
                        }
                        meetingService.joinMeetingWithParams(this@WebinarDetailsActivity, params, options)
                    }
                }
            }
        })

        // Errors from the token request only show a message, and btnJoin stays hidden.
        publicStoreViewModel.zoomTokenError.observe(this, Observer {
            utils.showError(it)
        })
    }

    /**
     * Sets up the toolbar, starts the details request and wires enrollment. It runs once from
     * onCreate, after setContentView.
     */
    private fun setupUI() {
        marketplace_toolbar.findViewById<TextView>(com.alvalix.talnenia.R.id.tvMarketPlaceToolbarHeading).text =
            this.getString(com.alvalix.talnenia.R.string.details)
        // A tap anywhere on the toolbar, not only on its back icon, goes back.
        marketplace_toolbar.setOnClickListener {
            super.onBackPressed()
        }
        marketplace_toolbar.findViewById<LinearLayout>(com.alvalix.talnenia.R.id.llSearchBarToolbar).visibility =
            View.VISIBLE
        marketplace_toolbar.findViewById<ImageView>(com.alvalix.talnenia.R.id.imgToolbarShare).visibility = View.VISIBLE

        // A stored token selects the signed-in details request, which also sends clickSource,
        // defaulting to "store". Without a token the public request is used. Both pass the org id
        // from utils.
        if (!utils.getToken().isNullOrBlank()) {
            val clickSource = intent.getStringExtra("clickSource") ?: "store"
            publicStoreViewModel.fetchWebinarDetails(id, utils.getOrgId(), clickSource)
        } else
            publicStoreViewModel.fetchPublicWebinarDetails(id, utils.getOrgId())

        // Both branches open MarketplacePurchaseActivity with the same extras and then finish this
        // screen. A logged-out user also gets the direct-checkout flag, product id and name saved
        // in Prefs. Tapping before the details load passes null values.
        btnEnroll.setOnClickListener {
            val isLoggedIn = Prefs.getBoolean("loggedIn", false)

            if (isLoggedIn) {
                startActivity(Intent(this, MarketplacePurchaseActivity::class.java).apply {
                    putStringArrayListExtra("productid", arrayListOf(webinarDetails?.id))
                    putExtra("ProductName", webinarDetails?.title)
                    putExtra("product_type", "webinar")
                    putExtra(
                        "product_cover_url",
                        webinarDetails?.image_gallery?.cover_image
                    )
                    putExtra("is_imported", webinarDetails?.imported ?: false)
                })
                finish()
            } else {
                Prefs.putBoolean(Constants.IS_DIRECT_CECKOUT, true)
                Prefs.putString(
                    Constants.DIRECT_CHECKOUT_PRODUCT_ID,
                    webinarDetails?.id
                )
                Prefs.putString(
                    Constants.MARKETPLACE_PRODUCT_NAME,
                    webinarDetails?.title
                )
                startActivity(Intent(this, MarketplacePurchaseActivity::class.java).apply {
                    putStringArrayListExtra("productid", arrayListOf(webinarDetails?.id))
                    putExtra("ProductName", webinarDetails?.title)
                    putExtra("product_type", "webinar")
                    putExtra(
                        "product_cover_url",
                        webinarDetails?.image_gallery?.cover_image
                    )
                    putExtra("is_imported", webinarDetails?.imported ?: false)
                })
                finish()
            }
        }
    }

    internal fun openInChrome(url: String) {
        val httpsUrl = if (url.startsWith("https://") || url.startsWith("http://"))
            url else {
            "http://$url"
        }

        val looseChromeIntent = Intent(Intent.ACTION_VIEW, Uri.parse(httpsUrl))

        looseChromeIntent.run {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setPackage("com.android.chrome")
        }
        try {
            startActivity(looseChromeIntent)
        } catch (e: ActivityNotFoundException) {
            looseChromeIntent.setPackage(null)
            startActivity(looseChromeIntent)
        }
    }


    internal fun createProductLinkWithSlug(slug: String): String {
        return "https://" + getString(R.string.siteBaseUrl) + "/store-details/" + slug
    }

    /**
     * Sends the link as plain text through a system chooser. Any exception during the share shows
     * a toast instead of crashing.
     */
    internal fun shareProduct(url: String) {
        try {

            val share = Intent(Intent.ACTION_SEND)
            share.type = "text/plain"
            share.putExtra(Intent.EXTRA_SUBJECT, "Get the product")
            share.putExtra(
                Intent.EXTRA_TEXT,
                """
                    Checkout this exciting product!

                    $url
                    Download the App: https://play.google.com/store/apps/details?id=com.strouthiocamel.connect

                    """.trimIndent()
            )
            startActivity(Intent.createChooser(share, "choose one"))
        } catch (e: java.lang.Exception) {
            Toast.makeText(this, "Unable to share!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Lets the view model release its pending requests when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        publicStoreViewModel.disposeElements()
    }

    /**
     * This no-argument overload is separate from Activity.setTheme(int) used in onCreate; it tints
     * views instead of changing the style. Color.parseColor throws IllegalArgumentException on a
     * malformed stored value. The lowercase default parses to the same color as onCreate's
     * uppercase default.
     */
    private fun setTheme() {
        val color = Color.parseColor(
            Prefs.getString(
                "publicstorethemecolor",
                "#0088ff"
            )
        )
        marketplace_toolbar.findViewById<ImageView>(com.alvalix.talnenia.R.id.button_back_toolbar)
            .setColorFilter(color)
        marketplace_toolbar.findViewById<ImageView>(com.alvalix.talnenia.R.id.imgToolbarShare)
            .setColorFilter(color)
        btnJoin.setBackgroundColor(color)
        btnEnroll.setBackgroundColor(color)
    }
}
