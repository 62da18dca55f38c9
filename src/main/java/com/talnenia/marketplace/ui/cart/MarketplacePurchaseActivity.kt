/*
 * Runs a one-screen checkout for the product ids passed in the intent. It shows the price
 * breakdown and coupon state, then opens address selection or payment. With no stored session
 * token, the same screen signs the user in by email and password or by phone OTP, with SMS
 * user-consent autofill, and saves the session into Prefs and Hawk. After any login, and on the
 * first resume while logged in, it clears the server cart, re-adds the product, reloads the cart
 * and redraws the summary from cartListLiveData. The organisation is looked up by package name
 * first, and each auth step waits for that lookup.
 */
package com.talnenia.marketplace.ui.cart

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.mukesh.OnOtpCompletionListener
import com.orhanobut.hawk.Hawk
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.data.model.analysis.Roles
import com.talnenia.connect.data.model.user.Organisation
import com.talnenia.connect.model.marketplace.ReqAddToCart
import com.talnenia.connect.model.selfonboarding.ReqOrgId
import com.talnenia.connect.model.selfonboarding.ReqSelfRegister
import com.talnenia.connect.model.selfonboarding.RespOrgId
import com.talnenia.connect.model.selfonboarding.RespVerifyUser
import com.talnenia.connect.persistance.dao.ApplicationDao
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.ui.login.LoginViewModel
import com.talnenia.connect.utils.StoreList
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils.hide
import com.talnenia.connect.utils.ViewUtils.show
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.connect.views.selfonboarding.RegisterStudentActivity
import com.alvalix.talnenia.R
import com.talnenia.marketplace.databinding.ActivityMarketplacePurchaseBinding
import com.talnenia.marketplace.ui.address.AddressSelectorActivity
import com.talnenia.marketplace.ui.cart.viewmodel.CartViewModel

import java.util.ArrayList
import java.util.HashMap

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.core.context.loadKoinModules

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnOtpCompletionListener so the OTP view reports a full code through onOtpCompleted,
 * which starts the phone verification step.
 */
class MarketplacePurchaseActivity : AppCompatActivity(), OnOtpCompletionListener {
    private val loginViewModel: LoginViewModel by inject()
    private val utils: Utils by inject()
    private val applicationDao: ApplicationDao by inject()

    val userService: UserService = ApiUtils.getUserService()
    /**
     * Lazy, so loadKoinModules runs only once, on the first call to injectFeature, however often
     * injectFeature is called.
     */
    private val loadFeature by lazy { loadKoinModules(featureModule()) }
    /**
     * Maps each organisation id to its amount from the latest login response, and is persisted
     * with StoreList.saveMap after every successful login.
     */
    var map: HashMap<String, Int> = hashMapOf()
    /**
     * Koin's inject() resolves on first read, so featureModule is already loaded by injectFeature
     * in onCreate when setupObservers first reads this.
     */
    private val cartViewModel: CartViewModel by inject()
    /**
     * Nullable and cleared in onDestroy, so any later binding?. call, such as one from the
     * fetchOrgFromPkg callback, touches no view.
     */
    private var binding: ActivityMarketplacePurchaseBinding? = null
    /**
     * Lets onResume rebuild the cart only on the first logged-in resume; later resumes, such as
     * returning from the coupon screen, only reload it.
     */
    private var firstTimeVisit = true
    /**
     * Holds the running resend countdown so it can be cancelled before a new one starts, on logout
     * and in onDestroy.
     */
    private var timer: CountDownTimer? = null
    /**
     * These display values start from the intent or zero. The cart observer overwrites them from
     * the first cart item and the cart totals, then reruns setupUI to show them.
     */
    private var productName = ""
    private var productType = ""
    private var productCoverUrl = ""
    private var originalPrice = 0.0
    private var payablePrice = 0.0
    private var discount = 0.0
    private var convenienceCharges = 0.0
    private var shouldCollectInternetFees = false
    /**
     * The whole list is forwarded as "ProductIds" to the next screen, while only productID, its
     * first entry, is re-added after the cart is cleared.
     */
    private var productIdList: ArrayList<String> = arrayListOf()
    private var productID = ""
    /**
     * Decides where Pay Now leads: address selection when true, payment otherwise.
     */
    var collect_address = false

    /**
     * Empty until fetchOrgFromPkg gets a 200 response with an id. It is passed to user
     * verification and self-registration.
     */
    private var orgId: String = ""
    private var orgMap: HashMap<String, Organisation> = hashMapOf()

    /**
     * Set by the send button from the kind of input. It selects the branch in the fetchOrgFromPkg
     * callback, in processUserLogin and in the error observers.
     */
    private var authMode: AuthMode = AuthMode.NONE
    /**
     * Tells the coupon-removal observer whether to open the coupon screen (change) or just reload
     * the cart (remove).
     */
    private var isChangingCode = false
    /**
     * Set in onBackPressed so that cart-clear results arriving while the screen closes neither
     * re-add the product nor show an error.
     */
    private var isGoingBack = false

