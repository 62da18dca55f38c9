/*
 * Shows an admin's finance dashboard: the unsettled amount and settlement-cycle button, an
 * auto-sliding pager of summary pages, three collapsible cards (payment modes as progress rows,
 * payment types as a half pie chart, transactions as a line chart), and a recent payments or
 * settlements list. A date range comes from the filter spinner or a custom range picker and, with
 * a matching frequency, goes to refreshData. refreshData asks the view models for the summary,
 * graph and recent list. Observers registered in onCreate write each result into the views.
 * respCollectedPayment keeps the last summary, and the is...Visible flags keep each card's error
 * state while it is collapsed, so expanding it shows the same error again.
 */
package com.talnenia.connect.admin.views.main.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityMyFinanceDashboardV1Binding
import com.alvalix.talnenia.databinding.DialogOrderQrBinding
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.snackbar.Snackbar
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.main.ReqAdminDashboardProgress
import com.talnenia.connect.admin.model.myfinances.AllPayment
import com.talnenia.connect.admin.model.myfinances.GraphDetails
import com.talnenia.connect.admin.model.myfinances.Settlement
import com.talnenia.connect.admin.utility.DownloadUtils
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.feesrevamp.fragments.PaymentInfoBottomSheet
import com.talnenia.connect.admin.views.feesrevamp.model.RespCollectedPayment
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeesViewModel
import com.talnenia.connect.admin.views.main.adapter.RecentAdapter
import com.talnenia.connect.admin.views.main.adapter.SettlementAdapter
import com.talnenia.connect.admin.views.main.adapter.TransactionAdapter
import com.talnenia.connect.admin.views.main.customview.MyMarkerView
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.MyOnlyPastDatesValidator
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.getDate_yyyy_MM_dd
import com.talnenia.connect.utils.getFormattedDate
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * Registered as a chart selection listener only inside setLineChart, and both selection callbacks
 * at the bottom are empty.
 */
class MyFinanceDashboardActivity : AppCompatActivity(), OnChartValueSelectedListener {

    /**
     * Koin resolves this lazily on first use; it only reports named UI events through
     * sendDataToSegment.
     */
    private val utils: Utils by inject()
    /**
     * Stops PaymentInfoBottomSheet from stacking: it is set when the sheet is shown and cleared
     * only when the sheet calls back through its EventListeners.
     */
    var isShowing = false
    /**
     * Last summary from collectedPaymentSuccess, or null before the first one arrives; the settle
     * button, its styling and the payment-mode toggle all read it.
     */
    var respCollectedPayment: RespCollectedPayment? = null
    /**
     * onDestroy sets this to null, and almost every access uses ?., so callbacks that arrive after
     * destruction, such as a queued slider tick, do nothing.
     */
    private var binding: ActivityMyFinanceDashboardV1Binding? = null
    /**
     * Remembers whether the payment-mode card should show its error, so
     * paymentModeGraphCardVisibility can show it again when the card is expanded.
     */
    var isPaymentModeErrorVisible = false
    /**
     * Unlike the other two cards, whose expanded state is read from the visibility of their tab
     * row, the payment-mode card keeps its expanded state in this flag.
     */
    var isPaymentModeCardVisible = false
    /**
     * Remembered error state of the transaction line chart, updated even while the card is
     * collapsed.
     */
    var isTransactionLineErrorVisible: Boolean = false
    /**
     * Remembered error state of the payment-insight pie chart, kept the same way as the
     * transaction chart flag.
     */
    var isPaymentInsightGraphErrorVisible: Boolean = false
    private val tabTitles = listOf("Past 7 days", "Past 30 days", "Past 90 days","Custom")
    private val feeStatViewModel: AdminFeeStatViewModel by inject()
    /**
     * Graph bucket size sent to fetchGraphDetails: "daily", "weekly" or "monthly". The spinner
     * position or the length of a custom range sets it before refreshData runs.
     */
    private var frequency = "daily"
    private val adminFeesViewModel: AdminFeesViewModel by inject()
    /**
     * Only one slider Timer lives at a time: setupViewpager cancels the old one before making a
     * new one, and onDestroy cancels the last.
     */
    private var sliderTimer: Timer? = null
    /**
     * Set when the date picker moves the spinner onto Custom, so the onItemSelected call that
     * follows does not open the picker a second time.
     */
    private var customPickedFromField = false

