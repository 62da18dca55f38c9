/*
 * Shows the details of one of three record types, chosen by intent extras: an offline payment, an
 * online payment (AllPayment) or a settlement. onCreate reads the flags, casts the matching extra
 * and passes it to one of three setupUI overloads. All three overloads fill the same layout
 * widgets and relabel captions or hide rows as needed. For a settlement it asks the view model for
 * that settlement's transactions and fills a RecyclerView when they arrive. An offline payment can
 * be deleted: the button opens a confirm dialog, the view model is called with the id that setupUI
 * stored, and a success emission returns a result and closes the screen.
 */
package com.talnenia.connect.admin.views.main.activity

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityTransactionDetailsBinding
import com.talnenia.connect.admin.model.myfinances.AllPayment
import com.talnenia.connect.admin.model.myfinances.DeleteTransactionReq
import com.talnenia.connect.admin.model.myfinances.OfflinePayment
import com.talnenia.connect.admin.model.myfinances.Settlement
import com.talnenia.connect.admin.model.myfinances.SettlementTransactionDetails
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import com.talnenia.connect.admin.views.main.adapter.SettlementTransactionAdapter
import com.talnenia.connect.utils.TimeUtility
import org.koin.android.ext.android.inject

/**
 * Callers that start this screen for a result get RESULT_OK with the extra "TransactionDeleted"
 * set to true after a successful delete. Closing by back gives the activity's default result
 * instead.
 */
class TransactionDetailsActivity : AppCompatActivity() {
    /**
     * Set in onCreate before anything else runs. showToastMsg uses the null check to skip toasts
     * when there is no binding.
     */
    private var binding: ActivityTransactionDetailsBinding? = null
    /**
     * Assigned only by the OfflinePayment overload of setupUI and read by callDeleteTransaction.
     * While it is null, the delete flow sends nothing.
     */
    var offlinePaymentDetail: OfflinePayment? = null
    /**
     * Resolved lazily by Koin on first access. The LiveData observers below and the delete call
     * all go through this one instance.
     */
    private val feeStatViewModel: AdminFeeStatViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionDetailsBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setupToolbar()
        // A missing "isPayment" flag counts as true, so callers must pass false to reach the
        // settlement branch. The offline flag defaults to false and is checked first, so it wins
        // when both flags are set.
        val isPayment = intent?.extras?.getBoolean("isPayment", true)
        val isOfflineTransaction = intent?.extras?.getBoolean("isOfflinePayment", false)

        if (isOfflineTransaction == true) {
            binding?.apply {
                // Offline payments have no settlement transaction list, so it is hidden. The
                // delete button is shown only in this branch.
                settlementRv.root.visibility = View.GONE
                deleteTransaction.visibility = View.VISIBLE
                deleteTransaction.setOnClickListener {
                    showDeleteDialog()
                }
            }
            // The offline and online branches both read the extra under "paymentDetail". Its
            // runtime type must match the flag, or the cast throws.
            val paymentDetail = intent.extras?.get("paymentDetail") as OfflinePayment
            setupUI(paymentDetail)
        } else if (isPayment == true) {
            val paymentDetail = intent.extras?.get("paymentDetail") as AllPayment
            setupUI(paymentDetail)
        } else {
            val settlementDetail = intent.extras?.get("settlementDetail") as Settlement
            // The settlement transactions are fetched only when the settlement has an id. Without
            // one, the list observer below gets nothing from this screen's request.
            settlementDetail.settlementId?.let {
                feeStatViewModel.fetchSettlementDetails(it)
            }
            setupUI(settlementDetail)
        }

        // The list is shown and rebuilt only for a non-null, non-empty emission. An empty or null
        // value leaves the RecyclerView's visibility as it was.
        feeStatViewModel.settlementTransactionDetails.observe(this) {
            if (!it.isNullOrEmpty()) {
                binding?.settlementRv?.root?.visibility = View.VISIBLE
                setupRv(it)
            }
        }

        // Transaction deleted: report back to the caller and close
        feeStatViewModel.orderQRSuccess.observe(this@TransactionDetailsActivity) {
            // The success payload's message is optional. The result and finish below happen
            // whether or not a toast is shown.
            it.message?.let { msg -> showToastMsg(msg) }
            // The flag is put on this activity's own launch intent, which is then handed back as
            // the result data.
            intent.putExtra("TransactionDeleted", true)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        // Every message the view model publishes on this LiveData is shown as a long toast.
        feeStatViewModel.messageLiveData.observe(this@TransactionDetailsActivity) { msg ->
            showToastMsg(msg)
        }
    }

    private fun showToastMsg(msg: String) {
        // Guards against toasting once there is no binding.
        if (binding != null) {
            Toast.makeText(this, msg, Toast.LENGTH_LONG)
                .show()
        }

    }

