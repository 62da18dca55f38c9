/*
 * Takes a fee or subscription payment. It reads the amount, description and fee id from the
 * launching intent, asks TutorPaymentViewModel for the payment methods it can offer, and lists
 * them. Tapping a method requests a payment mode, and the server's reply names the provider:
 * razorpay first collects an email and phone in a bottom sheet and then opens Checkout, while
 * easebuzz launches PWECouponsActivity for a result. Success and failure arrive through the
 * Razorpay listener methods or onActivityResult, which switch between the success and failed cards
 * and, for students, report the payment to the server. The selected method, provider, order id,
 * keys and payable are written by the payment-mode observer and read by later callbacks, so that
 * observer must fire before any payment starts.
 */
package com.talnenia.connect.views.fee.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.TaskStackBuilder
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityPayFeesBinding
import com.easebuzz.payment.kit.PWECouponsActivity
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.pixplicity.easyprefs.library.Prefs
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import com.talnenia.connect.admin.views.tutorpayment.fragment.ScratchCardDialog
import com.talnenia.connect.admin.views.tutorpayment.viewmodel.TutorPaymentViewModel
import com.talnenia.connect.model.fees.ReqFeeMethod
import com.talnenia.connect.model.fees.ReqStudentfeeCallback
import com.talnenia.connect.model.fees.RespStudentPaymentCallback
import com.talnenia.connect.model.fees.StudentFeeObject
import com.talnenia.connect.model.marketplace.Message
import com.talnenia.marketplace.ui.cart.payment.PaymentMethod
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.ViewUtils.hide
import com.talnenia.connect.utils.ViewUtils.show
import com.talnenia.marketplace.ui.cart.payment.PaymentMethodAdapter
import com.talnenia.connect.views.fee.dialog.ContactDetailsBottomSheet
import com.talnenia.connect.views.homepage.HomepageActivity
import com.talnenia.connect.views.payment.TransactionCallback
import com.talnenia.connect.zoom.CryptLib
import org.json.JSONObject
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Registering as PaymentResultWithDataListener is how Checkout delivers its outcome to
 * onPaymentSuccess and onPaymentError.
 */
class PayFeesActivity : AppCompatActivity(), PaymentResultWithDataListener {

    /**
     * Nullable and cleared in onDestroy, so every access goes through ?. and a Retrofit callback
     * that arrives after destruction touches no views.
     */
    private var binding: ActivityPayFeesBinding? = null
    /**
     * Set together with the provider by the payment-mode observer; read later by the contact sheet
     * listener, which will not start Razorpay while either is null.
     */
    private var selectedPaymentMethod: String? = null
    private var selectedPaymentProvider: String? = null
    /**
     * The observer fills either razorpayOrderId with razorPayKey, or easeBuzzAccessKey, and nulls
     * the others, so only one provider's values are live at a time.
     */
    private var razorpayOrderId: String? = null
    private var easeBuzzAccessKey: String? = null
    private var razorPayKey: String? = null
    /**
     * Starts as the intent's "amount" and is then overwritten by the server amount in the
     * payment-mode observer; the Razorpay options get that later value.
     */
    private var payable:Double = 0.0
    private var studentFeeId:String? = null
    var tutorfeeId:String = ""
    var description = "Fees"
    private val tutorPaymentViewModel : TutorPaymentViewModel by inject()
    /**
     * One Checkout instance for the activity; its key id is set just before open() in
     * startRazorPayPayment.
     */
    private val co: Checkout = Checkout()
    /**
     * Either "student" or "tutor" selects the description and the click branch; any other value
     * keeps the defaults, and clicks then send no request.
     */
    var type = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayFeesBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupToolbar()
        binding?.progressBar?.show()

        // The launching intent must carry a "type" extra, because the !! throws
        // NullPointerException if it is absent.
        type = intent.getStringExtra("type")!!

        if (type == "student") {
            description = "Fees"
        } else if (type == "tutor") {
            description = "Subscription Charges"
        }