    /**
     * Wires every click handler and observer. The data loads only afterwards, when the spinner
     * reports its first selection (position 0) and runs setDefaultDate(-7).
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyFinanceDashboardV1Binding.inflate(layoutInflater)
        // The !! cannot fail here because binding was assigned on the line above.
        setContentView(binding!!.root)
        setupToolbar()
        // The order matters: onItemSelected switches on the position, and setLineChartData
        // compares the selected text with "Past 30 days".
        val filterArray = arrayListOf("Past 7 days", "Past 30 days", "Past 90 days","Custom")

        // Reports the click and then opens the offline payment list.
        binding?.tvViewOfflinePayment?.setOnClickListener {
            utils.sendDataToSegment(
                HashMap(),
                "clicked on view offline payments  (My finance)", this
            )
            startActivity(Intent(this, OfflinePaymentListActivity::class.java))
        }
        // Acts on the settlement-cycle status of the last summary; any other status, or no summary
        // yet, makes the button do nothing.
        binding?.settleCycleCard?.settleNow?.setOnClickListener {
            when (respCollectedPayment?.settlementCycle?.status) {
                "pending" -> {
                    // A pending request cannot be changed, so only a message is shown.
                    showSnackBar()
                }
                "not requested" -> {
                    // "not requested" reports the click and opens the change screen with
                    // isApproved false and the current fee.
                    utils.sendDataToSegment(
                        HashMap(),
                        "Change settlement cycle clicked (my finance)", this
                    )
                    val intent = Intent(this, SettlementCycleActivity::class.java)
                    intent.putExtra("isApproved", false)
                    intent.putExtra("fee", respCollectedPayment?.settlementCycle?.fee)
                    startActivity(intent)
                }
                "approved" -> {
                    // "approved" opens the same screen with isApproved true and reports no event.
                    val intent = Intent(this, SettlementCycleActivity::class.java)
                    intent.putExtra("isApproved", true)
                    intent.putExtra("fee", respCollectedPayment?.settlementCycle?.fee)
                    startActivity(intent)
                }
            }
        }
        // The card's expanded state is read from the visibility of its tab row, so each tap flips
        // that state.
        binding?.paymentInsightGraphCard?.tvPaymentInsights?.setOnClickListener {
            if (getPaymentInsightCardVisibility()) {
                paymentInsightPieChartVisibility(View.GONE)
            } else paymentInsightPieChartVisibility(View.VISIBLE)
        }
        binding?.transactionGraphCard?.tvYourTransaction?.setOnClickListener {
            if (getTransactionGraphCardVisibility()) {
                transactionLineGraphVisibility(View.GONE)
            } else transactionLineGraphVisibility(View.VISIBLE)
        }
        // Collapsing hides all seven mode rows. Expanding rebuilds them from the stored summary
        // with visibility on, because rows drawn while collapsed were left hidden.
        binding?.paymentModeGraphCard?.tvPaymentModeInsights?.setOnClickListener {
            if (isPaymentModeCardVisible) {
                isPaymentModeCardVisible = false
                paymentModeGraphCardVisibility(View.GONE)
                hideAllPaymentModeView()
            } else {
                isPaymentModeCardVisible = true
                respCollectedPayment?.paymentsByMode?.let {
                    setPaymentModeData(it, true)
                }
                paymentModeGraphCardVisibility(View.VISIBLE)
            }
        }

        // The spinner uses the admin spinner layouts and the four labels above; setting the
        // adapter leads to the first onItemSelected call.
        val filterAdapter = ArrayAdapter(this, R.layout.admin_spinner_item, filterArray)
        filterAdapter.setDropDownViewResource(R.layout.admin_spinner_dropdown_item)
        binding?.spTransactionFilter?.adapter = filterAdapter
        // Reports the tap and requests QR details for the organisation id saved in Prefs under
        // "my_organization"; the reply reaches the qrCodeSuccess observer, which opens the QR
        // dialog.
        binding?.qrKitBanner?.setOnClickListener {
            utils.sendDataToSegment(
                HashMap(),
                "Qr clicked (My finance)", this
            )
            val progress = ReqAdminDashboardProgress()
            progress.orgId = Prefs.getString("my_organization", "")
            feeStatViewModel.fetchQRDetails(progress)
        }
        // Tapping the date field reports a custom-filter event and opens the range picker; the
        // spinner's Custom entry reaches this same path through callOnClick.
        binding?.etCustomDate?.setOnClickListener {
            utils.sendDataToSegment(
                HashMap(),
                "Custom filter (my finance)", this
            )
            setupDatePicker()
        }
        // The listener switches on group.checkedButtonId and ignores checkedId and isChecked. Any
        // callback therefore reloads the list for whichever button is checked at that moment, and
        // nothing loads if no button is checked.
        binding?.transactionCard?.toggleGroup?.addOnButtonCheckedListener(
            MaterialButtonToggleGroup.OnButtonCheckedListener() { group, checkedId, isChecked ->

                when (group?.checkedButtonId) {
                    R.id.bt_payment -> {
                        callRecentPaymentApi()
                    }
                    R.id.bt_settlement -> {
                        callRecentSettlementApi()
                    }
                }
            })
        // Positions 0–2 each pair a preset range with a frequency and load at once; position 3
        // opens the picker unless the picker itself selected it.
        binding?.spTransactionFilter?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // 0 means 7 days of daily points, 1 means 30 days of weekly points, and 2
                    // means 90 days of monthly points. Each reports its own event first.
                    when (position) {
                        0 -> {
                            utils.sendDataToSegment(
                                HashMap(),
                                "past 7 days filter (my finance)", this@MyFinanceDashboardActivity
                            )
                            frequency = "daily"
                            setDefaultDate(-7)
                        }
                        1 -> {
                            utils.sendDataToSegment(
                                HashMap(),
                                "past 30 days filter (my finance)", this@MyFinanceDashboardActivity
                            )
                            frequency = "weekly"
                            setDefaultDate(-30)
                        }
                        2 -> {
                            utils.sendDataToSegment(
                                HashMap(),
                                "past 90 days filter (my finance)", this@MyFinanceDashboardActivity
                            )
                            frequency = "monthly"
                            setDefaultDate(-90)
                        }
                        // When the picker has just set Custom, the flag is cleared and nothing
                        // else happens. Otherwise the date field's click handler runs, which
                        // reports the event and shows the picker.
                        3->{
                           // Checking and clearing the flag here means it covers only the one
                           // selection that the picker caused.
                           if (customPickedFromField) customPickedFromField = false
                           else binding?.etCustomDate?.callOnClick()
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        // onResume starts the bank-account check; when it succeeds, the approval check runs next.
        adminFeesViewModel.bankAccountValiditySuccess().observe(this) {
            adminFeesViewModel.accountApproval()
        }
        // A failed approval shows a dialog that cannot be cancelled; its only button closes the
        // dialog and finishes this activity.
        adminFeesViewModel.accountApprovalError().observe(this) {
            val dialog: AlertDialog = AlertDialog.Builder(this).create()
            val inflater: LayoutInflater = this.layoutInflater
            val dialogLayout: View = inflater.inflate(R.layout.dialog_account_validate_error, null)
            val btnOk: MaterialButton = dialogLayout.findViewById(R.id.bt_next)
            dialog.setView(dialogLayout)
            btnOk.setOnClickListener {
                dialog.dismiss()
                finish()
            }
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            dialog.show()
        }
        // A failed bank-account check shows the payment-info sheet. isShowing keeps later
        // failures, such as one from the next onResume, from opening a second sheet while one is
        // up.
        adminFeesViewModel.bankAccountValidityError().observe(this) {
            if (!isShowing) {
                val paymentInfoFragment = PaymentInfoBottomSheet(object : EventListeners {
                    override fun click(pos: Int) {
                        isShowing = false
                    }
                })
                paymentInfoFragment.show(
                    supportFragmentManager,
                    "Payment fragment"
                )
                // Set after show(), so the sheet can be closed only through its own callback and
                // not by back or by tapping outside.
                paymentInfoFragment.isCancelable = false
                isShowing = true
            }

        }
        // The QR reply carries an image string that the dialog loads and can download.
        feeStatViewModel.qrCodeSuccess.observe(this) {
            showQRDownload(it.qrCodeImage)
        }
        // Payments and settlements share one RecyclerView and one error view, so whichever reply
        // arrives last decides what the card shows.
        feeStatViewModel.paymentDetails.observe(this) {
            if (!it.allPayments.isNullOrEmpty()) {
                showTransactionError(false)
                setTransactionRv(it.allPayments)
            } else {
                showTransactionError(true)
            }
        }
        // Same handling as payments, with the settlement adapter instead.
        feeStatViewModel.settlementDetails.observe(this) {
            if (!it.settlements.isNullOrEmpty()) {
                showTransactionError(false)
                setSettlementRv(it.settlements)
            } else {
                showTransactionError(true)
            }
        }
        // When the card is expanded, the error view is switched directly. When it is collapsed,
        // only the flag is updated, for transactionLineGraphVisibility to use later. Chart data is
        // set whenever entries exist, whatever the card's state.
        feeStatViewModel.graphDetails.observe(this) {
            if (!it.isNullOrEmpty()) {
                if (getTransactionGraphCardVisibility()) showTransactionGraphError(false)
                else isTransactionLineErrorVisible = false
                setLineChartData(it)
            } else if (getTransactionGraphCardVisibility()) {
                showTransactionGraphError(true)
            } else isTransactionLineErrorVisible = true
        }
        // Stores the summary, rebuilds the pager and restyles the settle button; the payment-mode
        // and payment-type sections then follow the same expanded-or-remembered pattern as the
        // graph observer.
        feeStatViewModel.collectedPaymentSuccess.observe(this) {
            respCollectedPayment = it
            setupViewpager(it)
            // Keeps only the part before the first '.', so a rounded value whose text is "1234.5"
            // becomes "1234" before rupee formatting.
            var unsettledStr =
                TextUtils.currencyRoundOffDecimal(it.unSettledAmount).toString()

            if (unsettledStr.contains('.')) {
                unsettledStr = unsettledStr.substring(
                    0,
                    unsettledStr.indexOf('.')
                )
            }
            // Prefixes the grouped amount with the currency sign.
            binding?.settleCycleCard?.settleAmount?.text =
                "\u20B9 ${
                    ApiUtils.utils.rupeeFormat(unsettledStr)
                }"
            // Called again here because the status in the new summary may differ from the one
            // styled in onResume.
            setSettlementCycleButtonUI()
            var total =
                TextUtils.currencyRoundOffDecimal(it.total.totalAmount.value).toString()

            if (total.contains('.')) {
                total = total.substring(
                    0,
                    total.indexOf('.')
                )
            }
            var grossSale =
                TextUtils.currencyRoundOffDecimal(
                    it.total.transactionCount.value
                ).toString()

            if (grossSale.contains('.')) {
                grossSale = grossSale.substring(
                    0,
                    grossSale.indexOf('.')
                )
            }
            val grossSalePercent = it.total.totalAmount.differencePercent
            var netSale =
                TextUtils.currencyRoundOffDecimal(
                    it.total.transactionCount.value
                ).toString()

            if (netSale.contains('.')) {
                netSale = netSale.substring(
                    0,
                    netSale.indexOf('.')
                )
            }
            var transaction =
                TextUtils.currencyRoundOffDecimal(
                    it.total.transactionCount.value
                ).toString()

            if (transaction.contains('.')) {
                transaction = transaction.substring(
                    0,
                    transaction.indexOf('.')
                )
            }
            val transactionPercent = it.total.transactionCount.differencePercent

            // Non-empty modes clear the error and hide every row before drawing, so modes missing
            // from this reply do not keep rows from an earlier one. Rows become visible only if
            // the card is expanded. An empty list shows the error when expanded and otherwise only
            // records it.
            if (it.paymentsByMode.isNotEmpty()) {
                showPaymentModeError(false)
                hideAllPaymentModeView()
                setPaymentModeData(it.paymentsByMode, isPaymentModeCardVisible)
            } else if (isPaymentModeCardVisible) {
                showPaymentModeError(true)
            } else isPaymentModeErrorVisible = true
            // Payment types follow the graph pattern: the error view is switched when the card is
            // expanded, the flag otherwise, and the pie data is set whenever the list has entries.
            if (it.paymentsByType.isNotEmpty()) {
                if (getPaymentInsightCardVisibility()) showPaymentInsightGraphError(false)
                else isPaymentInsightGraphErrorVisible = false
                setPaymentInsideChartData(it.paymentsByType)
            } else if (getPaymentInsightCardVisibility()) {
                showPaymentInsightGraphError(true)
            } else isPaymentInsightGraphErrorVisible = true
        }
        // Opens the full transaction list and reports the tap.
        binding?.transactionCard?.tvViewAllPayment?.setOnClickListener {
            navigateToTransactionList()
        }
    }

    /**
     * The tab row inside the transaction card stands for the whole card's expanded state.
     */
    private fun getTransactionGraphCardVisibility(): Boolean {
        return binding?.transactionGraphCard?.paymentTransactionTabs?.root?.visibility == View.VISIBLE
    }