    /**
     * Asks before deleting. Only the positive button starts the request.
     */
    private fun showDeleteDialog() {
        AlertDialog.Builder(this)
            .setTitle("Are you Sure you want to delete this transaction?")
            .setNegativeButton("Cancel") { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
            }
            .setPositiveButton("Delete") { dialog: DialogInterface, _: Int ->
                callDeleteTransaction()
                // The dialog closes right after the request is started; the screen closes later,
                // when orderQRSuccess emits. The red colour is set after show() because
                // AlertDialog.getButton returns null before the dialog is shown.
                dialog.dismiss()
            }.show()
            .getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(resources.getColor(R.color.colorRed))
    }

    private fun callDeleteTransaction() {
        // A null detail or null id gives a null request, and the click then does nothing, with no
        // message.
        val deleteTransactionReq = offlinePaymentDetail?.id?.let { DeleteTransactionReq(it) }
        if (deleteTransactionReq != null) {
            feeStatViewModel.deleteOfflineTransaction(deleteTransactionReq)
        }
    }

    /**
     * Each emission creates a new layout manager and adapter, so the list fully replaces the
     * previous one instead of merging with it.
     */
    private fun setupRv(settlementTransactionDetailsList: SettlementTransactionDetails) {
        binding?.settlementRv?.rvSettlementTransaction?.layoutManager = LinearLayoutManager(this)
        binding?.settlementRv?.rvSettlementTransaction?.adapter =
            SettlementTransactionAdapter(this, settlementTransactionDetailsList)

    }

    /**
     * The layout is built for payments, so this overload first hides the payment-only rows. It
     * then reuses the name, email, mobile and payment-mode rows for id, amount, fee and tax.
     * Amounts go through string templates, so an amount of 1500 shows as "₹ 1500".
     */
    private fun setupUI(settlementDetails: Settlement) {
        binding?.apply {
            transactionValue.visibility = View.GONE
            tvTransactionID.visibility = View.GONE

            tvAmount.visibility = View.GONE
            amountValue.visibility = View.GONE

            tvPaymentType.visibility = View.GONE
            paymentTypeValue.visibility = View.GONE

            feesCircleValue.visibility = View.GONE
            feesCircle.visibility = View.GONE

            paymentTypeBg.visibility = View.GONE

            // The header uses "NA" for a missing id, while the detail rows below use "-".
            name.text = settlementDetails.settlementId ?: "NA"
            amount.text = "\u20b9 ${settlementDetails.amount}"
            status.text = settlementDetails.settlementStatus ?: "-"
            paymentType.text =
                settlementDetails.settlementDate?.let { date -> TimeUtility.getDateTimeYearFromISO(date) } ?: "-"
            // The header paymentType view shows the settlement date here. Its badge colour and
            // background are reset so it reads as plain text.
            paymentType.setTextColor(resources.getColor(R.color.new_black_heading))
            paymentType.background = null

            tvName.text = "Settlement ID"
            nameValue.text = settlementDetails.settlementId ?: "-"
            tvEmail.text = "Amount"
            emailValue.text = "\u20b9 ${settlementDetails.amount}"
            tvMobile.text = "Platform Charges"
            mobileValue.text = "\u20b9 ${settlementDetails.fee}"
            tvPaymentMode.text = "Taxes (GST)"
            paymentModeValue.text = "\u20b9 ${settlementDetails.tax}"

            // The date is formatted by TimeUtility from an ISO string. A null date shows "-".
            dateValue.text =
                settlementDetails.settlementDate?.let { date -> TimeUtility.getDateTimeYearFromISO(date) }
                    ?: "-"
            statusValue.text = settlementDetails.settlementStatus ?: "-"
        }
    }