        // A non-empty "description" extra beats the type default: type "tutor" with description
        // "Annual plan" shows "Annual plan" rather than "Subscription Charges".
        val extraDescription = intent.extras?.getString("description")
        if (!extraDescription.isNullOrEmpty()) {
            description = extraDescription
        }
        // getDouble returns 0.0 for a missing key, so without an "amount" extra payable stays 0.0
        // and methods are fetched for zero.
        if (intent.extras != null) {
             payable = intent.extras!!.getDouble("amount")
        }
        if (intent.getStringExtra("tutorfeeId")!=null) {
            tutorfeeId = intent.getStringExtra("tutorfeeId")!!
        }
        if (intent.getStringExtra("studentfeeid")!=null) {
            studentFeeId = intent.getStringExtra("studentfeeid")!!
        }

        val logoUrl = Prefs.getString(
            "applogo",
            "https://assets.example/app_logo.png")

        // LiveData hands an observer added later its latest value once the activity is started, so
        // registering the observers below after this call still delivers the result.
        tutorPaymentViewModel.fetchPaymentMethods(payable)

        binding?.tvPaymentProdName?.text = description
        binding?.tvPaymentProdPrice?.text = TextUtils.getIndianCurrencyFormat(payable).toString()

        binding?.imgProductImage?.let { imgProdImage ->
            Glide.with(this)
                .load(logoUrl)
                .into(imgProdImage)
        }

        binding?.btDoneOne?.setOnClickListener {
            onBackPressed()
        }
        binding?.btStartQuiz?.setOnClickListener {
            onBackPressed()
        }

        // The method list is built only here; the two error observers below just hide the spinner
        // and leave the list empty.
        tutorPaymentViewModel.paymentMethodLiveData.observe(this){ resp ->
            binding?.progressBar?.hide()
            setPaymentMethods(resp)
        }
        tutorPaymentViewModel.paymentMethodLiveDataError.observe(this){error ->
            binding?.progressBar?.hide()
        }
        tutorPaymentViewModel.paymentModeLiveDataError.observe(this){error ->
            binding?.progressBar?.hide()
        }