    /**
     * Same check for the payment-insight card, through its own tab row.
     */
    private fun getPaymentInsightCardVisibility(): Boolean {
        return binding?.paymentInsightGraphCard?.paymentInsightTabs?.root?.visibility == View.VISIBLE
    }

    /**
     * The snackbar stays until dismissed; the CLOSE action has an empty body because tapping a
     * Snackbar action dismisses it anyway.
     */
    private fun showSnackBar() {
        binding?.root?.let { rootLayout ->
            Snackbar.make(
                rootLayout,
                "Your request for change settlement cycle is pending",
                Snackbar.LENGTH_INDEFINITE
            )
                .setAction("CLOSE") { }
                .setActionTextColor(resources.getColor(android.R.color.white))
                .show()
        }
    }

    /**
     * The transaction card is never collapsed, so no flag is kept: the list and the error view
     * just swap.
     */
    private fun showTransactionError(isError: Boolean) {
        binding?.transactionCard?.rvTransaction?.setVisibility(if (isError) View.GONE else View.VISIBLE)
        binding?.transactionCard?.error?.root?.setVisibility(if (isError) View.VISIBLE else View.GONE)
    }

    /**
     * Stores the flag and swaps the pie chart with the error view; called only while the card is
     * expanded, or on expand to show the stored state.
     */
    private fun showPaymentInsightGraphError(isError: Boolean) {
        isPaymentInsightGraphErrorVisible = isError
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setVisibility(if (isError) View.GONE else View.VISIBLE)
        binding?.paymentInsightGraphCard?.error?.root?.setVisibility(if (isError) View.VISIBLE else View.GONE)
    }

    /**
     * Only the error view is switched here; the mode rows are shown and hidden by
     * hideAllPaymentModeView and setProgressData.
     */
    private fun showPaymentModeError(isError: Boolean) {
        isPaymentModeErrorVisible = isError
        binding?.paymentModeGraphCard?.error?.root?.setVisibility(if (isError) View.VISIBLE else View.GONE)
    }

    /**
     * Stores the flag and swaps the line chart with the error view, the same way the pie-chart
     * version does.
     */
    private fun showTransactionGraphError(isError: Boolean) {
        isTransactionLineErrorVisible = isError
        binding?.transactionGraphCard?.transactionLineChart?.setVisibility(if (isError) View.GONE else View.VISIBLE)
        binding?.transactionGraphCard?.error?.root?.setVisibility(if (isError) View.VISIBLE else View.GONE)
    }

    /**
     * The bank-account check runs on every resume, so a failure can show the sheet or dialog
     * again. The button is restyled from the stored summary, which is still null on the first
     * resume.
     */
    override fun onResume() {
        super.onResume()
        adminFeesViewModel.bankAccountValidity()
        setSettlementCycleButtonUI()
    }

