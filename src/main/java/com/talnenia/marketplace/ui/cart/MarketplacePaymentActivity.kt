/*
 * Runs the payment step of a marketplace checkout. It loads the cart, lists the payment methods
 * the backend offers, and starts either the Razorpay checkout or the Easebuzz activity, then asks
 * the server for the final payment status. Control passes through CartViewModel LiveData observers
 * registered in onCreate, in this order: cart, payment methods, user taps a method, payment mode,
 * checkout, contact details sheet, gateway, status. A zero payable amount skips straight to a
 * commit. Shared fields carry state between these steps: cartData, cart (whose id identifies the
 * payment), the selected provider and method, and each provider's key or order id. Four panels
 * (processing, failure, success, cancelled) are toggled so that usually one shows.
 */
package com.talnenia.marketplace.ui.cart

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.easebuzz.payment.kit.PWECouponsActivity
import com.pixplicity.easyprefs.library.Prefs
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.talnenia.connect.model.marketplace.Address
import com.talnenia.connect.model.marketplace.CartData
import com.talnenia.connect.model.marketplace.GetPaymentReq
import com.talnenia.connect.model.marketplace.Message
import com.talnenia.connect.model.marketplace.ReqAddToCart
import com.talnenia.connect.model.marketplace.ReqCheckoutCart
import com.talnenia.connect.model.marketplace.ReqCommitCart
import com.talnenia.connect.model.marketplace.RespCart
import com.talnenia.connect.model.marketplace.StoreObject
import com.talnenia.connect.model.profile.AddressData
import com.talnenia.connect.utils.FacebookEventHelper
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils.hide
import com.talnenia.connect.utils.ViewUtils.show
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper
import com.talnenia.connect.zoom.CryptLib
import com.alvalix.talnenia.R
import com.talnenia.marketplace.databinding.ActivityMarketplacePaymentBinding
import com.talnenia.marketplace.di.InitmarketplaceModule
import com.talnenia.marketplace.ui.cart.payment.ContactDetailsBottomSheet
import com.talnenia.marketplace.ui.cart.payment.PaymentMethod
import com.talnenia.marketplace.ui.cart.payment.PaymentMethodAdapter
import com.talnenia.marketplace.ui.cart.viewmodel.CartViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.inject

/**
 * Implements PaymentResultWithDataListener so that Razorpay delivers its result to
 * onPaymentSuccess and onPaymentError on this activity.
 */
class MarketplacePaymentActivity : AppCompatActivity(), PaymentResultWithDataListener {

    /**
     * Prefs key under which the checkout observer stores the id of each checked-out cart.
     */
    private val KEY_TEMP_CART_ID = "cart id"
    internal val cartViewModel: CartViewModel by inject()
    internal val utils: Utils by inject()
    private val facebookEventHelper: FacebookEventHelper by inject()
    internal var binding: ActivityMarketplacePaymentBinding? = null
    /**
     * Gates only the toolbar back button; disableBack gates onBackPressed itself, including the
     * system back.
     */
    private var isBackEnabled = true
    private var productName = ""
    private var productId = ""
    private var productIdList = arrayListOf<String>()
    private val razorpayCheckout = Checkout()
    private var selectedAddress: AddressData? = null
    /**
     * Set when a payment method is tapped before cartData has loaded; the cart observer then
     * clears it and continues with callGetPaymentAPI.
     */
    private var isCalledFromPaymentAdapter = false;
    private var selectedPaymentProvider: String? = null
    private var selectedPaymentMethod: String? = null
    /**
     * Filled only by a Razorpay payment-mode response and cleared when Easebuzz is chosen, so
     * onDataReady starts Razorpay only after that response has arrived.
     */
    private var razorpayOrderId: String? = null
    /**
     * Encrypted key from the server; decryptRazorPayKey turns it into the key set on
     * razorpayCheckout just before the checkout opens.
     */
    private var razorPayKey: String? = null
    /**
     * Holds the orderId field of an Easebuzz payment-mode response, which startEaseBuzz passes as
     * the access_key extra.
     */
    private var easeBuzzAccessKey: String? = null
    private var cartData: CartData? = null
    /**
     * Set by getPaymentMethods and sent as the Razorpay amount; it stays 0.0 until a payment
     * method has been requested.
     */
    private var payableCost:Double = 0.0
    /**
     * Checkout response; its data.id is the cart id used for every status request, and an empty
     * string is sent when it is still null.
     */
    internal var cart: RespCart? = null
    /**
     * True after a cancelled payment, so back does nothing until a retry or return button clears
     * it.
     */
    private var disableBack = false

