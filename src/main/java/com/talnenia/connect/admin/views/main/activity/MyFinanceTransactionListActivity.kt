/*
 * Shows a paged list of either payments or settlements for a date range, with search, a filter
 * screen and a download dialog. Each change of date range, search text, mode or filters resets
 * page and currentCount and calls callRecentPaymentApi or callRecentSettlementApi. Those build a
 * parameter map from the shared state (dates, page, filterBy plus search text, selected filter
 * lists) and hand it to AdminFeeStatViewModel. The view model's observers either build a fresh
 * adapter or append rows, depending on currentCount. The scroll listener then asks for later
 * pages. isPayments decides which fetch runs and which list is shown.
 */
package com.talnenia.connect.admin.views.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Pair
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityMyFinanceTransactionListBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.talnenia.connect.admin.model.myfinances.AllPayment
import com.talnenia.connect.admin.model.myfinances.Settlement
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import com.talnenia.connect.admin.views.main.adapter.SettlementAdapter
import com.talnenia.connect.admin.views.main.adapter.TransactionAdapter
import com.talnenia.connect.admin.views.main.fragment.DownloadPaymentsDialog
import com.talnenia.connect.utils.MyOnlyPastDatesValidator
import com.talnenia.connect.utils.getDate_yyyy_MM_dd
import com.talnenia.connect.utils.getFormattedDate
import org.koin.android.ext.android.inject
import java.util.Calendar

class MyFinanceTransactionListActivity : AppCompatActivity() {
    private var binding: ActivityMyFinanceTransactionListBinding? = null
    /**
     * Created by setTransactionRv or setSettlementRv when a first page arrives; later pages are
     * appended through addItem on the same instance.
     */
    var transactionAdapter: TransactionAdapter? =null
    var settlementAdapter: SettlementAdapter? =null
    /**
     * Request code for TransactionFilterActivity, matched again in onActivityResult.
     */
    private val TransactionCode = 98760
    private val feeStatViewModel by inject<AdminFeeStatViewModel>()


    /**
     * Sent as "page"; reset to 1 by every new query and raised only by the scroll listener.
     */
    private var page = 1
    private var itemsPerPage = 20

    /**
     * Paging counter. 20 means the next non-empty response is a first page. Each non-empty
     * response adds 20, so once page p has arrived it equals 20*(p+1). Example: reset to 20, page
     * 1 arrives giving 40, which equals 20*(1+1), so scrolling may load page 2; after that it is
     * 60, which equals 20*(2+1).
     */
    private var currentCount = 20
    private var totalCount = 0
    /**
     * Both dates are produced by getDate_yyyy_MM_dd and sent unchanged as "startDate" and
     * "endDate".
     */
    var startDate: String = ""
    var endDate = ""
    /**
     * Parameter key under which the search text is sent: "name", "phone" or "settlementId".
     */
    private var filterBy = "name"
    private var isPayments = true
    /**
     * Set by the date picker just before it moves the spinner to Custom, so the spinner listener
     * does not reopen the picker.
     */
    private var skipCustomPicker = false

    /**
     * These lists are handed to TransactionFilterActivity and replaced by its result; non-empty
     * ones are joined into comma strings for the request.
     */
    var selectedPaymentStatus = arrayListOf<String>()
    var selectedSettlementStatus = arrayListOf<String>()
    var selectedPaymentType = arrayListOf<String>()
    var selectedPaymentMode = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyFinanceTransactionListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        setupToolbar()

        // Sets the default range and fires the first fetch; isPayments is still true here, so the
        // payment list loads first.
        calculateThisMonthDate()
        // The order of these labels must match the positions handled in the spinner listener
        // below.
        val items = arrayListOf("This Month", "Last 3 Month", "Last Year", "Custom")
        val spinnerAdapter = ArrayAdapter<String>(this, R.layout.admin_spinner_item, items)
        spinnerAdapter.setDropDownViewResource(R.layout.admin_spinner_dropdown_item)
        binding?.spTransactionFilter?.adapter = spinnerAdapter
        // Takes the first selection before the listener is set: onCreate has already asked for page 1.
        binding?.spTransactionFilter?.setSelection(0, false)