    /**
     * Fills the screen for an online payment. The header badge and the detail-row badge are styled
     * together from paymentType.
     */
    private fun setupUI(paymentDetail: AllPayment) {
        binding?.apply {
            name.text = paymentDetail.name ?: "NA"
            amount.text = "\u20b9 ${paymentDetail.amount}"
            status.text = paymentDetail.status ?: "-"
            paymentType.text = paymentDetail.paymentType ?: "-"

            nameValue.text = paymentDetail.name ?: "-"
            emailValue.text = paymentDetail.email ?: "-"
            mobileValue.text = paymentDetail.phone ?: "-"
            paymentTypeValue.text = paymentDetail.paymentType ?: "-"

            // The product row appears only when the items list is non-null and non-empty. Only the
            // first item's title is shown; for example, with three items only items[0] appears.
            val itemsList = paymentDetail.items
            if (itemsList != null) {
                if (itemsList.size > 0) {
                    tvProduct.visibility = View.VISIBLE
                    productValue.visibility = View.VISIBLE
                    productValue.text = itemsList[0]?.title
                }
            }

            // Matching uses the exact, case-sensitive strings. Any other value, including null,
            // keeps the badges' layout-default look and leaves them visible.
            when (paymentDetail.paymentType) {
                "Fees" -> {
                    paymentTypeBg.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_blue_bg)
                    paymentType.setTextColor(resources.getColor(R.color.new_blue_dark))
                    feesCircle.background = resources.getDrawable(R.drawable.solid_circle)
                    paymentTypeBgValue.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_blue_bg)
                    paymentTypeValue.setTextColor(resources.getColor(R.color.new_blue_dark))
                    feesCircleValue.background = resources.getDrawable(R.drawable.solid_circle)
                }

                "Store" -> {
                    paymentTypeBg.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_yellow_bg)
                    paymentType.setTextColor(resources.getColor(R.color.store))
                    feesCircle.background = resources.getDrawable(R.drawable.store_solid_circle)
                    paymentTypeBgValue.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_yellow_bg)
                    paymentTypeValue.setTextColor(resources.getColor(R.color.store))
                    feesCircleValue.background =
                        resources.getDrawable(R.drawable.store_solid_circle)
                }

                "QR" -> {
                    paymentTypeBg.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_purple_bg)
                    paymentType.setTextColor(resources.getColor(R.color.qr))
                    feesCircle.background = resources.getDrawable(R.drawable.qr_solid_circle)
                    paymentTypeBgValue.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_purple_bg)
                    paymentTypeValue.setTextColor(resources.getColor(R.color.qr))
                    feesCircleValue.background = resources.getDrawable(R.drawable.qr_solid_circle)
                }

                "Cross Sell" -> {
                    paymentTypeBg.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_green_bg)
                    paymentType.setTextColor(resources.getColor(R.color.dark_green))
                    feesCircle.background =
                        resources.getDrawable(R.drawable.cross_sell_solid_circle)
                    paymentTypeBgValue.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_green_bg)
                    paymentTypeValue.setTextColor(resources.getColor(R.color.dark_green))
                    feesCircleValue.background =
                        resources.getDrawable(R.drawable.cross_sell_solid_circle)
                }

                else -> {}
            }


            // The payment-mode row shows paymentMode, or "-" when it is null.
            paymentModeValue.text = paymentDetail.paymentMode ?: "-"
            amountValue.text = "\u20b9 ${paymentDetail.amount}"

            dateValue.text =
                paymentDetail.transactionDate?.let { date -> TimeUtility.getDateTimeYearFromISO(date) }
                    ?: "-"
            statusValue.text = paymentDetail.status ?: "-"
            // The transaction row shows the payment's referenceId.
            transactionValue.text = paymentDetail.referenceId ?: "-"

            // The UPI row is shown only for a non-empty id. The inner check is stricter: a blank
            // id such as "  " makes the row visible but shows "-".
            if (!paymentDetail.upiId.isNullOrEmpty()) {
                upiValue.visibility = View.VISIBLE
                tvUpiID.visibility = View.VISIBLE
                upiValue.text = if (!paymentDetail.upiId.isNullOrBlank()) {
                    paymentDetail.upiId
                } else {
                    "-"
                }
            }
        }


    }

    /**
     * Besides filling the views, this stores the payment in offlinePaymentDetail, which the delete
     * flow depends on. The header status shows the category and the badge shows the payment mode.
     */
    private fun setupUI(paymentDetail: OfflinePayment) {
        offlinePaymentDetail = paymentDetail
        binding?.apply {
            name.text = paymentDetail.name ?: "NA"
            amount.text = "\u20b9 ${paymentDetail.amount}"
            status.text = paymentDetail.category ?: "-"
            paymentType.text = paymentDetail.paymentMode ?: "-"

            nameValue.text = paymentDetail.name ?: "-"
            emailValue.text = paymentDetail.email ?: "-"
            mobileValue.text = paymentDetail.phone ?: "-"
            paymentTypeValue.text = paymentDetail.paymentMode ?: "-"

            // This caption is relabelled because the row under it shows the payment mode.
            tvPaymentType.text = "Payment Mode"

            // Modes are matched as exact lowercase strings. Unlike the online overload, an unknown
            // or null mode hides both badge sets entirely.
            when (paymentDetail.paymentMode) {
                "net-banking" -> {
                    paymentTypeBg.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_yellow_bg)
                    paymentType.setTextColor(resources.getColor(R.color.store))
                    feesCircle.background = resources.getDrawable(R.drawable.store_solid_circle)
                    paymentTypeBgValue.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_yellow_bg)
                    paymentTypeValue.setTextColor(resources.getColor(R.color.store))
                    feesCircleValue.background =
                        resources.getDrawable(R.drawable.store_solid_circle)

                }

                "upi" -> {
                    paymentTypeBg.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_light_red_bg)
                    paymentType.setTextColor(resources.getColor(R.color.maroon))
                    feesCircle.background = resources.getDrawable(R.drawable.red_solid_circle)
                    paymentTypeBgValue.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_light_red_bg)
                    paymentTypeValue.setTextColor(resources.getColor(R.color.maroon))
                    feesCircleValue.background =
                        resources.getDrawable(R.drawable.red_solid_circle)
                }

                "card" -> {
                    paymentTypeBg.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_blue_bg)
                    paymentType.setTextColor(resources.getColor(R.color.new_blue_dark))
                    feesCircle.background = resources.getDrawable(R.drawable.solid_circle)
                    paymentTypeBgValue.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_blue_bg)
                    paymentTypeValue.setTextColor(resources.getColor(R.color.new_blue_dark))
                    feesCircleValue.background = resources.getDrawable(R.drawable.solid_circle)
                }

                "cash" -> {
                    paymentTypeBg.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_orange_bg)
                    paymentType.setTextColor(resources.getColor(R.color.brown))
                    feesCircle.background = resources.getDrawable(R.drawable.orange_solid_circle)
                    paymentTypeBgValue.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_orange_bg)
                    paymentTypeValue.setTextColor(resources.getColor(R.color.brown))
                    feesCircleValue.background =
                        resources.getDrawable(R.drawable.orange_solid_circle)
                }

                "cheque" -> {
                    paymentTypeBg.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_grey_bg)
                    paymentType.setTextColor(resources.getColor(R.color.charcoal_black))
                    feesCircle.background = resources.getDrawable(R.drawable.grey_solid_circle)
                    paymentTypeBgValue.background =
                        resources.getDrawable(R.drawable.rounded_rectangle_grey_bg)
                    paymentTypeValue.setTextColor(resources.getColor(R.color.charcoal_black))
                    feesCircleValue.background = resources.getDrawable(R.drawable.grey_solid_circle)
                }

                else -> {
                    paymentTypeBg.visibility = View.GONE
                    paymentType.visibility = View.GONE
                    feesCircle.visibility = View.GONE
                    paymentTypeBgValue.visibility = View.GONE
                    paymentTypeValue.visibility = View.GONE
                    feesCircleValue.visibility = View.GONE
                }
            }

            // The header status tag is coloured by category. An unknown or null category makes it
            // INVISIBLE, which keeps its space in the layout rather than collapsing it.
            when (paymentDetail.category) {
                "stationary" -> {
                    status.background =
                        resources.getDrawable(R.drawable.curved_border_rectangle_green)
                    status.setTextColor(resources.getColor(R.color.green))
                }

                "books" -> {
                    status.background =
                        resources.getDrawable(R.drawable.curved_border_rectangle_purple)
                    status.setTextColor(resources.getColor(R.color.purple_tag_color))
                }

                "offline-fee" -> {
                    status.background =
                        resources.getDrawable(R.drawable.curved_border_rectangle_blue)
                    status.setTextColor(resources.getColor(R.color.light_blue))
                }

                "other" -> {
                    status.background =
                        resources.getDrawable(R.drawable.curved_border_rectangle_yellow)
                    status.setTextColor(resources.getColor(R.color.border_yellow))
                }

                else -> {
                    status.visibility = View.INVISIBLE
                }
            }

            // The payment-mode row is reused for the category, so its caption changes.
            tvPaymentMode.text = "Category"

            // An empty or null category shows "-", but a blank one such as " " is shown as is.
            paymentModeValue.text =
                if (paymentDetail.category.isNullOrEmpty()) "-" else paymentDetail.category
            amountValue.text = "\u20b9 ${paymentDetail.amount}"

            dateValue.text =
                paymentDetail.date?.let { date -> TimeUtility.getDateTimeYearFromISO(date) }
                    ?: "-"
            // The status rows are hidden because the category already appears in the header tag.
            statusValue.visibility = View.GONE
            tvStatus.visibility = View.GONE
            // The transaction-id row is reused for the product name. An empty or null product
            // shows "-".
            tvTransactionID.text = "Product Name"
            transactionValue.text =
                if (paymentDetail.product.isNullOrEmpty()) "-" else paymentDetail.product
        }
    }

    /**
     * Sets the heading for all three record types.
     */
    private fun setupToolbar() {
        binding?.adminToolbar?.tvToolbarHeading?.text = "Payment Details"
        binding?.adminToolbar?.btToolbarBack?.setOnClickListener {
            // Back calls the superclass handler directly, so no result is set here and the caller
            // gets the activity's default result.
            super.onBackPressed()
        }
    }
}