    //------------------------Payment Status Retry--------------------
    internal var numRetries = 0
    /**
     * Each Processing status increments numRetries first, so with 3 the server is re-polled three
     * times (counts 1 to 3) and the fourth Processing response (count 4) stops polling and shows
     * the long-wait text.
     */
    internal var totalRetriesAllowed = 3

    /**
     * Reading loadFeature runs the module init once; injectFeature does this in onCreate before
     * cartViewModel is first touched, because inject() resolves lazily.
     */
    private val loadFeature by lazy { InitmarketplaceModule.init() }

    private fun injectFeature() {
        loadFeature
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMarketplacePaymentBinding.inflate(layoutInflater);
        binding?.let { setContentView(it.root) }
        injectFeature()
        // Both extras are optional; without ProductIds the list is filled later from the cart
        // items in getPaymentMethods.
        if (intent.getSerializableExtra("ProductIds") != null) {
            productIds =
                intent.getSerializableExtra("ProductIds") as ArrayList<String>
        }
        productName = intent.getStringExtra("ProductName").orEmpty()
        if (intent.getSerializableExtra("Address") != null) {
            selectedAddress =
                intent.getSerializableExtra("Address") as AddressData
        }
        setupUI()
        binding?.progressBar?.show()
        // The request starts before the observers below are attached; LiveData hands its latest
        // value to a new observer, so an early result is still delivered.
        cartViewModel.getCart()
        var address = selectedAddress?.let {
            Address(
                it.name!!,
                it.line_1!!,
                it.line_2!!,
                it.city!!,
                it.state!!,
                it.pin_code!!,
                it.phone!!,
                it.is_primary!!
            )
        } ?: Address("", "", "", "", "", "", "", false)
        utils.showMessage("Initiating Payment!")
        cartViewModel.getCartListError().observe(this){
            binding?.progressBar?.hide()
        }
        // Each cart emission resets the screen to the processing panel with the method list
        // visible, shows the product name, price and app logo, then moves the flow on.
        cartViewModel.getCartListLiveData().observe(this) { it ->
            binding?.progressBar?.hide()
            cartData = it.data
            // Uses the stored app logo URL as the product image, with a fixed fallback URL when
            // none is stored.
            val placeHolderImg: String?=Prefs.getString(
                "applogo",
                "https://cdn.example/applogo.png"
            )
            binding?.flContainer?.hide()
            binding?.llPaymentMethods?.show()


            binding?.clProcessing?.show()
            binding?.clFailure?.hide()
            binding?.clSuccess?.hide()
            binding?.clCancelled?.hide()

            binding?.tvPaymentProdName?.text = productName
            binding?.tvPaymentProdPrice?.text =
                TextUtils.getIndianCurrencyFormat(
                    it.data.payable!!
                ).toString()

            binding?.imgProductImage?.let { imageView ->
                Glide.with(this@MarketplacePaymentActivity).load(placeHolderImg)
                    .into(imageView)
            }


            // A zero amount needs no gateway: checkout is sent with no order id or provider, and
            // the checkout observer commits directly when the server replies with orderId
            // "free_order".
            if (it.data.payable == 0.0) {
                binding?.progressBar?.show()
                callCheckoutCartApi()
            } else {
                it.data.payable?.let { payable ->
                    cartViewModel.fetchPaymentMethods(payable)
                }
            }
            // Resumes a method tap that happened before cartData existed; cartData was assigned
            // above, so the non-null assertion holds here.
            if (isCalledFromPaymentAdapter){
                isCalledFromPaymentAdapter=false
                callGetPaymentAPI(cartData!!)
            }
        }

        cartViewModel.getPaymentMethodLiveData().observe(this) {

            // Each emission rebuilds the method list and the adapter from the server's response.
            setPaymentMethods(it);
        }

        cartViewModel.getPaymentModeLiveDataError().observe(this) {
            binding?.progressBar?.hide()
        }

        cartViewModel.getPaymentModeLiveData().observe(this) {

            // Razorpay uses the response orderId as its order id; Easebuzz checks out with the
            // transactionId while its orderId is kept as the access key. Each branch clears the
            // other provider's fields, and any other provider value does nothing.
            if (it.message.provider == "razorpay") {
                razorPayKey=it.message.pgKey
                razorpayOrderId=it.message.orderId
                easeBuzzAccessKey=null
                callCheckoutCartApi(it.message.orderId, it.message.provider)
            } else if (it.message.provider == "easebuzz") {
                razorPayKey=null
                easeBuzzAccessKey=it.message.orderId
                razorpayOrderId=null
                callCheckoutCartApi(it.message.transactionId, it.message.provider)
            }
        }
        // A paid order stops at the contact-details sheet, which cannot be cancelled. The gateway
        // then starts only from the sheet's onDataReady callback. If no method is selected, no
        // sheet is shown and only the spinner hides.
        cartViewModel.getCheckoutCartLiveData().observe(this) {
            Prefs.putString(KEY_TEMP_CART_ID, it.data.id)
            cart = it
            if (it.data.orderId == "free_order") {
                cartViewModel.commitCart(
                    ReqCommitCart(
                        it.data.id,
                        it.data.orderId,
                        it.data.razorpay_payment_id,
                        it.data.razorpay_signature
                    )
                )
            }else{
                binding?.progressBar?.hide()
                val fragment = selectedPaymentMethod?.let { ContactDetailsBottomSheet.newInstance(it) }
                fragment?.show(supportFragmentManager, "CONTACTS")
                fragment?.isCancelable = false

            }
        }

        cartViewModel.getCheckoutCartError().observe(this) {
            binding?.progressBar?.hide()
            utils.showError("Error checking out Product!")

        }
        // Shows success, then leaves after two seconds; launchWhenResumed holds the delay until
        // the activity is resumed.
        cartViewModel.getCommitCartLiveData().observe(this) {
            binding?.progressBar?.hide()
            postTransactionSuccess()
            lifecycleScope.launchWhenResumed {
                delay(2000)
                onBackPressed()
            }
        }

        cartViewModel.getCommitCartError().observe(this) {
            binding?.progressBar?.hide()
            postTransactionFailure()
        }

        // Second step of a retry: tryAgainPayment empties the cart, this re-adds productIds, and
        // the add observer below reloads the cart, which restarts the whole flow.
        cartViewModel.getRemoveFromCartLiveData().observe(this) {
            cartViewModel.addTOCart(ReqAddToCart(productIds), "add_to_cart")
        }

        cartViewModel.getRemoveFromCartError().observe(this) {
            utils.showError("Unable to clear cart!")
        }

        // Also reached when the return buttons re-add products before leaving, so it can show the
        // "Initiating Payment!" message then too.
        cartViewModel.getAddToCartLiveData().observe(this) {
            cartViewModel.getCart()
            binding?.flContainer?.show()
            binding?.clProcessing?.hide()
            binding?.clFailure?.hide()
            binding?.clSuccess?.hide()
            binding?.clCancelled?.hide()
            utils.showMessage("Initiating Payment!")
        }

        cartViewModel.getAddToCartError().observe(this) {
            utils.showError("Purchase failed!")
        }

        // Null values are skipped; Processing schedules another poll, while Failed and Complete
        // end the flow. Any other status string leaves the screen unchanged.
        cartViewModel.getPaymentStatus().observe(this) {
            if (it == null)
                return@observe

            when (it.status) {
                "Processing" -> {
                    binding?.clProcessing?.show()
                    binding?.clFailure?.hide()
                    binding?.clSuccess?.hide()
                    binding?.clCancelled?.hide()

                    isBackEnabled = true
                    // Polls the payment status again, giving up after totalRetriesAllowed attempts
                    lifecycleScope.launch {
                        numRetries++

                        if (numRetries > totalRetriesAllowed) {
                            runOnUiThread {
                                binding?.tvProcessingSubTitle?.text = getString(R.string.this_payment_is_taking_a_really_long_time_to_process_we_are_at_it_please_have_patience)
                            }
                            return@launch
                        }

                        delay(4000)
                        // Re-asks with the same cart id after four seconds; the next Processing
                        // response re-enters this branch.
                        cartViewModel.getPaymentStatus(cart?.data?.id ?: "")
                    }
                }
                "Failed" -> postTransactionFailure()
                "Complete" -> {
                    // The success dialog is shown only to the parent role, but every role leaves
                    // after two seconds. The isAdded check avoids dismissing a dialog that was
                    // never shown.
                    postTransactionSuccess()

                    val dialogFragment =
                        ProductPurchasedFragment.newInstance()

                    if (isParent())
                        dialogFragment.show(supportFragmentManager, "success");

                    lifecycleScope.launchWhenResumed {
                        delay(2000)
                        if (dialogFragment.isAdded)
                            dialogFragment.dismiss()
                        onBackPressed()
                    }
                }
            }
        }


    }