    private fun injectFeature() = loadFeature

    private lateinit var smsRetrieverClient: SmsRetrieverClient
    /**
     * Request code that pairs startActivityForResult in onMessageEvent with the branch in
     * onActivityResult.
     */
    private val SMS_CONSENT_REQUEST = 2
    private var isCourseImported = false

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketplacePurchaseBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }

        // Must run before setupObservers, whose first read of cartViewModel needs the feature
        // module loaded.
        injectFeature()

        // With true, the callback only caches organisation data (id, allorgforpackage, branding);
        // no OTP or email request follows.
        fetchOrgFromPkg(true)

        binding?.otpView?.setOtpCompletionListener(this)
        // Consent listening starts at creation, so a code SMS arriving later can come back through
        // SmsRetrievedEvent and onMessageEvent.
        smsRetrieverClient = SmsRetriever.getClient(this)
        startSmsListener()

        // Extras are read before setupUI because setupUI draws these fields.
        productName = intent.getStringExtra("ProductName").orEmpty()
        productType = intent.getStringExtra("product_type").orEmpty()
        productCoverUrl = intent.getStringExtra("product_cover_url").orEmpty()
        collect_address = intent.getBooleanExtra("collect_address",false)
        // A missing extra leaves the list empty and productID blank.
        intent.getStringArrayListExtra("productid")?.let {
            productIdList = it
            productID = it[0]
        }

        // Imported products never show the coupon area.
        binding?.llApplyCouponContainer?.visibility =
            if (intent.getBooleanExtra("is_imported", false))
                View.GONE
            else
                View.VISIBLE
        // Price details, coupon row and pay button stay hidden until the cart observer has data to
        // fill them.
        binding?.llApplyCoupon?.hide()
        binding?.llPriceDetails?.hide()
        binding?.btnPayNow?.hide()

        setupUI()
        setupObservers()
    }

    /**
     * Draws the header, the account or auth panel, the product card and price labels from the
     * current fields, and binds click listeners. It runs in onCreate and again on every cart
     * update, so each step must give the same result when repeated.
     */
    private fun setupUI() {


        binding?.marketplaceToolbar?.tvMarketPlaceToolbarHeading?.text =
            getString(R.string.order_summary)

        binding?.marketplaceToolbar?.root?.setOnClickListener {
            onBackPressed()
        }

        // While logged in, pbMain is left showing here; the cart observer hides it once the cart
        // arrives.
        if (isLoggedIn()) {
            binding?.llAuth?.hide()
            binding?.llAccountDetails?.show()

            // The account shown is the first non-blank of email, phone and user name, else a
            // generic line.
            if (Prefs.getString("email", "").isNotBlank())
                binding?.tvCheckDetails?.text =
                    "The product would be purchased for the account associated with " + Prefs.getString(
                        "email",
                        ""
                    )
            else if (Prefs.getString("userphone", "").isNotBlank())
                binding?.tvCheckDetails?.text =
                    "The product would be purchased for the account associated with " + Prefs.getString(
                        "userphone",
                        ""
                    )
            else if (Prefs.getString("userName", "").isNotBlank())
                binding?.tvCheckDetails?.text =
                    "The product would be purchased for the account associated with " + Prefs.getString(
                        "userName",
                        ""
                    )
            else
                binding?.tvCheckDetails?.text = "The product would be purchased for this account"
        } else {
            // When logged out, the spinner is replaced by the content with only the sign-in panel
            // visible.
            binding?.pbMain?.hide()
            binding?.nsvContainer?.show()
            binding?.llApplyCoupon?.hide()
            binding?.llPriceDetails?.hide()
            binding?.btnPayNow?.hide()
            binding?.llAuth?.show()
            binding?.llAccountDetails?.hide()
        }

        binding?.tvSignOut?.setOnClickListener {
            logout()
        }

        binding?.tvPackageName?.text = productName
        binding?.rivCover?.let {
            // PREFER_RGB_565 decodes with two bytes per pixel and no alpha, using half the memory
            // of ARGB_8888.
            Glide.with(this)
                .setDefaultRequestOptions(
                    RequestOptions()
                        .format(
                            DecodeFormat.PREFER_RGB_565
                        )
                )
                .load(productCoverUrl)
                .into(it)
        }
        // Any other product type leaves the tag as the layout defines it.
        when (productType) {
            "admission_fee" -> {
                binding?.tvPackageTag?.text = "Admission Fee"
                binding?.tvPackageTag?.setTextColor(Color.parseColor("#084307"))
                binding?.tvPackageTag?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#EDF3ED"))
            }

            "online_course" -> {
                binding?.tvPackageTag?.text = "Online Course"
                binding?.tvPackageTag?.setTextColor(Color.parseColor("#1C3385"))
                binding?.tvPackageTag?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#ECF0FE"))
            }

            "test_series" -> {
                binding?.tvPackageTag?.text = "Test Series"
                binding?.tvPackageTag?.setTextColor(Color.parseColor("#991938"))
                binding?.tvPackageTag?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#fbebef"))
            }

            "offline_product" -> {
                binding?.tvPackageTag?.text = "Books"
                binding?.tvPackageTag?.setTextColor(Color.parseColor("#991938"))
                binding?.tvPackageTag?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#FBEBEF"))
            }

            "webinar" -> {
                binding?.tvPackageTag?.text = "Webinar"
                binding?.tvPackageTag?.setTextColor(Color.parseColor("#1C3385"))
                binding?.tvPackageTag?.backgroundTintList =
                    ColorStateList.valueOf(Color.parseColor("#ECF0FE"))
            }
        }

        // Before the cart arrives these show the formatted zero defaults.
        binding?.tvPrice?.text = TextUtils.getIndianCurrencyFormat(originalPrice)

        binding?.tvTotalCost?.text = TextUtils.getIndianCurrencyFormat(payablePrice)

        binding?.btnSendOtp?.setOnClickListener {
            val input = binding?.etPhoneNum?.text.toString().trim { it <= ' ' }.lowercase()

            if (input.isNotBlank()) {
                // Email is tested first, so input that passes both checks takes the email path.
                if (utils.isValidEmail(input)) {
                    binding?.btnSendOtp?.hide()
                    authMode = AuthMode.EMAIL
                    // The email check is sent from the fetchOrgFromPkg callback, after orgId is
                    // refreshed; pbNext is hidden again by the verify observers or on lookup
                    // failure.
                    fetchOrgFromPkg(false)
                    binding?.pbNext?.show()
                } else if (utils.isValidMobile(input)) {
                    //MARK : PHONE LOGIN
                    binding?.btnSendOtp?.hide()
                    authMode = AuthMode.PHONE
                    // The OTP request likewise waits for the organisation lookup. The button stays
                    // hidden until the countdown ends or an OTP error arrives.
                    fetchOrgFromPkg(false)
                    binding?.progress?.show()
                    binding?.btnSendOtp?.text = getString(com.alvalix.talnenia.R.string.resend_otp)
                    // Cancels any earlier countdown so only one timer writes to tvTimer.
                    timer?.cancel()
                    startTimer()
                } else {
                    binding?.etPhoneNum?.error = "Invalid Input"
                }
            } else {
                binding?.etPhoneNum?.error = "Please enter phone number!"
            }
        }
        // A parent role hides the coupon area even for products that are not imported.
        if (isParent()) {
            binding?.llApplyCouponContainer?.hide()
        }
    }

    /**
     * Binds every LiveData of the cart and login view models. Each request sent elsewhere in this
     * class gets its answer here, and several observers start the next request in a chain.
     */
    private fun setupObservers() {
        // A null or empty cart is ignored; only the first item supplies the name, type, cover and
        // original price.
        cartViewModel.cartListLiveData.observe(this) { cartData ->
            if (cartData != null && cartData.data.items.isNotEmpty()) {
                cartData.data.items[0].let {
                    productName = it.title
                    productType = it.type
                    productCoverUrl = it.image_gallery.cover_image
                    originalPrice = it.payable_cost
                }
                // The total to pay comes from the cart as a whole, not from the item.
                payablePrice = cartData.data.payable!!
                // A missing discount counts as zero, which hides the discount row.
                discount = cartData.data.discount ?: 0.0
                if (discount > 0) {
                    binding?.llDiscountContainer?.show()
                    binding?.tvDiscountLabel?.text = "Discount"
                    binding?.tvDiscount?.text =
                        "- " + TextUtils.getIndianCurrencyFormat(discount)
                } else {
                    binding?.llDiscountContainer?.hide()
                }
                // The fee row shows only for a positive fee, printed with Double.toString, so 2.5
                // shows as "2.5" with no currency format.
                shouldCollectInternetFees = cartData.data.convenience_fee > 0
                if (shouldCollectInternetFees) {
                    binding?.llConvenienceContainer?.show()
                    convenienceCharges = cartData.data.convenience_fee
                    binding?.tvConvenienceFee?.text = convenienceCharges.toString()
                } else {
                    binding?.llConvenienceContainer?.hide()
                }
                // Redraws the labels with the values just read; setupUI also hides the auth panel,
                // since a cart only loads after login.
                setupUI()
                binding?.pbMain?.hide()
                binding?.nsvContainer?.show()

                binding?.llApplyCoupon?.show()
                binding?.llPriceDetails?.show()
                binding?.llAuth?.hide()
                binding?.btnPayNow?.show()
                // Rebound on each update; the listener reads productName, productIdList and
                // collect_address when clicked, not when bound.
                binding?.btnPayNow?.setOnClickListener {

                    // The address path keeps this screen on the back stack, while the payment path
                    // finishes it. Both read the ids as "ProductIds".
                    if(collect_address){
                        val intent =
                            Intent(this, AddressSelectorActivity::class.java)
                        intent.putExtra("ProductName", productName)
                        intent.putExtra("ProductIds", productIdList)
                        startActivity(intent)
                    }
                    else {
                        val intent = Intent(
                            this,
                            MarketplacePaymentActivity::class.java
                        )
                        intent.putExtra("ProductName", productName)
                        intent.putExtra("ProductIds", productIdList)
                        startActivity(intent)
                        finish()
                    }
                }
                // A non-blank coupon code swaps the apply row for the applied-code row.
                if (cartData.data.coupon_code.isNotBlank()) {
                    binding?.llApplyCoupon?.hide()
                    binding?.llAppliedCode?.show()
                    binding?.tvCode?.text = cartData.data.coupon_code
                } else {
                    binding?.llApplyCoupon?.show()
                    binding?.llAppliedCode?.hide()
                    binding?.tvCode?.text = ""
                }
                binding?.llApplyCoupon?.setOnClickListener {
                    this.startActivity(
                        Intent(
                            this,
                            ApplyCouponCodeActivity::class.java
                        )
                    )
                }
                // Change and remove both clear the coupon on the server; the flag decides what the
                // removal observer does next.
                binding?.btnChangeCode?.setOnClickListener {
                    isChangingCode = true
                    cartViewModel.removeCouponCode()
                }
                binding?.btnRemoveCode?.setOnClickListener {
                    isChangingCode = false
                    cartViewModel.removeCouponCode()
                }
            }

        }

        cartViewModel.cartListLoader.observe(this) {
            binding?.pbCart?.isVisible = it
        }

        // Second step of the cart rebuild: once the cart is cleared, the product is added back,
        // unless the user is leaving.
        cartViewModel.removeFromCartLiveData.observe(this) {
            if (!isGoingBack) {
                binding?.pbCart?.show()
                cartViewModel.addTOCart(
                    ReqAddToCart(
                        listOf(
                            productID
                        )
                    ), "add_to_cart"
                )
            }
        }

        cartViewModel.removeFromCartError.observe(this) {
            if (!isGoingBack)
                utils.showError("Unable to clear cart!")
        }

        // Third step: after the add succeeds, the cart is fetched, which fills the summary through
        // cartListLiveData.
        cartViewModel.addToCartLiveData.observe(this) {
            cartViewModel.getCart()
        }

        cartViewModel.addToCartError.observe(this) {
            utils.showError(it)
        }

        // Change opens the coupon screen, and onResume reloads the cart on return; a plain removal
        // reloads the cart now.
        cartViewModel.removeCouponCodeResponse().observe(this) {
            if (isChangingCode) {
                this.startActivity(
                    Intent(
                        this,
                        ApplyCouponCodeActivity::class.java
                    )
                )
                isChangingCode = false
            } else {
                cartViewModel.getCart()
            }
        }

        cartViewModel.removeCouponCodesError.observe(this) {
            utils.showError(it)
        }

        // Answer to verifyUserExistence or verifyUserByEmail; a non-null user continues in
        // processUserLogin.
        loginViewModel.verifyUserLiveData.observe(this) { user ->
            binding?.pbNext?.hide()
            user?.let {
                processUserLogin(it)
            }
        }
        loginViewModel.verifyUserErrorLiveData.observe(this) {
            utils.showError("Unable to verify user!")
            binding?.pbNext?.hide()
            // Only email mode shows the button again; in phone mode it returns when the countdown
            // ends.
            if (authMode == AuthMode.EMAIL) {
                binding?.btnSendOtp?.show()
            }
        }

        // Login success: stores organisations, active roles and the session, registers the push
        // token and starts the cart rebuild.
        loginViewModel.userResult().observe(this) { it1 ->
            it1?.let { it ->
                var x = it.user.organisations.size
                // Each organisation adds its amount to map and itself to orgMap under its id; an
                // id seen twice keeps the last entry.
                for (i in 0 until x) {
                    map[it.user.organisations[i].id] = it.user.organisations[i].amount
                    orgMap[it.user.organisations[i].id] = it.user.organisations[i]
                }
                StoreList.saveMap(map, this)
                Hawk.put("orgmap", orgMap)
                Hawk.put("organisation", it.user.organisations)
                // Roles are kept only if active and their orgId is in allorgforpackage. With that
                // list [A, B] and roles A active, B inactive, C active, only A is stored. If
                // fetchOrgFromPkg never stored the list, no session is saved and an error is
                // shown.
                Hawk.get<ArrayList<String>>("allorgforpackage")?.let { orgList ->
                    var rolesList = arrayListOf<Roles>()
                    x = it.user.roles.size
                    for (i in 0 until x) {
                        if (orgList.contains(it.user.roles[i].orgId) && it.user.roles[i].active) {
                            rolesList.add(it.user.roles[i])
                        }
                    }
                    Hawk.put("roleslist", rolesList)
                    // This token is what isLoggedIn checks, so from here on the screen counts as
                    // signed in.
                    Prefs.putString("token", it.token)
                    Prefs.putBoolean("loggedIn", true)
                    Prefs.putString("user_id", it.user.userId)
                    Prefs.putString("userName", it.user.name)
                    Prefs.putString("usercity", it.user.extras.city)
                    Prefs.putString("userstate", it.user.extras.state)
                    Prefs.putString("userImage", it.user.extras.avatar)
                    Prefs.putBoolean("NotShownWelcomeActivity", true)
                    Prefs.putString("address", it.user.extras.address)
                    Prefs.putString("fathresname", it.user.extras.fathersName)
                    // The account email is user.email when non-blank, otherwise extras.email.
                    if (it.user.email != null && !it.user.email.isNullOrBlank()) {
                        Prefs.putString(
                            "email",
                            it.user.email
                        )
                    } else {
                        Prefs.putString(
                            "email",
                            it.user.extras.email
                        )
                    }

                    Prefs.putString("userphone", it.user.phone)
                    loginViewModel.sendTokenOnServer(Prefs.getString("firebase_token", ""))
                    // Same cart-clear call as the first logged-in onResume; the removeFromCart
                    // observer then re-adds productID.
                    cartViewModel.removeFromCart(ReqAddToCart(listOf("")), true)
                } ?: run {
                    utils.showError("Some error occurred. Login again")
                }
            } ?: run {
                utils.showError("Unable to get user")
            }
        }
        loginViewModel.userError().observe(this) {
            if (null != it) {
                // Only the exact text "Not Registered" opens the registration screen and closes
                // this one; any other message is just shown.
                if (it == "Not Registered") {
                    startActivity(
                        Intent(
                            this,
                            RegisterStudentActivity::class.java
                        )
                    )
                    finish()
                } else {
                    utils.showError(it)
                }
            }
        }
        loginViewModel.userLoader().observe(this) {
            // The password spinner and button swap only in email mode, where they are the controls
            // in use.
            if (authMode == AuthMode.EMAIL) {
                binding?.pbPasswordLogin?.isVisible = it
                binding?.btnProceedPassword?.isVisible = !it
            }

        }

        loginViewModel.otpSendSuccess().observe(this) {
            utils.showMessage("OTP sent successfully")
            // The OTP view is cleared and shown on every successful send, including resends.
            binding?.otpView?.setText("")
            binding?.otpView?.show()
            binding?.progress?.hide()
            // Focus moves only when the OTP view does not already have it.
            if (binding?.otpView?.isFocused != true) {
                binding?.etPhoneNum?.clearFocus()
                binding?.otpView?.requestFocus()
            }
        }
        loginViewModel.loginOtpError().observe(this) {
            utils.showError(it)
            binding?.btnSendOtp?.show()
            binding?.progress?.hide()
            binding?.otpView?.setText("")
        }

        loginViewModel.loginOtpSuccess().observe(this) {
            // Only the "otp_verified" message gets feedback; other success payloads are ignored.
            if (it.message.contentEquals("otp_verified")) {
                utils.showMessage("Otp Verification Successful")
                binding?.otpView?.setText("")
            }
        }
        loginViewModel.selfRegisterResponse().observe(this) {
            // After a phone self-registration, logs in with the same OTP the user already entered,
            // held in userOtp.
            loginViewModel.makeLoginOnServer(
                binding?.etPhoneNum?.text.toString().trim { it <= ' ' }.lowercase(),
                userOtp,
                "loginviaotp"
            )

        }

        loginViewModel.selfRegisterError().observe(this) {
            utils.showError(it)
        }

        // Email sign-up success follows the same storage steps as userResult, then shows the
        // account panel with the typed email.
        loginViewModel.selfRegisterViaEmailResponse().observe(this) {
            it?.let {
                var x = it.user.organisations.size
                for (i in 0 until x) {
                    map[it.user.organisations[i].id] = it.user.organisations[i].amount
                    orgMap[it.user.organisations[i].id] = it.user.organisations[i]
                }
                StoreList.saveMap(map, this)
                Hawk.put("orgmap", orgMap)
                Hawk.put("organisation", it.user.organisations)
                Hawk.get<ArrayList<String>>("allorgforpackage")?.let { orgList ->
                    var rolesList = arrayListOf<Roles>()
                    x = it.user.roles.size
                    for (i in 0 until x) {
                        if (orgList.contains(it.user.roles[i].orgId) && it.user.roles[i].active) {
                            rolesList.add(it.user.roles[i])
                        }
                    }
                    Hawk.put("roleslist", rolesList)
                    Prefs.putString("token", it.token)
                    // Unlike the OTP login path, this does not store "userphone".
                    Prefs.putBoolean("loggedIn", true)
                    Prefs.putString("user_id", it.user.userId)
                    Prefs.putString("userName", it.user.name)
                    Prefs.putString("usercity", it.user.extras.city)
                    Prefs.putString("userstate", it.user.extras.state)
                    Prefs.putString("userImage", it.user.extras.avatar)
                    Prefs.putBoolean("NotShownWelcomeActivity", true)
                    Prefs.putString("address", it.user.extras.address)
                    Prefs.putString("fathresname", it.user.extras.fathersName)
                    if (it.user.email != null && !it.user.email.isNullOrBlank()) {
                        Prefs.putString(
                            "email",
                            it.user.email
                        )
                    } else {
                        Prefs.putString(
                            "email",
                            it.user.extras.email
                        )
                    }
                    loginViewModel.sendTokenOnServer(Prefs.getString("firebase_token", ""))
                    cartViewModel.removeFromCart(ReqAddToCart(listOf("")), true)
                    binding?.llAuth?.hide()
                    binding?.llAccountDetails?.show()
                    binding?.tvCheckDetails?.text =
                        "The product would be purchased for the account associated with " + binding?.etPhoneNum?.text.toString()
                            .trim { it <= ' ' }.lowercase()
                } ?: run {
                    utils.showError("Some error occurred. Login again")
                }
            } ?: run {
                utils.showError("Unable to get user")
            }
        }

        loginViewModel.selfRegisterViaEmailError().observe(this) {
            utils.showError(it)
        }
    }

    /**
     * The last completed OTP, read later by processUserLogin and the selfRegisterResponse observer
     * to log in.
     */
    private var userOtp = ""
    /**
     * A null code is ignored. Otherwise the typed identifier and orgId are checked for an existing
     * user; the answer arrives on verifyUserLiveData.
     */
    override fun onOtpCompleted(otp: String?) {
        if (otp != null) {
            loginViewModel.verifyUserExistence(
                binding?.etPhoneNum?.text.toString().trim { it <= ' ' }.lowercase(),
                orgId
            )
            utils.showMessage("Verifying OTP")
            userOtp = otp
        }
    }

    /**
     * Looks up the organisation for this app's package name and caches its id, org list and
     * branding. The call from onCreate stops there; a call from the send button then sends the OTP
     * or email check.
     */
    private fun fetchOrgFromPkg(isFromOnCreate: Boolean = false) {
        val reqOrgId = ReqOrgId("")

        userService.fetchOrgFromPkg(applicationContext.packageName, reqOrgId).enqueue(object : Callback<RespOrgId> {
            override fun onResponse(call: Call<RespOrgId>, response: Response<RespOrgId>) {
                // Only HTTP 200 counts as success; any other code shows the response message.
                if (response.code() == 200) {
                    response.body()?.let {
                        // The follow-up auth request is sent only when an id came back, so orgId
                        // is never blank in it.
                        it._id?.let {
                            orgId = it
                            Prefs.putString("my_organization", orgId)
                            if (!isFromOnCreate) {
                                when (authMode) {
                                    AuthMode.PHONE -> {
                                        loginViewModel.getOtpFromServer(
                                            binding?.etPhoneNum?.text.toString().trim { it <= ' ' }.lowercase()
                                        )
                                    }

                                    AuthMode.EMAIL -> {
                                        loginViewModel.verifyUserByEmail(
                                            binding?.etPhoneNum?.text.toString().trim { it <= ' ' }.lowercase(),
                                            orgId
                                        )
                                    }

                                    else -> {

                                    }
                                }
                            }
                        }

                        // The package's own organisation comes first, then any child
                        // organisations; login uses this list to filter roles.
                        var childOrgs: ArrayList<String> = arrayListOf()
                        childOrgs.add(it._id!!)
                        it.childOrganisation?.let {
                            if (it.isNotEmpty()) {
                                childOrgs.addAll(it)
                            }
                        }
                        Hawk.put("allorgforpackage", childOrgs)
                        // A blank logo leaves the stored one unchanged, while a blank app name
                        // falls back to the organisation name.
                        if (it.appLogo != null && !it.appLogo.isNullOrBlank()) {
                            Prefs.putString("applogo", it.appLogo)
                        }
                        if (it.appName != null && !it.appName.isNullOrBlank()) {
                            Prefs.putString("app_name", it.appName)
                        } else {
                            Prefs.putString("app_name", it.name)
                        }
                        // A blank theme stores the default colour; a null store or null theme
                        // leaves the stored colour unchanged.
                        if (it.store?.theme?.isBlank() == true) {
                            Prefs.putString("publicstorethemecolor", "#0088FF")
                        } else {
                            it.store?.theme?.let {
                                Prefs.putString("publicstorethemecolor", it)
                            }
                        }
                        if (it.store != null) {
                            Prefs.putString("storeorgname", it.name)
                        }
                    }
                } else {
                    utils.showError(response.message())
                    // Only a call from the send button in email mode needs its Next button and
                    // spinner reset, since phone mode relies on the countdown.
                    if (!isFromOnCreate && authMode == AuthMode.EMAIL) {
                        binding?.pbNext?.hide()
                        binding?.btnSendOtp?.show()
                    }
                }
            }

            override fun onFailure(call: Call<RespOrgId>, t: Throwable) {
                utils.showError("Error")
                if (!isFromOnCreate && authMode == AuthMode.EMAIL) {
                    binding?.pbNext?.hide()
                    binding?.btnSendOtp?.show()
                }
            }
        })
    }

    private fun startTimer() {
        binding?.tvTimer?.show()
        // Counts down 45 seconds in one-second ticks, showing whole seconds left: at 44,300 ms it
        // shows "44". At the end the send button, now reading resend, returns.
        timer = object : CountDownTimer(45 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.tvTimer?.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                binding?.tvTimer?.hide()
                binding?.btnSendOtp?.show()
            }
        }
        timer?.start()
    }

    private fun startSmsListener() {
        // A null sender asks for consent on an SMS from any sender. Only failure is handled, by
        // showing its message.
        smsRetrieverClient
            .startSmsUserConsent(null)
            .addOnSuccessListener { }
            .addOnFailureListener { e ->
                e.printStackTrace()
                utils.showError(e.message ?: "")
            }
    }

    /**
     * New users are registered through the path matching authMode. Existing phone users log in
     * with the OTP, and existing email users move on to a password step.
     */
    private fun processUserLogin(loginInfo: RespVerifyUser) {
        if (loginInfo.shouldRegister) {
            when (authMode) {
                AuthMode.PHONE -> {
                    // Phone sign-up sends the mobile number, a blank name and email, and the
                    // Student role; the result continues in the selfRegisterResponse observer.
                    loginViewModel.selfRegisterStudent(
                        ReqSelfRegister(
                            name = "",
                            batchId = loginInfo.batchId,
                            organisationId = orgId,
                            mobile = binding?.etPhoneNum?.text.toString().trim { it <= ' ' }
                                .lowercase(),
                            role = "Student",
                            email = "",
                            extras = null,
                            false
                        )
                    )
                }

                AuthMode.EMAIL -> {
                    // Email sign-up sends the email with a blank mobile; its result goes to the
                    // selfRegisterViaEmailResponse observer.
                    loginViewModel.registerNewUserViaEmail(
                        ReqSelfRegister(
                            name = "",
                            batchId = loginInfo.batchId,
                            organisationId = orgId,
                            mobile = "",
                            role = "Student",
                            email = binding?.etPhoneNum?.text.toString().trim { it <= ' ' }.lowercase(),
                            extras = null,
                            false
                        )
                    )
                }

                else -> {

                }
            }
        } else {
            when (authMode) {
                AuthMode.PHONE -> {
                    loginViewModel.makeLoginOnServer(
                        binding?.etPhoneNum?.text.toString().trim { it <= ' ' }.lowercase(),
                        userOtp,
                        "loginviaotp"
                    )
                }

                AuthMode.EMAIL -> {
                    // Shows the account panel and swaps the email/phone field for the password
                    // field, binding the proceed button for that email.
                    binding?.llAccountDetails?.show()
                    binding?.tvCheckDetails?.text =
                        "The product would be purchased for the account associated with " + binding?.etPhoneNum?.text.toString()
                            .trim { it <= ' ' }.lowercase()
                    binding?.llEmailPhoneContainer?.hide()
                    binding?.llPasswordContainer?.show()
                    binding?.btnProceedPassword?.setOnClickListener {
                        if (binding?.etPassword?.text.toString().isNotBlank()) {
                            // The password is sent as typed, without trimming; a blank one only
                            // sets a field error.
                            val password = binding?.etPassword?.text.toString()
                            loginViewModel.makeLoginOnServer(
                                binding?.etPhoneNum?.text.toString().trim { it <= ' ' }.lowercase(),
                                password,
                                "loginviaemail"
                            )
                            binding?.pbPasswordLogin?.show()
                            binding?.btnProceedPassword?.hide()
                        } else {
                            binding?.etPassword?.setError("Enter valid password")
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            SMS_CONSENT_REQUEST -> if (resultCode == Activity.RESULT_OK && data != null) {
                val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                val otop = parseOneTimeCode(message)
                binding?.otpView?.setText(otop)
            } else {
                utils.showMessage("Enter OTP")
            }
        }
    }

    // Extracts the four-digit code from the consented SMS text
    private fun parseOneTimeCode(message: String?): String {
        // matches() needs the whole text to fit. The greedy first group pushes the digit group to
        // the last four digits that still have a character after them. "Code 123456 is valid"
        // gives "3456". "OTP 4821" gives "", since nothing follows the digits, and so does any
        // text with a line break, as . skips line terminators.
        val regex = Regex("(.+)(\\d{4})(.+)")

        if (regex.matches(message!!)) {
            val matcheResult = regex.find(message)
            var timeCode = ""
            if ((matcheResult?.groupValues?.isNotEmpty()) == true) {
                timeCode = matcheResult.groupValues[2]
            }
            return timeCode
        } else {
            return ""
        }
    }

    /**
     * Being logged in means only that a non-blank "token" is stored in Prefs.
     */
    private fun isLoggedIn(): Boolean {
        return Prefs.getString("token", "").isNotBlank()
    }

    /**
     * True only when the stored "user_role" equals 6; an absent value reads as 1.
     */
    private fun isParent(): Boolean {
        return Prefs.getInt("user_role", 1) == 6
    }

    /**
     * Wipes all local data but keeps the push token and "charges" by reading them first and
     * writing them back. It then sets the showcase flags and resets the screen to the first
     * sign-in step.
     */
    private fun logout() {
        val fToken = Prefs.getString("firebase_token", "")
        val charges = Prefs.getDouble("charges", 2.95)

        if (clearAppData()) {
            Prefs.putString("firebase_token", fToken)
            Prefs.putDouble("charges", charges)
            Prefs.putBoolean("dashboardshowcase", true)
            Prefs.putBoolean("quizshowcase", true)
            Prefs.putBoolean("practiceshowcase", true)
            Prefs.putBoolean("askdoubtshowcase", true)
            utils.showMessage("Logged out")
            binding?.llAccountDetails?.hide()
            binding?.llApplyCoupon?.hide()
            binding?.llAppliedCode?.hide()
            binding?.llPriceDetails?.hide()
            binding?.btnPayNow?.hide()
            binding?.llAuth?.show()
            binding?.llEmailPhoneContainer?.show()
            binding?.llPasswordContainer?.hide()
            binding?.etPassword?.setText("")
            binding?.btnSendOtp?.show()
            binding?.btnSendOtp?.text = getString(R.string.next)
            binding?.pbNext?.hide()
            binding?.etPhoneNum?.setText("")
            binding?.otpView?.setText("")
            binding?.otpView?.hide()
            // Stops the countdown so onFinish cannot show the send button over the reset panel.
            timer?.cancel()
            binding?.tvTimer?.text = ""

        } else {
            utils.showError("Error while logging out")
        }

    }

    /**
     * Clears Prefs, Hawk and the application database in that order, then returns true.
     */
    private fun clearAppData(): Boolean {
        Prefs.clear()
        Hawk.deleteAll()
        applicationDao.deleteAllData()
        return true
    }

    /**
     * Only receives events between onStart and onStop, while registered with EventBus. It launches
     * the consent intent carried by the event.
     */
    @Subscribe
    fun onMessageEvent(event: SmsRetrievedEvent) {
        startActivityForResult(event.intent, SMS_CONSENT_REQUEST)
    }

    override fun onBackPressed() {
        // Logged-in non-parent users go to a cleared-top homepage. isGoingBack is set first so
        // cart callbacks arriving during the exit are ignored. super.onBackPressed runs afterwards
        // in every case.
        if (isLoggedIn() && !isParent()) {
            isGoingBack = true
            val browserIntent = Intent(this, HomepageActivity::class.java)
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(browserIntent)
            finish()
        }
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // The first logged-in resume clears and rebuilds the cart; later ones only reload it,
        // which picks up coupon changes made on another screen.
        if (isLoggedIn()) {
            if (firstTimeVisit) {
                firstTimeVisit = false
                cartViewModel.removeFromCart(ReqAddToCart(listOf("")), true)
            } else {
                cartViewModel.getCart()
            }
        }

        // Also cleared when logged out, so after a later login the rebuild comes from the login
        // observers, not from this branch.
        firstTimeVisit = false
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with onStop, so SMS events reach this screen only while it is
        // visible.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the login view model's resources, stops the countdown so it no longer ticks,
        // and drops the binding so later callbacks touch no views.
        loginViewModel.disposeElements()
        timer?.cancel()
        binding = null
    }
}