    /**
     * "approved" and "pending" show the raw status string with a leading icon; "not requested"
     * shows a string resource with a trailing icon. Any other status leaves the button as it was.
     */
    private fun setSettlementCycleButtonUI() {
        when (respCollectedPayment?.settlementCycle?.status) {
            "approved" -> {
                binding?.settleCycleCard?.settleNow?.text =
                    respCollectedPayment?.settlementCycle?.status
                binding?.settleCycleCard?.settleNow?.background =
                    getDrawable(R.drawable.light_green_box_rounded)
                binding?.settleCycleCard?.settleNow?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_tick_white_icon,
                    0,
                    0,
                    0
                )
            }
            "not requested" -> {
                binding?.settleCycleCard?.settleNow?.text =
                    getString(R.string.change_settlement_cycle)
                binding?.settleCycleCard?.settleNow?.background =
                    getDrawable(R.drawable.light_blue_box_rounded)
                binding?.settleCycleCard?.settleNow?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.drawable.thunder_icon, 0
                )
            }
            "pending" -> {
                binding?.settleCycleCard?.settleNow?.text =
                    respCollectedPayment?.settlementCycle?.status
                binding?.settleCycleCard?.settleNow?.background =
                    getDrawable(R.drawable.light_orange_box_rounded)
                binding?.settleCycleCard?.settleNow?.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.ic_alarm, 0, 0, 0
                )
            }
        }
    }

    /**
     * Hides all 21 views, three for each of the seven modes, so that setProgressData can then show
     * only the modes present in a reply.
     */
    private fun hideAllPaymentModeView() {
        binding?.paymentModeGraphCard?.tvUpi?.visibility = View.GONE
        binding?.paymentModeGraphCard?.tvUpiPercent?.visibility = View.GONE
        binding?.paymentModeGraphCard?.upiProgressBar?.visibility = View.GONE
        binding?.paymentModeGraphCard?.qrTv?.visibility = View.GONE
        binding?.paymentModeGraphCard?.tvQrPercent?.visibility = View.GONE
        binding?.paymentModeGraphCard?.qrProgressBar?.visibility = View.GONE
        binding?.paymentModeGraphCard?.tvNetBanking?.visibility = View.GONE
        binding?.paymentModeGraphCard?.tvNetBankingPercent?.visibility = View.GONE
        binding?.paymentModeGraphCard?.netBankingProgressBar?.visibility = View.GONE
        binding?.paymentModeGraphCard?.tvCreditCard?.visibility = View.GONE
        binding?.paymentModeGraphCard?.tvCreditCardPercent?.visibility = View.GONE
        binding?.paymentModeGraphCard?.creditCardProgressBar?.visibility = View.GONE
        binding?.paymentModeGraphCard?.walletTv?.visibility = View.GONE
        binding?.paymentModeGraphCard?.tvWalletPercent?.visibility = View.GONE
        binding?.paymentModeGraphCard?.walletProgressBar?.visibility = View.GONE
        binding?.paymentModeGraphCard?.payLaterTv?.visibility = View.GONE
        binding?.paymentModeGraphCard?.tvPayLaterPercent?.visibility = View.GONE
        binding?.paymentModeGraphCard?.payLaterProgressBar?.visibility = View.GONE
        binding?.paymentModeGraphCard?.emiModeTv?.visibility = View.GONE
        binding?.paymentModeGraphCard?.tvEmiPercent?.visibility = View.GONE
        binding?.paymentModeGraphCard?.emiProgressBar?.visibility = View.GONE
    }

    /**
     * The count field of each entry is used as that mode's percentage.
     */
    private fun setPaymentModeData(
        paymentsByMode: List<RespCollectedPayment.PaymentsByMode>,
        cardVisibility: Boolean
    ) {
        paymentsByMode.forEach {
            setProgressData(it.paymentMode, it.count, cardVisibility)
        }
    }

    /**
     * Mode names must match exactly and in lower case, and unknown names are ignored. For 42.7 the
     * label reads "42.7 %" and the bar gets 42, because toInt drops the fraction. A mode that
     * appears twice keeps the values of its last entry.
     */
    private fun setProgressData(paymentType: String?, percent: Double, cardVisibility: Boolean) {
        val visibility = if (cardVisibility) View.VISIBLE else View.GONE
        when (paymentType) {
            "wallet" -> {
                binding?.paymentModeGraphCard?.walletTv?.visibility = visibility
                binding?.paymentModeGraphCard?.tvWalletPercent?.visibility = visibility
                binding?.paymentModeGraphCard?.walletProgressBar?.visibility = visibility
                binding?.paymentModeGraphCard?.tvWalletPercent?.text = "$percent %"
                binding?.paymentModeGraphCard?.walletProgressBar?.progress = percent.toInt()
            }
            "qr" -> {
                binding?.paymentModeGraphCard?.qrTv?.visibility = visibility
                binding?.paymentModeGraphCard?.tvQrPercent?.visibility = visibility
                binding?.paymentModeGraphCard?.qrProgressBar?.visibility = visibility
                binding?.paymentModeGraphCard?.tvQrPercent?.text = "$percent %"
                binding?.paymentModeGraphCard?.qrProgressBar?.progress = percent.toInt()
            }
            "emi" -> {
                binding?.paymentModeGraphCard?.emiModeTv?.visibility = visibility
                binding?.paymentModeGraphCard?.tvEmiPercent?.visibility = visibility
                binding?.paymentModeGraphCard?.emiProgressBar?.visibility = visibility
                binding?.paymentModeGraphCard?.tvEmiPercent?.text = "$percent %"
                binding?.paymentModeGraphCard?.emiProgressBar?.progress = percent.toInt()
            }
            "upi" -> {
                binding?.paymentModeGraphCard?.tvUpi?.visibility = visibility
                binding?.paymentModeGraphCard?.tvUpiPercent?.visibility = visibility
                binding?.paymentModeGraphCard?.upiProgressBar?.visibility = visibility
                binding?.paymentModeGraphCard?.tvUpiPercent?.text = "$percent %"
                binding?.paymentModeGraphCard?.upiProgressBar?.progress = percent.toInt()
            }
            "card" -> {
                binding?.paymentModeGraphCard?.tvCreditCard?.visibility = visibility
                binding?.paymentModeGraphCard?.tvCreditCardPercent?.visibility = visibility
                binding?.paymentModeGraphCard?.creditCardProgressBar?.visibility = visibility
                binding?.paymentModeGraphCard?.tvCreditCardPercent?.text = "$percent %"
                binding?.paymentModeGraphCard?.creditCardProgressBar?.progress = percent.toInt()
            }
            "paylater" -> {
                binding?.paymentModeGraphCard?.payLaterTv?.visibility = visibility
                binding?.paymentModeGraphCard?.tvPayLaterPercent?.visibility = visibility
                binding?.paymentModeGraphCard?.payLaterProgressBar?.visibility = visibility
                binding?.paymentModeGraphCard?.tvPayLaterPercent?.text = "$percent %"
                binding?.paymentModeGraphCard?.payLaterProgressBar?.progress = percent.toInt()
            }
            "netbanking" -> {
                binding?.paymentModeGraphCard?.tvNetBanking?.visibility = visibility
                binding?.paymentModeGraphCard?.tvNetBankingPercent?.visibility = visibility
                binding?.paymentModeGraphCard?.netBankingProgressBar?.visibility = visibility
                binding?.paymentModeGraphCard?.tvNetBankingPercent?.text = "$percent %"
                binding?.paymentModeGraphCard?.netBankingProgressBar?.progress = percent.toInt()
            }
        }
    }

    /**
     * Every toggle reports an event. Expanding shows the remembered error and adds bottom padding;
     * collapsing hides the error view but keeps the flag, so the next expand shows it again.
     */
    private fun paymentModeGraphCardVisibility(visibility: Int) {
        utils.sendDataToSegment(
            HashMap(),
            "clicked on payment mode graph  (My finance)", this
        )
        if (visibility == View.VISIBLE) {
            showPaymentModeError(isPaymentModeErrorVisible)
            binding?.paymentModeGraphCard?.constraintLayout?.setPadding(0, 0, 0, 16)
            binding?.paymentModeGraphCard?.tvPaymentModeInsights?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.arrow_up_grey,
                0
            )
        } else {
            binding?.paymentModeGraphCard?.error?.root?.setVisibility(View.GONE)
            binding?.paymentModeGraphCard?.constraintLayout?.setPadding(0, 0, 0, 0)
            binding?.paymentModeGraphCard?.tvPaymentModeInsights?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.arrow_down_grey,
                0
            )
        }
    }

    /**
     * Shows or hides the tabs and the chart together. On expand, showTransactionGraphError runs
     * with the stored flag, so a stored error hides the chart again and shows the error view.
     */
    private fun transactionLineGraphVisibility(visibility: Int) {
        utils.sendDataToSegment(
            HashMap(),
            "clicked on transaction graph  (My finance)", this
        )
        binding?.transactionGraphCard?.paymentTransactionTabs?.root?.setVisibility(visibility)
        binding?.transactionGraphCard?.transactionLineChart?.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            showTransactionGraphError(isTransactionLineErrorVisible)
            binding?.transactionGraphCard?.tvYourTransaction?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.arrow_up_grey,
                0
            )
        } else {
            binding?.transactionGraphCard?.error?.root?.setVisibility(View.GONE)
            binding?.transactionGraphCard?.tvYourTransaction?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.arrow_down_grey,
                0
            )
        }
    }

    /**
     * Same pattern as the transaction card, applied to the payment-insight tabs, pie chart and
     * error view.
     */
    private fun paymentInsightPieChartVisibility(visibility: Int) {
        utils.sendDataToSegment(
            HashMap(),
            "clicked on payment insights graph  (My finance)", this
        )
        binding?.paymentInsightGraphCard?.paymentInsightTabs?.root?.setVisibility(visibility)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setVisibility(visibility)
        if (visibility == View.VISIBLE) {
            showPaymentInsightGraphError(isPaymentInsightGraphErrorVisible)
            binding?.paymentInsightGraphCard?.tvPaymentInsights?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.arrow_up_grey,
                0
            )
        } else {
            binding?.paymentInsightGraphCard?.error?.root?.setVisibility(View.GONE)
            binding?.paymentInsightGraphCard?.tvPaymentInsights?.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.arrow_down_grey,
                0
            )
        }
    }

    /**
     * A new RecentAdapter is built from every summary, and the tab indicator is relinked to the
     * pager each time.
     */
    private fun setupViewpager(collectedPayment: RespCollectedPayment) {
        binding?.recentViewpager?.setVisibility(View.VISIBLE)
        binding?.tabLayout?.setVisibility(View.VISIBLE)
        val adapter = RecentAdapter(
            supportFragmentManager,
            collectedPayment
        )
        binding?.recentViewpager?.adapter = adapter
        binding?.tabLayout?.setupWithViewPager(binding?.recentViewpager, true)
        // The first page change comes after 2 s, then every 4 s. Each call to setupViewpager
        // cancels the previous Timer and schedules a new one.
        sliderTimer?.cancel()
        // scheduleAtFixedRate runs SliderTimer on the Timer's own background thread.
        sliderTimer = Timer().also { it.scheduleAtFixedRate(SliderTimer(), 2000, 4000) }
    }

    /**
     * Runs off the main thread, so each page change is posted to the UI thread. Pages go 0→1→2→0:
     * page 2 always wraps back to 0.
     */
    inner class SliderTimer : TimerTask() {
        override fun run() {
            runOnUiThread {
                if (binding?.recentViewpager?.currentItem == 2) {
                    binding?.recentViewpager?.setCurrentItem(0, true)
                } else {
                    val currentItem = binding?.recentViewpager?.currentItem
                    if (currentItem != null) {
                        binding?.recentViewpager?.setCurrentItem(
                            currentItem + 1,
                            true
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds one x label and four amounts per graph point, then draws the chart only if there is
     * at least one label. An empty list leaves the previous chart as it was.
     */
    private fun setLineChartData(graphDetails: com.talnenia.connect.admin.model.myfinances.GraphDetails) {
        var finalDayList = ArrayList<String>()
        var feeAmountList = ArrayList<Float>()
        var crossSellAmountList = ArrayList<Float>()
        var qrAmountList = ArrayList<Float>()
        var storeAmountList = ArrayList<Float>()

        val pastDays = binding?.spTransactionFilter?.selectedItem
        // "Past 30 days" points are labelled from bucket; all other filters, Custom included, use
        // date.
        val isPastThirty = pastDays.toString().equals("Past 30 days")
        val size = graphDetails.size
        if (isPastThirty) {
            for (i in 0 until size) {
                // If the second character is a digit, the string is treated as a date and
                // reformatted; otherwise it is used as it is. "Week 1" has 'e' at index 1, so it
                // stays unchanged.
                if (isNumeric(graphDetails[i].bucket[1].toString())) {
                    finalDayList.add(TimeUtility.getDateMMM_DD(graphDetails[i].bucket))
                } else {
                    finalDayList.add(graphDetails[i].bucket)
                }
                // Each amount is cut to its integer part by toCurrency, so the lines plot whole
                // values.
                feeAmountList.add(toCurrency(graphDetails[i].fees))
                crossSellAmountList.add(toCurrency(graphDetails[i].crossSell))
                qrAmountList.add(toCurrency(graphDetails[i].qr))
                storeAmountList.add(toCurrency(graphDetails[i].store))
            }
        } else {
            for (i in 0 until size) {
                if (isNumeric(graphDetails[i].date[1].toString())) {
                    finalDayList.add(TimeUtility.getDateMMM_DD(graphDetails[i].date))
                } else {
                    finalDayList.add(graphDetails[i].date)
                }
                feeAmountList.add(toCurrency(graphDetails[i].fees))
                crossSellAmountList.add(toCurrency(graphDetails[i].crossSell))
                qrAmountList.add(toCurrency(graphDetails[i].qr))
                storeAmountList.add(toCurrency(graphDetails[i].store))

            }
        }
        if (finalDayList.isNotEmpty())
            setDataLineChart(finalDayList, feeAmountList, crossSellAmountList, qrAmountList, storeAmountList)
    }

    /**
     * Styles the transaction line chart: labels on the bottom axis from finalDayList, one label
     * per point, small text, no right axis and no touch. The four lines are then set by
     * setLinesData.
     */
    private fun setDataLineChart(finalDayList: ArrayList<String>, feeAmountList: ArrayList<Float>, crossSellAmountList: ArrayList<Float>, qrAmountList: ArrayList<Float>, storeAmountList: ArrayList<Float>) {

        val chart = binding?.transactionGraphCard?.transactionLineChart

        chart?.setDrawGridBackground(false)
        chart?.description?.isEnabled=false
        chart?.setDrawBorders(false)
        chart?.axisRight?.isEnabled=false
        chart?.setExtraOffsets(5f, 5f, 5f, 5f)
        chart?.axisLeft?.setDrawGridLines(false)
        // x axis labels come from the day list, indexed by entry position
        val xAxisFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // An index with no label, such as one past the end of the list, gets an empty
                // label instead of an exception.
                return finalDayList.getOrNull(value.toInt()) ?: ""
            }
        }
        chart?.xAxis?.setDrawAxisLine(true)
        chart?.xAxis?.setDrawGridLines(false)
        chart?.xAxis?.valueFormatter = xAxisFormatter
        chart?.xAxis?.position=XAxis.XAxisPosition.BOTTOM
        // A granularity of 1 keeps axis steps on whole indexes, so each label matches a point in
        // finalDayList.
        chart?.xAxis?.granularity = 1f
        chart?.xAxis?.textSize = 7f
        chart?.axisLeft?.textSize=7f
        chart?.setTouchEnabled(false)
        chart?.setDragEnabled(true)
        chart?.setScaleEnabled(false)
        chart?.setPinchZoom(false)

        chart?.legend?.isEnabled =false
        val l = chart?.legend
        l?.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l?.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l?.orientation = Legend.LegendOrientation.VERTICAL
        l?.setDrawInside(false)

        setLinesData(feeAmountList, crossSellAmountList, qrAmountList, storeAmountList)
    }

    /**
     * Makes one line per amount list, with x equal to the list index, so all four lines line up
     * with the labels in finalDayList. Lines are added as fees, cross-sell, store, QR, and that
     * order is their dataset index in the chart.
     */
    private fun setLinesData(feeAmountList: ArrayList<Float>, crossSellAmountList: ArrayList<Float>, qrAmountList: ArrayList<Float>, storeAmountList: ArrayList<Float>) {
        val dataSets: ArrayList<ILineDataSet> = ArrayList()

        val entryList1: ArrayList<Entry> = ArrayList()

        for (i in feeAmountList.indices) {
            entryList1.add(Entry(i.toFloat(), feeAmountList[i]))
        }
        // Values and circles are off on every line, so only the coloured lines are drawn.
        val first = LineDataSet(entryList1, "DataSet")
        first.color = ContextCompat.getColor(this, R.color.colorAccentDarkThem)
        first.setDrawCircles(false)
        first.setDrawValues(false)

        val entryList2: ArrayList<Entry> = ArrayList()

        for (i in crossSellAmountList.indices) {
            entryList2.add(Entry(i.toFloat(), crossSellAmountList[i]))
        }
        val second = LineDataSet(entryList2, "crosssell")
        second.color = ContextCompat.getColor(this, R.color.light_green)
        second.setDrawCircles(false)
        second.setDrawValues(false)

        val entryList4: ArrayList<Entry> = ArrayList()

        for (i in storeAmountList.indices) {
            entryList4.add(Entry(i.toFloat(), storeAmountList[i]))
        }
        val fourth = LineDataSet(entryList4, "store")
        fourth.color = ContextCompat.getColor(this, R.color.light_yellow)
        fourth.setDrawCircles(false)
        fourth.setDrawValues(false)

        val entryList3: ArrayList<Entry> = ArrayList()

        for (i in qrAmountList.indices) {
            entryList3.add(Entry(i.toFloat(), qrAmountList[i]))
        }
        val third = LineDataSet(entryList3, "Qr")
        third.color = ContextCompat.getColor(this, R.color.purple)
        third.setDrawCircles(false)
        third.setDrawValues(false)


        dataSets.add(first)
        dataSets.add(second)
        dataSets.add(fourth)
        dataSets.add(third)

        // Setting new data replaces every earlier line; invalidate redraws at once.
        val data = LineData(dataSets)

        binding?.transactionGraphCard?.transactionLineChart?.data = data
        binding?.transactionGraphCard?.transactionLineChart?.invalidate()


    }

    private fun removeDataSet(i: Int) {
        var chart = binding?.transactionGraphCard?.transactionLineChart
        var data: LineData? = chart?.data

        data?.removeDataSet(i)
        chart?.data = data
        chart?.notifyDataSetChanged()
        chart?.invalidate()
    }
    /**
     * Rounds with currencyRoundOffDecimal, then keeps only the text before '.', so "1234.56" gives
     * 1234f and "-12.7" gives -12f. Text without a '.' is parsed as it is.
     */
    private fun toCurrency(amt:Double): Float {
        var str = TextUtils.currencyRoundOffDecimal(amt).toString()

        if (str.contains('.')) {
            str = str.substring(
                0,
                str.indexOf('.')
            )
        }
        return str.toFloat()
    }

    /**
     * Accepts an optional minus sign, digits, and an optional fractional part: "5" and "-3.2"
     * match, while "a" and "" do not.
     */
    fun isNumeric(toCheck: String): Boolean {
        val regex = "-?[0-9]+(\\.[0-9]+)?".toRegex()
        return toCheck.matches(regex)
    }

    /**
     * Opens a range picker preset from 30 days ago to now. Both ends are shifted by 19,800,000 ms
     * (5 h 30 min), and the calendar ends at that shifted moment. start and end begin at 0, so
     * both presets always apply.
     */
    fun setupDatePicker() {
        var start = 0L
        var end = 0L
        val mcalendarConstraints = CalendarConstraints.Builder()
        val cal = Calendar.getInstance()
        val todayDate = cal.getTimeInMillis() + 1000 * 60 * 60 * 5 + 1000 * 60 * 30


        if (end == 0L) {
            end = todayDate
        }
        if (start == 0L) {
            // Adding to DAY_OF_WEEK moves the calendar by whole days, the same as DAY_OF_MONTH.
            cal.add(Calendar.DAY_OF_WEEK, -30)
            start = cal.getTimeInMillis() + 1000 * 60 * 60 * 5 + 1000 * 60 * 30
        }

        var endData = todayDate
        mcalendarConstraints.setEnd(endData)
        // The validator gets the same end moment, so dates after it cannot be picked.
        mcalendarConstraints.setValidator(MyOnlyPastDatesValidator(endData))
        val builder =
            MaterialDatePicker.Builder.dateRangePicker()
                .setSelection(Pair(start, end))
                .setCalendarConstraints(mcalendarConstraints.build())
        val datePicker = builder.build()
        datePicker.show(supportFragmentManager, datePicker.toString())
        // The confirmed range replaces the text, moves the spinner to Custom, picks a frequency
        // from the range length and reloads; a null end becomes 0.
        datePicker.addOnPositiveButtonClickListener {
            start = it.first ?: 0L
            end = it.second ?: 0L

            // A one-day range shows a single date; anything longer shows "start - end".
            if (start == end) binding?.etCustomDate?.setText(start.getFormattedDate())
            else binding?.etCustomDate?.setText( "${start.getFormattedDate()} - ${end.getFormattedDate()}")
            // A Spinner calls onItemSelected only when its position changes, so the flag is set
            // only when the spinner was not already on Custom.
            if (binding?.spTransactionFilter?.selectedItemPosition != 3) customPickedFromField = true
            binding?.spTransactionFilter?.setSelection(3)
            var sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            val startDate = sdf.parse(start.getFormattedDate().toString())
            val endDate = sdf.parse(end.getFormattedDate().toString())
            // Parsing the formatted dates back drops the time of day, so the result is in whole
            // days, and abs makes the order irrelevant. Under 8 days means daily, 8–30 weekly, and
            // 31 or more monthly; 10 days gives "weekly".
            val daysBetween = (Math.abs(endDate.time - startDate.time) / (24 * 60 * 60 * 1000)).toInt()
            frequency = if (daysBetween < 8) "daily"
            else if (daysBetween < 31) "weekly"
            else "monthly"
            refreshData(start, end)
        }
    }

    /**
     * Sends three requests for the same range: the summary, the graph at the current frequency,
     * and the recent list for the toggle's checked button. The payment list is fetched unless
     * Settlement is checked, even when no button is checked.
     */
    private fun refreshData(start: Long, end: Long) {
        feeStatViewModel.fetchMyFinanceSummary(
            start.getDate_yyyy_MM_dd(), end.getDate_yyyy_MM_dd()
        )
        feeStatViewModel.fetchGraphDetails(
            start.getDate_yyyy_MM_dd(),
            end.getDate_yyyy_MM_dd(), frequency
        )
        if (binding?.transactionCard?.toggleGroup?.checkedButtonId == R.id.bt_settlement) callRecentSettlementApi()
        else callRecentPaymentApi()
    }

    /**
     * days is negative. For -7 the end is now and the start is 7 days back, both shifted by 5 h 30
     * min as in setupDatePicker. The text is set before the reload.
     */
    fun setDefaultDate(days: Int) {
        val cal = Calendar.getInstance()
        val todayDate = cal.getTimeInMillis() + 1000 * 60 * 60 * 5 + 1000 * 60 * 30
        cal.add(Calendar.DAY_OF_WEEK, days)
        val startDate = cal.getTimeInMillis() + 1000 * 60 * 60 * 5 + 1000 * 60 * 30
        binding?.etCustomDate?.setText("${startDate.getFormattedDate()} - ${todayDate.getFormattedDate()}")
        refreshData(startDate, todayDate)
    }

    /**
     * Sends an empty request map, so the recent list does not depend on the chosen range.
     */
    private fun callRecentPaymentApi() {
        var req = HashMap<String, Any?>()

        feeStatViewModel.fetchPayment(req)
    }
    /**
     * Also sends an empty map; the reply reaches the settlementDetails observer.
     */
    private fun callRecentSettlementApi() {

        var req = HashMap<String, Any?>()

        feeStatViewModel.fetchSettlement(req)
    }

    private fun navigateToTransactionList() {
        utils.sendDataToSegment(HashMap(), "View all payments (My finance)", this)
        val intent = Intent(this, MyFinanceTransactionListActivity::class.java)
        startActivity(intent)
    }

    /**
     * Puts a new layout manager and adapter on every reply; a tap opens the detail screen for the
     * payment at that position.
     */
    private fun setTransactionRv(paymentList: List<AllPayment>) {
        binding?.transactionCard?.rvTransaction?.layoutManager =
            LinearLayoutManager(this)
        binding?.transactionCard?.rvTransaction?.adapter =
            TransactionAdapter(this, paymentList as ArrayList<AllPayment>,object: EventListeners {
                override fun click(pos: Int) {
                    navigateToTransactionDetail(paymentList[pos])
                }
            })
    }
    /**
     * Same list view with the settlement adapter; taps go to the Settlement overload of
     * navigateToTransactionDetail.
     */
    private fun setSettlementRv(settlementList: List<Settlement>) {
        binding?.transactionCard?.rvTransaction?.layoutManager =
            LinearLayoutManager(this)
        binding?.transactionCard?.rvTransaction?.adapter =
            SettlementAdapter(this, settlementList as ArrayList<Settlement>,object: EventListeners {
                override fun click(pos: Int) {
                    navigateToTransactionDetail(settlementList[pos])
                }
            })
    }

    /**
     * The detail screen gets isPayment=true and the payment under "paymentDetail".
     */
    private fun navigateToTransactionDetail(allPayment: AllPayment) {
        val intent = Intent(this, TransactionDetailsActivity::class.java)
        intent.putExtra("isPayment", true)
        intent.putExtra("paymentDetail", allPayment)
        startActivity(intent)
    }
    /**
     * The settlement overload sends isPayment=false and uses the "settlementDetail" key instead.
     */
    private fun navigateToTransactionDetail(settlementDetail: Settlement) {
        val intent = Intent(this, TransactionDetailsActivity::class.java)
        intent.putExtra("isPayment", false)
        intent.putExtra("settlementDetail", settlementDetail)
        startActivity(intent)
    }

    /**
     * Styles the payment-insight chart as a half donut. A maximum angle of 180° with a rotation of
     * 180° draws only a semicircle. Percent values are on, so slices are labelled by share. The
     * data is set before the 1400 ms Y animation; the legend is set up and then turned off.
     */
    private fun setPaymentInsideChartData(paymentInsightData: List<RespCollectedPayment.PaymentsByType>) {

        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setBackgroundColor(Color.WHITE)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setUsePercentValues(true)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.getDescription()?.setEnabled(false)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setDrawHoleEnabled(true)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setHoleColor(Color.WHITE)

        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setTransparentCircleColor(Color.WHITE)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setTransparentCircleAlpha(110)

        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setHoleRadius(58f)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setTransparentCircleRadius(61f)

        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setDrawCenterText(true)

        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setRotationEnabled(false)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setHighlightPerTapEnabled(true)

        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.maxAngle = 180f
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setRotationAngle(180f)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setCenterTextOffset(0f, -20f)

        setPaymentInsightData(paymentInsightData)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.animateY(1400, Easing.EaseInOutQuad)

        val l = binding?.paymentInsightGraphCard?.paymentInsightPieChart?.getLegend()
        l?.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l?.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
        l?.orientation = Legend.LegendOrientation.HORIZONTAL
        l?.setDrawInside(false)
        l?.xEntrySpace = 7f
        l?.yEntrySpace = 0f
        l?.yOffset = 0f
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setEntryLabelColor(Color.WHITE)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.getLegend()?.isEnabled = false
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setEntryLabelTextSize(12f)

    }

    /**
     * Adds one slice per payment type, in list order, with its amount. With percent values on,
     * amounts 300 and 100 show as 75 % and 25 %.
     */
    private fun setPaymentInsightData(paymentInsightData: List<RespCollectedPayment.PaymentsByType>) {
        val parties = arrayOf(
            "Fees",
            "Store",
            "/Pay",
            "Offline",
            "Cross -Sell"
        )
        val entries: ArrayList<PieEntry> = ArrayList()
        var colorList: ArrayList<Int> = ArrayList()
        // "Store", "Fees", "QR" and "Cross-Sell" get their own colour, and any other type gets
        // grey, so every slice adds exactly one colour at its own position.
        for (i in paymentInsightData) {
            entries.add(PieEntry((i.amount).toFloat(), i.paymentType))
            when (i.paymentType) {
                "Store" -> {
                    colorList.add(resources.getColor(R.color.light_yellow))
                }
                "Fees" -> {
                    colorList.add(resources.getColor(R.color.light_blue))
                }
                "QR" -> {
                    colorList.add(resources.getColor(R.color.purple))
                }
                "Cross-Sell" -> {
                    colorList.add(resources.getColor(R.color.light_green))
                }
                else -> {
                    colorList.add(Color.GRAY)
                }
            }
        }


        val dataSet = PieDataSet(entries, "Payments Insight")

        dataSet.sliceSpace = 3f
        dataSet.selectionShift = 5f
        // colorList lines up with entries by position, because each slice adds exactly one colour.
        dataSet.colors = colorList

        val data = PieData(dataSet as IPieDataSet?)

        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.data = data

        // These settings run after the caller's styling, so the hole radius of 64 replaces the 58
        // set earlier; the -200 bottom offset is part of the half-donut layout.
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setExtraOffsets(5f, 0f, 10f, -200f)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.holeRadius = 64F
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.setCenterTextSize(10F)
        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.centerText = ""

        binding?.paymentInsightGraphCard?.paymentInsightPieChart?.invalidate()
    }

    private fun setDataPieChart(count: Int, range: Float) {
        val entries: ArrayList<PieEntry> = ArrayList()
        val xVals = arrayOf("UPI", "QR Code","Net Banking" , "Credit Card")
        for (i in 0 until count) {
            entries.add(PieEntry((Math.random() * range + range / 5).toFloat(), xVals[i % xVals.size]))
        }

        val dataSet = PieDataSet(entries, "Election Results")

        dataSet.setDrawIcons(false)

        dataSet.sliceSpace = 3f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 5f


        val colors = ArrayList<Int>()

        for (c in ColorTemplate.VORDIPLOM_COLORS) colors.add(c)
        for (c in ColorTemplate.JOYFUL_COLORS) colors.add(c)
        for (c in ColorTemplate.COLORFUL_COLORS) colors.add(c)
        for (c in ColorTemplate.LIBERTY_COLORS) colors.add(c)
        for (c in ColorTemplate.PASTEL_COLORS) colors.add(c)
        colors.add(ColorTemplate.getHoloBlue())

        dataSet.colors = colors

        val data = PieData(dataSet as IPieDataSet?)
        data.setValueFormatter(PercentFormatter())
        data.setValueTextSize(11f)
        data.setValueTextColor(Color.WHITE)
    }

    private fun setLineChart(graphDetails: com.talnenia.connect.admin.model.myfinances.GraphDetails) {

        val chart = binding?.transactionGraphCard?.transactionLineChart
        chart?.setOnChartValueSelectedListener(this)
        chart?.setDrawGridBackground(false)

        chart?.description?.isEnabled=false
        chart?.setDrawBorders(false)

        chart?.axisRight?.isEnabled=false
        chart?.axisLeft?.setDrawGridLines(true)
        chart?.xAxis?.setDrawAxisLine(true)
        chart?.xAxis?.setDrawGridLines(false)

        chart?.setTouchEnabled(true)
        chart?.setDragEnabled(true)
        chart?.setScaleEnabled(true)
        chart?.xAxis?.position=XAxis.XAxisPosition.BOTTOM
        chart?.setPinchZoom(false)

        chart?.legend?.isEnabled =false
        val markerView = MyMarkerView(this, R.layout.custom_marker_view)
        // set the marker to the chart
        markerView.setChartView(chart)
        chart?.setMarker(markerView)

        val l = chart?.legend
        l?.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        l?.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        l?.orientation = Legend.LegendOrientation.VERTICAL
        l?.setDrawInside(false)

        setData(graphDetails)
    }

    /**
     * Sets the title, and the back arrow calls the base back handling directly.
     */
    private fun setupToolbar() {
        binding?.adminToolbar?.tvToolbarHeading?.text = getString(R.string.my_finances)
        binding?.adminToolbar?.btToolbarBack?.setOnClickListener {
            super.onBackPressed()
        }
    }

    /**
     * Builds the QR dialog: the app name from Prefs, the QR image loaded by Glide with placeholder
     * and error images, and buttons to close, download or order a QR. Tapping outside does not
     * close it, but the back key still can, since setCancelable is left as it is.
     */
    private fun showQRDownload(qrImage: String) {
        val dialog: AlertDialog = AlertDialog.Builder(this).create()
        val dialogBinding = DialogOrderQrBinding.inflate(layoutInflater)
        dialog.setView(dialogBinding.root)
        dialogBinding.tvOrgName.text = Prefs.getString("app_name", "")
        Glide.with(this).load(qrImage).apply(
            RequestOptions().placeholder(R.drawable.no_image)
                .error(R.drawable.pip_placeholder)
        ).into(dialogBinding.qr)

        dialogBinding.imgClose.setOnClickListener {
            dialog.dismiss()
        }
        dialogBinding.tvDownload.setOnClickListener {
            utils.sendDataToSegment(
                HashMap(),
                "Qr downloaded (My finance)", this
            )
            // A download starts only when the image string has content. The file name is the app
            // name followed by "QR". The toast appears once the download is requested, not when it
            // finishes.
            if (qrImage.isNotEmpty()) {
                val imageList = arrayListOf<String>()
                imageList.add(qrImage)
                DownloadUtils.downloadFiles(
                    imageList,
                    Prefs.getString("app_name", "") + "QR",
                    this
                )
                Toast.makeText(this, "Downloading QR Code...", Toast.LENGTH_SHORT).show()
            } else
                Toast.makeText(this, "Error downloading QR Code", Toast.LENGTH_SHORT).show()

        }
        // Ordering reports the event, closes the dialog and opens OrderQrActivity.
        dialogBinding.btNext.setOnClickListener {
            utils.sendDataToSegment(
                HashMap(),
                "Qr ordered (My finance)", this
            )
            dialog.dismiss()
            val intent = Intent(this, OrderQrActivity::class.java)
            startActivity(intent)
        }
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    private fun setData(graphDetails: com.talnenia.connect.admin.model.myfinances.GraphDetails) {
        val dataSets: ArrayList<ILineDataSet> = ArrayList()
        val chart = binding?.transactionGraphCard?.transactionLineChart
        val crossSellValues: ArrayList<Entry> = ArrayList()
        val storeValues: ArrayList<Entry> = ArrayList()
        val feesValues: ArrayList<Entry> = ArrayList()
        val qrValues: ArrayList<Entry> = ArrayList()
        graphDetails.forEach {
            crossSellValues.add(Entry(it.date.takeLast(2).toFloat(), it.crossSell.toFloat()))
            storeValues.add(Entry(it.date.takeLast(2).toFloat(), it.store.toFloat()))
            feesValues.add(Entry(it.date.takeLast(2).toFloat(), it.fees.toFloat()))
            qrValues.add(Entry(it.date.takeLast(2).toFloat(), it.qr.toFloat()))
        }
        for (z in 0 until 4) {
            val values = when (z) {
                0 -> {
                    Pair("Fees", feesValues)
                }
                1 -> {
                    Pair("Store", storeValues)
                }
                2 -> {
                    Pair("Cross-sell", crossSellValues)
                }
                3 -> {
                    Pair("QR", qrValues)
                }
                else -> {
                    Pair("", feesValues)
                }
            }

            val set1: LineDataSet

            set1 = LineDataSet(values.second, values.first)
            set1.setLineWidth(2.5f)
            set1.setCircleRadius(4f)

            when (z) {
                0 -> {
                    set1.color = ContextCompat.getColor(this, R.color.light_blue)

                }
                1 -> {
                    set1.color = ContextCompat.getColor(this, R.color.light_yellow)

                }
                2 -> {
                    set1.color = ContextCompat.getColor(this, R.color.light_pink)

                }
                3 -> {
                    set1.color = ContextCompat.getColor(this, R.color.light_green)

                }
                else -> {
                    set1.color = ContextCompat.getColor(this, R.color.purple)

                }
            }
            set1.setDrawCircles(false)
            set1.setDrawValues(false)
            dataSets.add(set1) // add the data sets

        }


        // create a data object with the data sets
        val data = LineData(dataSets)

        // set data
        chart?.data = data
        chart?.invalidate()

    }

    /**
     * The timer is cancelled before binding is cleared; a tick already posted to the UI thread
     * then finds binding null and does nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        sliderTimer?.cancel()
        binding = null
    }

    /**
     * Required by OnChartValueSelectedListener; selecting a chart value does nothing.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {

    }

    /**
     * Clearing a chart selection also does nothing.
     */
    override fun onNothingSelected() {
    }
}