    /**
     * With no arguments, used for zero-cost orders, the checkout carries null order id and
     * provider. Without a selected address, an all-empty non-primary Address is sent.
     */
    private fun callCheckoutCartApi(orderId: String? = null, provider: String? = null) {
        val reqAddress = selectedAddress?.let {
            Address(
                it.name!!,
                selectedAddress?.line_1!!,
                selectedAddress?.line_2!!,
                selectedAddress?.city!!,
                selectedAddress?.state!!,
                selectedAddress?.pin_code!!,
                selectedAddress?.phone!!,
                selectedAddress?.is_primary!!
            )
        }?: Address("","","","","","","",false)
        cartViewModel.checkoutCart(ReqCheckoutCart(reqAddress, orderId, provider))
    }

    private fun setRazorPayKey(razorPayKey: String) {
        razorpayCheckout.setKeyID(razorPayKey)
    }

    /**
     * Prepares and sends the payment-mode request for the chosen method. productIds is only filled
     * when still empty, so intent-supplied ids take precedence.
     */
    private fun getPaymentMethods(payableCost: Double, itemIDs: java.util.ArrayList<String>, selectedPaymentMethod:String) {
        if (productIds.isEmpty()){
            productIds.addAll(itemIDs)
        }
        this.payableCost = payableCost

        // Maps adapter method ids to request option names, e.g. "paylater" becomes "payLater" and
        // "netbanking" becomes "netBanking"; an unknown id becomes an empty option.
        val paymentOption = when(selectedPaymentMethod){
            "wallet"->"wallet"
            "emi"->"emi"
            "upi"->"upi"
            "card"->"card"
            "paylater"->"payLater"
            "netbanking"->"netBanking"
            else->""
        }
        // A cart with no items sends no request, so the flow stops here without an error.
        if (itemIDs.size>0){
            val getPaymentReq =
                GetPaymentReq(
                    payableCost, "Marketplace_Backend",
                    Prefs.getString("my_organization", ""),
                    paymentOption,
                    StoreObject(itemIDs)
                )
            cartViewModel.getPaymentModes(getPaymentReq)
        }

    }