        binding?.download?.setOnClickListener {
            val dialog =DownloadPaymentsDialog(false)
            dialog.show(supportFragmentManager, "DownloadPaymnet")
        }

        // Changing the search key only restyles the chips; nothing is refetched until a search
        // action is sent.
        binding?.nameFilter?.setOnClickListener {
            filterBy = "name"
            binding?.nameFilter?.background =
                getDrawable(R.drawable.rounded_rectangle_blue)

            binding?.mobileFilter?.background =
                getDrawable(R.drawable.filter_item_bg)
        }

        binding?.mobileFilter?.setOnClickListener {
            filterBy = "phone"
            binding?.mobileFilter?.background = getDrawable(R.drawable.rounded_rectangle_blue)
            binding?.nameFilter?.background = getDrawable(R.drawable.filter_item_bg)
        }

        // Only the search IME action restarts paging and refetches; returning false for other
        // actions leaves them to the default handling.
        binding?.etSearchStudent?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val inputMethodManager =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
                page = 1
                currentCount = 20
                if (isPayments) {
                    callRecentPaymentApi()
                } else {
                    callRecentSettlementApi()
                }
                return@setOnEditorActionListener true
            }

            false // Return false for other actions
        }

        binding?.etCustomDate?.setOnClickListener {
            setupDatePicker()
        }

        // Positions 0 to 2 each set startDate and endDate and refetch page 1 themselves; position
        // 3 leaves the dates to the picker.
        binding?.spTransactionFilter?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (position) {
                    0 -> calculateThisMonthDate()
                    1 -> setDefaultDate(-90)
                    2 -> setDefaultDate(-365)
                    3 -> {
                        // Custom opens the date picker, except when the picker itself has just
                        // moved the spinner to Custom on confirm.
                        if (skipCustomPicker) {
                            skipCustomPicker = false
                        } else {
                            binding?.etCustomDate?.callOnClick()
                        }
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Loads further pages while the user scrolls the outer scroll view.
        binding?.sv?.viewTreeObserver?.addOnScrollChangedListener {
            val view = (binding?.sv?.getChildAt(0))
            // The threshold is the content's bottom minus the viewport height, the largest
            // possible scrollY. Example: content 3000 px tall in a 1000 px view gives 2000; at
            // scrollY 700 the ratio is 35%, above 30, so the next page is requested.
            val positionThreshold = if ((binding != null) and (binding?.sv != null) and (view != null)) {
                (view?.bottom ?: 0) - (binding?.sv?.height ?: 0)
            } else {
                null
            }

            val position = binding?.sv?.scrollY
            // The next page is asked for once scrollY passes 30% of the scroll range, and only
            // once the last one came back with rows (each adds 20 to currentCount).
            if (position!! > 0 && (position * 100 / positionThreshold!!) > 30 && currentCount == 20 * (page + 1)) {
                page++
                itemsPerPage += 20
                if (isPayments) {
                    callRecentPaymentApi()
                } else {
                    callRecentSettlementApi()
                }
            }
        }

        // Unchecked events are ignored because the newly checked button sends its own event, which
        // does the switch.
        binding?.toggleGroup?.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (!isChecked) return@addOnButtonCheckedListener

            when (group?.checkedButtonId) {
                // Payment mode restores name search and shows the phone chip again, then reloads
                // from page 1.
                R.id.bt_payment -> {
                    binding?.etSearchStudent?.setText(null)
                    filterBy = "name"
                    binding?.nameFilter?.text = "Name"
                    binding?.mobileFilter?.visibility = View.VISIBLE
                    isPayments = true
                    currentCount = 20
                    page = 1
                    callRecentPaymentApi()

                }

                // Settlements are searched only by settlement ID, so the phone chip is hidden and
                // the name chip is relabelled and highlighted.
                R.id.bt_settlement -> {
                    binding?.etSearchStudent?.setText(null)
                    filterBy = "settlementId"
                    binding?.nameFilter?.text = "Settlement ID"
                    binding?.nameFilter?.background =
                        getDrawable(R.drawable.rounded_rectangle_blue)
                    binding?.mobileFilter?.visibility = View.GONE
                    isPayments = false
                    currentCount = 20
                    page = 1
                    callRecentSettlementApi()
                }
            }
        }


        // For a non-empty response, currentCount 20 means first page, which replaces the adapter;
        // otherwise rows are appended. An empty later page changes neither the list nor
        // currentCount, so the scroll condition stays false and paging stops. An empty first page
        // shows the error view.
        feeStatViewModel.paymentDetails.observe(this) { paymentDetail ->
            val totalPage = paymentDetail.meta?.totalPages
            if (!paymentDetail.allPayments.isNullOrEmpty()) {
                showError(false)
                if (currentCount == 20) {
                    currentCount += 20
                    setTransactionRv(paymentDetail.allPayments)
                } else {
                    currentCount += 20
                    transactionAdapter?.addItem(paymentDetail.allPayments)
                }
            } else {
                if (page == 1) showError(true)
            }
        }


        // Same first-page, append and empty handling as the payment observer, applied to the
        // settlement adapter.
        feeStatViewModel.settlementDetails.observe(this) { settlementDetails ->

            if (!settlementDetails.settlements.isNullOrEmpty()) {
                showError(false)

                if (currentCount == 20) {
                    currentCount += 20
                    setSettlementRv(settlementDetails.settlements)
                } else {
                    currentCount += 20
                    settlementAdapter?.addItem(settlementDetails.settlements)
                }
            } else {
                if (page == 1) showError(true)
            }
        }

        // Opens the filter screen with the current selections; in settlement mode only the status
        // list is sent.
        binding?.filter?.setOnClickListener {

            val intent = Intent(this, TransactionFilterActivity::class.java)

            intent.putExtra("$isPayments", isPayments)
            if (isPayments) {
                intent.putStringArrayListExtra("type", selectedPaymentType)
                intent.putStringArrayListExtra("mode", selectedPaymentMode)
                intent.putStringArrayListExtra("status", selectedPaymentStatus)
            } else {
                intent.putStringArrayListExtra("status", selectedSettlementStatus)
            }

            startActivityForResult(intent, TransactionCode)

        }
    }

    /**
     * Swaps the list and the error view, so exactly one of them is visible.
     */
    private fun showError(visibility: Boolean) {
        if (visibility) {
            binding?.rvTransaction?.visibility = View.GONE
            binding?.error?.root?.visibility = View.VISIBLE
        } else {
            binding?.rvTransaction?.visibility = View.VISIBLE
            binding?.error?.root?.visibility = View.GONE
        }
    }

    /**
     * Both bounds start at 0, so both checks below always run and the picker opens preselected on
     * the last 30 days up to today.
     */
    private fun setupDatePicker() {
// Set the initial selected date range
        var start: Long = 0
        var end: Long = 0

// Get the current date in milliseconds, shifted by 5h30m
        val currentDate = Calendar.getInstance()
        val todayInMillis = currentDate.timeInMillis + 19800000

// Set the end date to the current date if it's 0
        if (end == 0L) {
            end = todayInMillis
        }

        // Set the start date to 30 days before today if it's 0
        if (start == 0L) {
            // Adding to DAY_OF_WEEK moves the calendar by whole days, here 30 days back.
            currentDate.add(Calendar.DAY_OF_WEEK, -30)
            start = currentDate.timeInMillis + 19800000
        }

        // Create calendar constraints
        val constraintsBuilder = CalendarConstraints.Builder()
            .setEnd(todayInMillis) // Limit the end date to today
            .setValidator(MyOnlyPastDatesValidator(todayInMillis)) // Add a custom validator

        // Build the DateRangePicker
        val dateRangePickerBuilder = MaterialDatePicker.Builder.dateRangePicker()
            .setSelection(Pair(start, end))
            .setCalendarConstraints(constraintsBuilder.build())

        // Keep a reference to the DateRangePicker variable
        val dateRangePicker = dateRangePickerBuilder.build()


        // Show the DateRangePicker
        dateRangePicker.show(supportFragmentManager, dateRangePicker.toString())

        // On confirm the field shows one date when the start and end days match, otherwise "start
        // - end". The spinner is then set to Custom and page 1 of the new range is fetched.
        dateRangePicker.addOnPositiveButtonClickListener { selection ->

            // Handle the selected date range
            start = selection.first ?: 0
            end = selection.second ?: 0
            val text: String
            if (start == end) {
                val single_date = getFormattedDate(start)
                text = single_date
                binding?.etCustomDate?.setText(text)
            } else {
                text = getFormattedDate(start) + " - " + getFormattedDate(end)
                binding?.etCustomDate?.setText(text)
            }
            // The flag is set only when the position really changes, because setting a spinner to
            // its current position does not call onItemSelected, and a flag left set would swallow
            // the next real pick of Custom.
            if (binding?.spTransactionFilter?.selectedItemPosition != 3) {
                skipCustomPicker = true
                binding?.spTransactionFilter?.setSelection(3)
            }
            startDate = getDate_yyyy_MM_dd(start)
            endDate = getDate_yyyy_MM_dd(end)
            page = 1
            currentCount = 20
            if (isPayments) {
                callRecentPaymentApi()
            } else {
                callRecentSettlementApi()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // page and currentCount are reset and the list refetched only when the filter screen
        // returned an Intent.
        if (requestCode == TransactionCode) {

            // clearAll empties all four filter lists. Otherwise the lists of the current mode are
            // replaced from the extras, which must then be present because of the non-null
            // assertions.
            if (data != null) {
                page = 1
                currentCount = 20
                val clearAll = data.getBooleanExtra("clearAll", false)

                if (clearAll) {
                    selectedPaymentType.clear()
                    selectedPaymentMode.clear()
                    selectedPaymentStatus.clear()
                    selectedSettlementStatus.clear()

                } else {

                    if (isPayments) {
                        selectedPaymentType = data.getStringArrayListExtra("type")!!
                        selectedPaymentMode = data.getStringArrayListExtra("mode")!!
                        selectedPaymentStatus = data.getStringArrayListExtra("status")!!

                    } else {
                        selectedSettlementStatus = data.getStringArrayListExtra("status")!!
                    }


                }
                if (isPayments) {
                    callRecentPaymentApi()
                } else {
                    callRecentSettlementApi()

                }
            }

        }
    }

    /**
     * The back arrow calls the superclass back handling directly.
     */
    private fun setupToolbar() {
        binding?.adminToolbar?.tvToolbarHeading?.text = getString(R.string.all_payment)
        binding?.adminToolbar?.btToolbarBack?.setOnClickListener {
            super.onBackPressed()
        }
    }

    /**
     * Sets the range from the first of the month to now and refetches page 1. The start comes from
     * calculateStartDateOFMonth without the offset that is added to the end.
     */
    private fun calculateThisMonthDate() {
        val currentDate = Calendar.getInstance()
        val todayInMillis = currentDate.timeInMillis + 19800000


        // Range from the first day of this month to today
        val start: Long = calculateStartDateOFMonth()
        val end: Long = todayInMillis
        val text: String
        val single_date = getFormattedDate(start) + " - " + getFormattedDate(end)
        startDate = getDate_yyyy_MM_dd(start)
        endDate = getDate_yyyy_MM_dd(end)
        text = single_date
        binding?.etCustomDate?.setText(text)
        page = 1
        currentCount = 20

        if (isPayments) {
            callRecentPaymentApi()
        } else {
            callRecentSettlementApi()
        }

    }

    /**
     * days is a negative day count. For example, -90 gives a start 90 days before now plus the
     * same offset as the end; start2 is the same value as start1.
     */
    fun setDefaultDate(days: Int) {
        val currentDate = Calendar.getInstance()
        val todayInMillis = currentDate.timeInMillis + 19800000


        // Range from the given number of days back up to today
        val end: Long = todayInMillis
        val text: String
        currentDate.add(Calendar.DAY_OF_WEEK, days)
        val start1: Long = currentDate.timeInMillis + 19800000
        val start2: Long = start1
        val single_date = getFormattedDate(start1) + " - " + getFormattedDate(end)
        text = single_date
        binding?.etCustomDate?.setText(text)

        startDate = getDate_yyyy_MM_dd(start2)
        endDate = getDate_yyyy_MM_dd(end)
        page = 1
        currentCount = 20
        if (isPayments) {
            callRecentPaymentApi()
        } else {
            callRecentSettlementApi()
        }

    }

    /**
     * Moves only the day field to 1 and keeps the current time of day. For example, on the 17th at
     * 14:05 it returns the 1st at 14:05.
     */
    fun calculateStartDateOFMonth(): Long {
        val currentDate = Calendar.getInstance()
        currentDate.set(Calendar.DAY_OF_MONTH, 1)
        return currentDate.timeInMillis
    }

    /**
     * Dates and page are always sent; each filter list is sent only when non-empty. Payment status
     * goes under "settledStatus", and search text goes under the current filterBy key.
     */
    private fun callRecentPaymentApi() {
        val params = HashMap<String, Any>()
        params["startDate"] = startDate
        params["endDate"] = endDate
        params["page"] =page

        if(!selectedPaymentType.isEmpty()) params["paymentType"] = covertToStringParam(selectedPaymentType)
        if(!selectedPaymentMode.isEmpty()) params["paymentMode"] = covertToStringParam(selectedPaymentMode)
        if(!selectedPaymentStatus.isEmpty()) params["settledStatus"] = covertToStringParam(selectedPaymentStatus)

        val query = binding?.etSearchStudent?.text.toString()
        if (query.isNotEmpty()) {
            params[filterBy] = query
        }

        feeStatViewModel.fetchPayment(params)
    }


    /**
     * Settlement status selections are sent under "type"; there are no other filter lists in this
     * mode.
     */
    private fun callRecentSettlementApi() {
        val params = HashMap<String, Any>()
        params["startDate"] = startDate
        params["endDate"] = endDate
        params["page"] =  page


        if(!selectedSettlementStatus.isEmpty()) params["type"] = covertToStringParam(selectedSettlementStatus)

        val query = binding?.etSearchStudent?.text.toString()
        if (query.isNotEmpty()) {
            params[filterBy] = query
        }

        feeStatViewModel.fetchSettlement(params)
    }

    /**
     * A new layout manager and adapter replace the old ones. The list is cast to ArrayList for the
     * adapter, and clicks look up rows by position in the list passed in here.
     */
    private fun setTransactionRv(paymentList: List<AllPayment>) {
        binding?.rvTransaction?.layoutManager = LinearLayoutManager(this)
        transactionAdapter = TransactionAdapter(this, paymentList as ArrayList<AllPayment>,object:EventListeners{
            override fun click(pos: Int) {
                navigateToTransactionDetail(paymentList[pos])
            }
        })
        binding?.rvTransaction?.adapter = transactionAdapter
    }

    /**
     * Same replacement as setTransactionRv for settlements; clicks open the detail screen for the
     * settlement at that position.
     */
    private fun setSettlementRv(settlementList: List<Settlement>) {
        binding?.rvTransaction?.layoutManager = LinearLayoutManager(this)
        settlementAdapter = SettlementAdapter(this, settlementList as ArrayList,object:EventListeners{
            override fun click(pos: Int) {
                navigateToTransactionDetail(settlementList[pos])
            }
        })
        binding?.rvTransaction?.adapter = settlementAdapter
    }

    /**
     * TransactionDetailsActivity reads "isPayment" to know which extra, "paymentDetail" or
     * "settlementDetail", holds the row.
     */
    private fun navigateToTransactionDetail(allPayment: AllPayment) {
        val intent = Intent(this, TransactionDetailsActivity::class.java)
        intent.putExtra("isPayment", true)
        intent.putExtra("paymentDetail", allPayment)
        startActivity(intent)
    }

    private fun navigateToTransactionDetail(settlementDetail: Settlement) {
        val intent = Intent(this, TransactionDetailsActivity::class.java)
        intent.putExtra("isPayment", false)
        intent.putExtra("settlementDetail", settlementDetail)
        startActivity(intent)
    }

    /**
     * Joins the items with commas and no spaces. Example: [a, b c] prints as "[a, b c]"; dropping
     * the last character, removing "[" and stripping all whitespace gives "a,bc", so spaces inside
     * items are removed too.
     */
    private fun <E> covertToStringParam(list: ArrayList<E>): String {
        return list.toString().dropLast(1).replace("[", "").replace("\\s".toRegex(), "")
    }
}