        // Fires after a method is tapped. A provider other than "razorpay" or "easebuzz" still
        // stores method, provider and amount, but no payment is launched.
        tutorPaymentViewModel.paymentModeLiveData.observe(this){ resp ->
            binding?.progressBar?.hide()
            selectedPaymentMethod = resp.message.paymentOption
            selectedPaymentProvider = resp.message.provider
            payable = resp.message.amount
            when (resp.message.provider) {
                "razorpay" -> {
                    razorPayKey = resp.message.pgKey
                    razorpayOrderId = resp.message.orderId
                    easeBuzzAccessKey = null
                    // Razorpay waits for contact details, and the payment starts from the sheet's
                    // onDataReady callback rather than here.
                    showContactDialog()
                }
                "easebuzz" -> {
                    razorPayKey = null
                    easeBuzzAccessKey = resp.message.orderId
                    razorpayOrderId = null
                    if (easeBuzzAccessKey != null) {
                        startEaseBuzz(easeBuzzAccessKey!!)
                    }
                }
            }
        }
    }

    /**
     * The sheet is built only when a method was chosen; with a null selectedPaymentMethod nothing
     * is shown, and the Razorpay payment never starts.
     */
    private fun showContactDialog() {
        val contactDetailsSheet: ContactDetailsBottomSheet? =
            selectedPaymentMethod?.let { ContactDetailsBottomSheet.newInstance(it) }
        contactDetailsSheet?.show(supportFragmentManager, "CONTACTS")
    }

    /**
     * The listener is attached here, so a sheet re-attached by the fragment manager also gets one.
     * onDataReady starts Checkout only while the provider is razorpay and the order id and method
     * are set, passing the server-corrected payable.
     */
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        if (fragment is ContactDetailsBottomSheet) {
            fragment.setContactListener(object : ContactDetailsBottomSheet.ContactDetailsListener {
                override fun onDataReady(email: String, phone: String) {
                    if (selectedPaymentProvider == "razorpay" && razorpayOrderId != null && selectedPaymentMethod != null) {
                        startRazorPayPayment(razorpayOrderId!!,
                            payable,
                            email,
                            phone,
                            selectedPaymentMethod!!)
                    }
                }
            })
        }
    }

    /**
     * Request code 100 matches the launch in startEaseBuzz. Only the exact string
     * "payment_successfull" counts as success, and any other or missing result shows the failed
     * card. The success branch acts only for students.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            //check success, cancel, error
            val result = data?.extras?.get("result")
            if (result == "payment_successfull") {

                if (type == "student") {
                    // The easebuzz reply fills the callback's three slots: easepayid as the
                    // payment id, key as the signature, and the access key as the order id. The
                    // call is skipped if the access key was cleared.
                    val resultJson = JSONObject(data?.getStringExtra("payment_response"))
                    easeBuzzAccessKey?.let { accessKey ->
                        callStudentTransactionCallbackApi(resultJson.getString("easepayid"),
                            resultJson.getString("key"),
                            accessKey)
                    }
                    binding?.llPaymentMethods?.hide()
                    binding?.cdFailed?.visibility = View.GONE
                    binding?.cdSuccess?.visibility = View.VISIBLE
                }


            } else {
                binding?.llPaymentMethods?.hide()
                binding?.cdFailed?.visibility = View.VISIBLE
                binding?.cdSuccess?.visibility = View.GONE
            }
        }
    }

    /**
     * pay_mode is fixed to "production", and the result comes back to onActivityResult under
     * request code 100.
     */
    private fun startEaseBuzz(accessKey: String) {
        val customOptions = JSONObject()
        customOptions.put("view_logo", true)

        val payIntent = Intent(this, PWECouponsActivity::class.java)
        payIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        payIntent.putExtra("access_key", accessKey)
        payIntent.putExtra("pay_mode", "production")
        payIntent.putExtra("custom_options", customOptions.toString())
        startActivityForResult(payIntent, 100)
    }

    /**
     * The stored key is decrypted and set on Checkout before the options are built, so each
     * payment uses the key from the latest payment-mode reply. Errors from building the JSON or
     * from open() are caught and shown through ApiUtils instead of crashing the activity.
     */
    private fun startRazorPayPayment(orderId: String,
        payable: Double,
        email: String,
        phone: String,
        method: String) {
        razorPayKey?.let { key ->
            decryptRazorPayKey(key)
        }

        try {
            val options = JSONObject()
            options.put("name", Prefs.getString("app_name", ""))
            options.put("description", description)
            options.put("image",
                Prefs.getString("applogo",
                    "https://assets.example/app_logo.png"))
            options.put("currency", "INR")
            options.put("order_id", orderId)
            options.put("amount", payable)
            val prefill = JSONObject()
            prefill.put("email", email)
            prefill.put("contact", phone)
            prefill.put("method", method)
            options.put("prefill", prefill)
            co.open(this, options)
        } catch (e: Exception) {
            ApiUtils.getUtils().showError("Error in payment:  " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * If decryption returns null, setRazorPayKey is not called and Checkout keeps whatever key id
     * it already had.
     */
    private fun decryptRazorPayKey(razorPayKey: String) {
        val cryptLib = CryptLib()
        val key = cryptLib.decryptCipherTextWithRandomIV(razorPayKey,
            "<CRYPT_KEY_PLACEHOLDER>")
        if (key != null) {
            setRazorPayKey(key)
        }
    }

    private fun setRazorPayKey(apiKey: String) {
        co.setKeyID(apiKey)
    }

    private fun setPaymentMethods(paymentModeData: Message) {
        updatePaymentMethodUI(paymentModeData)
    }


    /**
     * Rows follow a fixed order of card, upi, payLater, netBanking, wallet and emi, and each is
     * added only when the server sent it. A reply with only upi and emi gives two rows, upi above
     * emi. A null section is skipped rather than shown as an empty row.
     */
    private fun updatePaymentMethodUI(paymentModeData: Message) {
        val paymentModes: MutableList<PaymentMethod> = ArrayList()
        if (paymentModeData.card != null)
            paymentModes.add(PaymentMethod(paymentModeData.card?.paymentOption, paymentModeData.card?.displayString, R.drawable.ic_credit_card_v1, "Visa, Mastercard, Rupay & more", paymentModeData.card?.provider))
        if (paymentModeData.upi != null)
            paymentModes.add(PaymentMethod(paymentModeData.upi?.paymentOption, paymentModeData.upi?.displayString, R.drawable.ic_upi_payment_v1, "Instant payment using UPI app", paymentModeData.upi?.provider))
        if (paymentModeData.payLater != null)
            paymentModes.add(PaymentMethod(paymentModeData.payLater?.paymentOption, paymentModeData.payLater?.displayString, R.drawable.ic_credit_card_v1, "Pay using paylater", paymentModeData.payLater?.provider))
        if (paymentModeData.netBanking != null)
            paymentModes.add(PaymentMethod(paymentModeData.netBanking?.paymentOption, paymentModeData.netBanking?.displayString, R.drawable.ic_credit_card_v1, "Pay using Internet banking ", paymentModeData.netBanking?.provider))
        if (paymentModeData.wallet != null)
            paymentModes.add(PaymentMethod(paymentModeData.wallet?.paymentOption, paymentModeData.wallet?.displayString, R.drawable.ic_credit_card_v1, "Paytm, GPay & more ", paymentModeData.wallet?.provider))
        if (paymentModeData.emi != null)
            paymentModes.add(PaymentMethod(paymentModeData.emi?.paymentOption, paymentModeData.emi?.displayString, R.drawable.ic_credit_card_v1, "Pay using EMI", paymentModeData.emi?.provider))
        binding?.rvPaymentMethods?.layoutManager = LinearLayoutManager(this)
        binding?.rvPaymentMethods?.adapter =
            PaymentMethodAdapter(this, paymentModes, object : PaymentMethodAdapter.PaymentMethodClickListener {
                override fun onClick(paymentMethod: PaymentMethod) {
                    // The provider is recorded at tap time, and the payment-mode reply overwrites
                    // it with the server's provider.
                    selectedPaymentProvider = paymentMethod.provider
                    binding?.progressBar?.show()
                    if (type == "student"){
                        // If studentFeeId or the method id is null, nothing is requested and the
                        // spinner shown above stays visible.
                        studentFeeId?.let { student ->
                            paymentMethod.id?.let { it1 ->
                                getPaymentMethods(student,
                                    it1
                                )
                            }
                        }
                    } else if (type == "tutor") {
                        tutorfeeId?.let { tutor ->
                            paymentMethod.id?.let { it1 ->
                                getPaymentTutorMethods(
                                    tutor,
                                    it1
                                )
                            }
                        }
                    }
                }
            })
    }

    private fun setupToolbar() {
        binding?.adminToolbar?.tvToolbarHeading?.text = "Payment"
        binding?.adminToolbar?.btToolbarBack?.setOnClickListener { onBackPressed() }
    }

    /**
     * Maps the adapter's lower-case ids to the request's casing, for example "netbanking" to
     * "netBanking" and "paylater" to "payLater". An unrecognised id sends an empty option. The
     * reply comes back through the paymentModeLiveData observer in onCreate.
     */
    private fun getPaymentMethods(studentFee: String, paymentMethod: String) {
        var paymentOption = ""
        when (paymentMethod) {
            "card" -> paymentOption = "card"
            "upi" -> paymentOption = "upi"
            "netbanking" -> paymentOption = "netBanking"
            "wallet" -> paymentOption = "wallet"
            "paylater" -> paymentOption = "payLater"
            "emi" -> paymentOption = "emi"
        }
        val reqFeeMethod = ReqFeeMethod(
            "SaaS",
            Prefs.getString("my_organization", ""),
            paymentOption,
            StudentFeeObject(studentFee)
        )

        tutorPaymentViewModel.getPaymentModes(reqFeeMethod)
    }

    /**
     * Dropping the binding releases the view tree, and the ?. accesses elsewhere make late
     * callbacks no-ops.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    /**
     * Handles students only. The server is notified only when payment id, signature and order id
     * are all non-null, but the success card is shown regardless, and the server's reply can later
     * replace it with the failed card.
     */
    override fun onPaymentSuccess(razorpayPaymentId: String?, paymentData: PaymentData?) {
        if (type == "student"){
            paymentData?.paymentId?.let { pId ->
                paymentData.signature?.let { sign ->
                    paymentData.orderId?.let { oId ->
                        callStudentTransactionCallbackApi(pId, sign, oId)
                    }
                }
            }
            binding?.llPaymentMethods?.hide()
            binding?.cdFailed?.visibility = View.GONE
            binding?.cdSuccess?.visibility = View.VISIBLE
        }

    }

    /**
     * Every error code shows the failed card the same way; code and description are not inspected.
     */
    override fun onPaymentError(code: Int, description: String?, data: PaymentData?) {
        binding?.llPaymentMethods?.hide()
        binding?.cdFailed?.visibility = View.VISIBLE
        binding?.cdSuccess?.visibility = View.GONE
    }

    private fun getPaymentTutorMethods(tutorfeeId: String, paymentMethod: String) {
    }

    /**
     * Fills the Razorpay-named request fields; on the easebuzz route they carry the easebuzz
     * values. studentFeeId comes from the field read in onCreate.
     */
    fun callStudentTransactionCallbackApi(paymentId: String, signature: String, oId: String) {
        val authToken = "Bearer " + Prefs.getString("token", " ")
        val reqStudentfeeCallback = ReqStudentfeeCallback()
        reqStudentfeeCallback.orgId = Prefs.getString("my_organization", "")
        reqStudentfeeCallback.razorpayOrderId = oId
        reqStudentfeeCallback.razorpayPaymentId = paymentId
        reqStudentfeeCallback.razorpaySignature = signature
        reqStudentfeeCallback.studentFeeId = studentFeeId

        // enqueue runs asynchronously, and on Android Retrofit delivers these callbacks on the
        // main thread, so they may update views directly. A network failure only shows a toast and
        // leaves the cards as they were.
        TransactionCallback.userService.studentPaymentCallback(authToken, reqStudentfeeCallback).enqueue(object : Callback<RespStudentPaymentCallback> {
            override fun onFailure(call: Call<RespStudentPaymentCallback>, t: Throwable) {
                Toast.makeText(this@PayFeesActivity, "Error completing transaction ", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(call: Call<RespStudentPaymentCallback>, response: Response<RespStudentPaymentCallback>) {
                // A non-2xx response replaces the success card set earlier with the failed card.
                if (response.isSuccessful) {
                    Toast.makeText(this@PayFeesActivity, "Transaction Successful ", Toast.LENGTH_SHORT).show()
                    binding?.llPaymentMethods?.hide()
                    binding?.textView?.text = "Payment Success"
                    binding?.cdSuccess?.visibility = View.VISIBLE
                    binding?.cdFailed?.visibility = View.GONE
                    // The activity may have finished while the request was in flight, and showing
                    // a dialog without a live window would throw.
                    if (!isFinishing && !isDestroyed) {
                        response.body()?.let { showDialog(it) }
                    }
                } else {
                    Toast.makeText(this@PayFeesActivity, "Error completing transaction ", Toast.LENGTH_SHORT).show()
                    binding?.llPaymentMethods?.hide()
                    binding?.cdFailed?.visibility = View.VISIBLE
                    binding?.cdSuccess?.visibility = View.GONE
                }
            }
        })
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so the button is the only way
     * out. response.isActive selects both the button label and its action: the scratch card when
     * active, otherwise the dashboard.
     */
    fun showDialog(response : RespStudentPaymentCallback) {
        val dialog = AlertDialog.Builder(this).create()
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_fee_success, null)

        val text = dialogView.findViewById<MaterialTextView>(R.id.tv_header)
        val subTitle = dialogView.findViewById<MaterialTextView>(R.id.tv_subtitle)
        val yesButton = dialogView.findViewById<MaterialButton>(R.id.bt_next)

        text.text = "Payment Successful"
        subTitle.text = "Continue your learning to keep up your progress!"

        if (response.isActive) {
            yesButton.text = "Check your Scratch Card"
        } else {
            yesButton.text = "Go to Dashboard"
        }

        dialog.setView(dialogView)
        yesButton.setOnClickListener {
            dialog.dismiss()
            if (response.isActive) {
                // The scratch card opens only when studentFeeId is non-null and cannot be
                // dismissed by the user.
                val scratchCardDialog = studentFeeId?.let {
                    ScratchCardDialog(this, it, true, response)
                }
                scratchCardDialog?.show(supportFragmentManager, "Payment fragment")
                scratchCardDialog?.isCancelable = false
            } else {
                //OPEN HOMEPAGE
                TaskStackBuilder.create(this)
                    .addParentStack(HomepageActivity::class.java)
                    .addNextIntent(Intent(this, HomepageActivity::class.java))
                    .startActivities()
                // Finishing after launching the homepage stack keeps this payment screen from
                // being returned to with back.
                finish()
            }
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        dialog.show()
    }

}