    /**
     * Retry buttons rebuild the cart and restart payment; return buttons re-add the products to
     * the cart and leave. All four clear disableBack first so that leaving or retrying is possible
     * after a cancel.
     */
    private fun setupUI() {
        binding?.toolbarPayment?.tvMarketPlaceToolbarHeading?.text =
            "Payment status"

        binding?.toolbarPayment?.buttonBackToolbar?.setOnClickListener {
            if (isBackEnabled)
                onBackPressed()
        }

        binding?.btnRetry?.setOnClickListener {
            disableBack = false
            tryAgainPayment()
        }

        binding?.btnReturn?.setOnClickListener {
            cartViewModel.addTOCart(ReqAddToCart(productIds), "add_to_cart")
            disableBack = false
            onBackPressed()
        }

        binding?.btnCancelledRetry?.setOnClickListener {
            disableBack = false
            tryAgainPayment()
        }

        binding?.btnCancelledReturn?.setOnClickListener {
            cartViewModel.addTOCart(ReqAddToCart(productIds), "add_to_cart")
            disableBack = false
            onBackPressed()
        }


    }

    /**
     * Shows the failure panel and hides the method list, re-enabling the toolbar back button.
     */
    private fun postTransactionFailure() {
        binding?.flContainer?.show()
        binding?.clProcessing?.hide()
        binding?.clFailure?.show()
        binding?.clSuccess?.hide()
        binding?.clCancelled?.hide()
        binding?.llPaymentMethods?.hide()

        isBackEnabled = true

    }

    private fun postTransactionSuccess() {
        binding?.flContainer?.show()
        binding?.clProcessing?.hide()
        binding?.clFailure?.hide()
        binding?.clSuccess?.show()
        binding?.clCancelled?.hide()
        binding?.llPaymentMethods?.hide()

        isBackEnabled = true

    }

    /**
     * Starts a retry by removing the cart contents with a one-element list holding an empty
     * string; the remove observer continues the chain.
     */
    private fun tryAgainPayment() {
        cartViewModel.removeFromCart(ReqAddToCart(listOf("")))
        binding?.clProcessing?.show()
        binding?.clFailure?.hide()
        binding?.clSuccess?.hide()
        binding?.clCancelled?.hide()
    }

    /**
     * Decrypts and sets the Razorpay key, then opens the checkout with app name, logo, INR
     * currency, order id, amount and prefilled contact and method. If decryption yields null, no
     * key is set by this call. Any exception while building or opening is shown to the user and
     * logged.
     */
    private fun startRazorPayPayment(orderId: String, payableCost: Double, email: String, mobile: String, paymentOption: String) {
        razorPayKey?.let { decryptRazorPayKey(it) }
            try {
                val options = JSONObject()
                options.put("name", Prefs.getString("app_name", ""))
                options.put("description", productName)
                options.put(
                    "image",
                    Prefs.getString(
                        "applogo",
                        "https://cdn.example/applogo.png"
                    )
                )
                options.put("currency", "INR")
                options.put("order_id", orderId)
                options.put("amount", payableCost)
                val prefill = JSONObject()
                prefill.put("email", email)
                prefill.put("contact", mobile)
                prefill.put("method", paymentOption)
                options.put("prefill", prefill)
                razorpayCheckout.open(this, options)
            } catch (e: Exception) {
                utils.showError("Error in payment: " + e.message)
                e.printStackTrace()
                Log.d("PAYMENT", "startPayment: ${e.message} ")
            }
    }

    /**
     * Passes the server value and a fixed key to CryptLib's random-IV decryption; a null result
     * leaves the checkout key unchanged.
     */
    private fun decryptRazorPayKey(razorPayKey: String) {
        val cryptlib = CryptLib()
        val decryptedKey =
            cryptlib.decryptCipherTextWithRandomIV(razorPayKey, "YOUR_DECRYPTION_KEY")
        decryptedKey?.let { setRazorPayKey(it) }
    }

    private fun setPaymentMethods(paymentModeData: Message) {
        // All flags are true, so the list shown depends only on which method entries the server
        // response contains; isCreditCard is never read.
        var methods = PaymentMethods(true, true, true, true, true, true, true)
        updatePaymentMethodUI(methods, paymentModeData)
    }

    /**
     * Builds one row per method present in the response, in the order card, UPI, pay later, net
     * banking, wallet, EMI, each with a fixed icon and subtitle.
     */
    private fun updatePaymentMethodUI(
        paymentMethods: PaymentMethods,
        paymentModeData: Message
    ) {
        val paymentMethodsL = ArrayList<PaymentMethod>()
        if (paymentMethods.isDebitCard && paymentModeData.card != null)
            paymentMethodsL.add(
                PaymentMethod(
                    paymentModeData.card?.paymentOption,
                    paymentModeData.card?.displayString,
                    R.drawable.ic_credit_card,
                    "Visa, Mastercard, Rupay & more",
                    paymentModeData.card?.provider
                )
            )
        if (paymentMethods.isUpi && paymentModeData.upi != null)
            paymentMethodsL.add(
                PaymentMethod(
                    paymentModeData.upi?.paymentOption,
                    paymentModeData.upi?.displayString,
                    R.drawable.ic_upi_payment,
                    "Instant payment using UPI app",
                    paymentModeData.upi?.provider
                )
            )
        if (paymentMethods.isPaylater && paymentModeData.payLater != null)
            paymentMethodsL.add(
                PaymentMethod(
                    paymentModeData.payLater?.paymentOption,
                    paymentModeData.payLater?.displayString,
                    R.drawable.ic_credit_card,
                    "Pay using paylater",
                    paymentModeData.payLater?.provider
                )
            )
        if (paymentMethods.netbanking && paymentModeData.netBanking != null)
            paymentMethodsL.add(
                PaymentMethod(
                    paymentModeData.netBanking?.paymentOption,
                    paymentModeData.netBanking?.displayString,
                    R.drawable.ic_credit_card,
                    "Pay using Internet banking ",
                    paymentModeData.netBanking?.provider
                )
            )
        if (paymentMethods.isWallet && paymentModeData.wallet != null)
            paymentMethodsL.add(
                PaymentMethod(
                    paymentModeData.wallet?.paymentOption,
                    paymentModeData.wallet?.displayString,
                    R.drawable.ic_credit_card,
                    "Paytm, GPay & more ",
                    paymentModeData.wallet?.provider
                )
            )
        if (paymentMethods.isEmi && paymentModeData.emi != null)
            paymentMethodsL.add(
                PaymentMethod(
                    paymentModeData.emi?.paymentOption,
                    paymentModeData.emi?.displayString,
                    R.drawable.ic_credit_card,
                    "Pay using EMI",
                    paymentModeData.emi?.provider
                )
            )

        binding?.rvPaymentMethods?.layoutManager = LinearLayoutManager(this)
        binding?.rvPaymentMethods?.adapter =
            PaymentMethodAdapter(this, paymentMethodsL, object : PaymentMethodAdapter
            .PaymentMethodClickListener {
                // Records the tapped provider and method id, then requests payment modes, first
                // loading the cart if needed. The provider-specific fields are cleared after the
                // request is sent, which is before its observer can run on the main thread.
                override fun onClick(paymentMethod: PaymentMethod) {
                    selectedPaymentProvider = paymentMethod.provider
                    selectedPaymentMethod = paymentMethod.id
                    if (cartData == null) {
                        isCalledFromPaymentAdapter = true
                        cartViewModel.getCart()
                    } else {
                        binding?.progressBar?.show();
                        callGetPaymentAPI(cartData!!)
                    }
                    if (selectedPaymentProvider == "razorpay") {
                        easeBuzzAccessKey=null
                        return
                    }else if (selectedPaymentProvider == "easebuzz"){
                        razorPayKey=null
                        razorpayOrderId=null
                    }
                }

            })
    }


    /**
     * Collects the id of every cart item and requests payment modes only when both a payable
     * amount and a selected method exist.
     */
    private fun callGetPaymentAPI(cartData: CartData) {
        val payableCost = cartData?.payable

        val itemidList = ArrayList<String>()
        cartData?.items?.forEach {
            itemidList.add(it.id!!)
        }
        if (payableCost != null) {
            if (selectedPaymentMethod != null) {
                getPaymentMethods(payableCost, itemidList, selectedPaymentMethod!!)
            }
        }
    }

    /**
     * Attaches the contact listener whenever a ContactDetailsBottomSheet is attached, including
     * one restored by the fragment manager.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is ContactDetailsBottomSheet) {
            fragment.setContactListener(object : ContactDetailsBottomSheet.ContactDetailsListener {
                override fun onDataReady(email: String, phone: String) {

                    // Starts the chosen gateway only when its data from the payment-mode response
                    // is present. Either way the screen switches to the processing panel below.
                    when (selectedPaymentProvider) {
                        "easebuzz" -> {
                            if (easeBuzzAccessKey!=null)
                            startEaseBuzz(easeBuzzAccessKey!!)
                        }
                        "razorpay" -> {
                            if (razorpayOrderId!=null && selectedPaymentMethod!=null) {
                                startRazorPayPayment(
                                    razorpayOrderId!!,
                                    payableCost,
                                    email=email,
                                    mobile = phone,
                                    paymentOption = selectedPaymentMethod!!)
                            }
                        }
                    }
                    binding?.llPaymentMethods?.hide()
                    binding?.flContainer?.show()
                    binding?.clProcessing?.show()
                    binding?.clSuccess?.hide()
                    binding?.clFailure?.hide()
                    binding?.clCancelled?.hide()
                }
            })
        }
    }

    /**
     * The Razorpay payment id is not used; the server's payment status decides the outcome.
     */
    override fun onPaymentSuccess(rzpPaymentId: String?, paymentData: PaymentData?) {
        val cartId = cart?.data?.id ?: ""
        cartViewModel.getPaymentStatus(cartId)
    }

    override fun onPaymentError(errorCode: Int, errorDescription: String?, paymentData: PaymentData?) {
        // Only error code 0 with exactly "Payment Cancelled" is treated as a user cancel. Every
        // other error is resolved by asking the server for the status.
        if (errorCode == 0 && errorDescription == "Payment Cancelled") {
            binding?.clProcessing?.hide()
            binding?.clFailure?.hide()
            binding?.clSuccess?.hide()
            binding?.clCancelled?.show()
            disableBack = true
        } else {
            val cartId = cart?.data?.id ?: ""
            cartViewModel.getPaymentStatus(cartId)
        }
    }

    /**
     * When back is allowed, it finishes normally; the parent role is then sent to a fresh parent
     * dashboard task.
     */
    override fun onBackPressed() {
        if (!disableBack) {
            super.onBackPressed()
            if (isParent()) {
                ModuleNavigationHelper.startActivityAndClearTask(
                    this,
                    "com.talnenia.parentmodule.ui.dashboard.activity.ParentDashboardActivity",
                    null,
                    "parentModule"
                )
                finish()
            }
        }
    }

    /**
     * Opens the Easebuzz payment activity in production mode with the access key; request code 100
     * links its result to onActivityResult.
     */
    private fun startEaseBuzz(easebuzzAccessKey: String) {
        var options = JSONObject()

        options.put("view_logo", true)
        var intent = Intent(this, PWECouponsActivity::class.java)
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra(
            "access_key",
            easebuzzAccessKey
        )

        intent.putExtra("pay_mode", "production")
        intent.putExtra("custom_options", options.toString())
        startActivityForResult(intent, 100);

    }

    /**
     * For request 100, "payment_successfull" and any other unrecognised result both query the
     * server. Only "user_cancelled" shows the cancelled panel and locks back.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100) {
            val result = data?.extras?.get("result")
            if (result == "payment_successfull") {
                cartViewModel.getPaymentStatus(cart?.data?.id?:"")
            } else if (result == "user_cancelled") {
                binding?.clProcessing?.hide()
                binding?.clFailure?.hide()
                binding?.clSuccess?.hide()
                binding?.clCancelled?.show()
                disableBack = true
            } else {
                cartViewModel.getPaymentStatus(cart?.data?.id?:"")
            }

        }
    }

    /**
     * Role 6 counts as parent; an unset role defaults to 1, which does not.
     */
    internal fun isParent(): Boolean =
        Prefs.getInt("user_role", 1) == 6


    /**
     * Drops the binding so the view tree is not kept; every view access uses safe calls and
     * becomes a no-op afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Flags for which payment method kinds may be listed; updatePaymentMethodUI checks each one
     * together with the server's entry.
     */
    data class PaymentMethods(
        var isDebitCard: Boolean = false,
        var isCreditCard: Boolean = false,
        var netbanking: Boolean = false,
        var isUpi: Boolean = false,
        var isWallet: Boolean = false,
        var isPaylater: Boolean = false,
        var isEmi: Boolean = false,
    )

    /**
     * Product ids re-added to the cart on retry or return; filled from the intent or, when empty,
     * from the cart's item ids.
     */
    var productIds = ArrayList<String>()
}
