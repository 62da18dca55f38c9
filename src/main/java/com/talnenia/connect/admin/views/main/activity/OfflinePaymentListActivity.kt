/*
 * Shows a paged list of offline payments and their total amount for a chosen date range, with
 * search and with category and mode filters. A spinner picks this month, the last 90 or 365 days,
 * or a custom range from a date picker. Each confirmed range writes startDate and endDate as
 * strings, resets paging and asks AdminFeeStatViewModel for a list page and the total. Two
 * LiveData observers handle the results: one fills the total card, and the other either rebuilds
 * or appends the list depending on currentCount. Scrolling past 30% of the content requests the
 * next page, and results from the filter and detail screens come back through onActivityResult.
 */
package com.talnenia.connect.admin.views.main.activity

import android.content.Context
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
import com.alvalix.talnenia.databinding.ActivityOfflinePaymentListBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.talnenia.connect.admin.model.myfinances.OfflinePayment
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import com.talnenia.connect.admin.views.main.adapter.OfflinePaymentAdapter
import com.talnenia.connect.admin.views.main.fragment.DownloadPaymentsDialog
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.MyOnlyPastDatesValidator
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.getDate_yyyy_MM_dd
import com.talnenia.connect.utils.getFormattedDate
import java.util.Calendar
import org.koin.android.ext.android.inject

class OfflinePaymentListActivity : AppCompatActivity() {
    /**
     * Inflated at the start of onCreate. Every access goes through ?., so a null binding skips UI
     * updates without error.
     */
    private var binding: ActivityOfflinePaymentListBinding? = null
    private var totalCount = 0
    var transactionAdapter: OfflinePaymentAdapter? = null

    // Request Code
    private val TransactionCode = 98760
    /**
     * RefreshCode tags the detail screen opened for a tapped payment, and TransactionCode above
     * tags the filter screen. onActivityResult tells their results apart by these values.
     */
    private val RefreshCode = 19234

    private val feeStatViewModel: AdminFeeStatViewModel by inject()

    /**
     * Page number sent with each list request. It goes back to 1 whenever the range, search or
     * filters change.
     */
    private var page = 1
    private var itemsPerPage = 20
    /**
     * Paging gate: 20 means the next response replaces the list, and each non-empty response adds
     * 20. Once page n comes back with rows, currentCount equals 20*(n+1), which the scroll
     * listener needs before asking for page n+1. An empty response leaves it behind, so paging
     * stops until a reset.
     */
    private var currentCount = 20


    // filter params
    var startDate: String = ""
    /**
     * Range sent with both the list and the total requests, as strings from getDate_yyyy_MM_dd.
     * Both start empty and are filled by calculateThisMonthDate in onCreate before the first
     * request.
     */
    var endDate: String = ""

    /**
     * Key under which the search text goes into the request map, switched between "name" and
     * "phone" by the two chips. Changing it sends nothing until the next request.
     */
    private var filterBy = "name"

    /**
     * Set only by the picker's confirm handler just before it moves the spinner to Custom. The
     * listener that move triggers clears the flag instead of reopening the picker.
     */
    private var selectingCustomRange = false

    /**
     * Both lists round-trip through the filter screen and are sent as comma-joined params only
     * when non-empty.
     */
    var selectedPaymentCategory = arrayListOf<String>()
    var selectedPaymentMode = arrayListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOfflinePaymentListBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setupToolbar()
        // Fills startDate and endDate for this month and already requests page 1 of the list; the
        // total is requested further down.
        calculateThisMonthDate()

        val items = arrayListOf(
            "This Month", "Last 3 Month", "Last Year", "Custom"
        )
        val adapter = ArrayAdapter(this, R.layout.admin_spinner_item, items)
        adapter.setDropDownViewResource(R.layout.admin_spinner_dropdown_item)
        binding?.spTransactionFilter?.adapter = adapter
        // Takes the first selection before the listener is set: onCreate has already asked for page 1.
        binding?.spTransactionFilter?.setSelection(0, false)

        binding?.download?.setOnClickListener {
            DownloadPaymentsDialog(true).show(supportFragmentManager, "DownloadPaymnet")
        }

        // The chip backgrounds mirror filterBy, so only the active chip is blue.
        binding?.nameFilter?.setOnClickListener {
            filterBy = "name"
            binding?.nameFilter?.background = getDrawable(R.drawable.rounded_rectangle_blue)
            binding?.mobileFilter?.background = getDrawable(R.drawable.filter_item_bg)
        }

        binding?.mobileFilter?.setOnClickListener {
            filterBy = "phone"
            binding?.mobileFilter?.background = getDrawable(R.drawable.rounded_rectangle_blue)
            binding?.nameFilter?.background = getDrawable(R.drawable.filter_item_bg)
        }

        // On the keyboard's search action, toggles the soft keyboard, restarts at page 1 and
        // requests the list with the current text. The total is not refreshed because it takes
        // only dates. Other actions return false, leaving them to default handling.
        binding?.etSearchStudent?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                (this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).also {
                    it.toggleSoftInput(
                        InputMethodManager.SHOW_IMPLICIT, 0
                    )
                }
                page = 1
                currentCount = 20

                callOfflinePaymentApi()
                true
            } else {
                false
            }
        }

        binding?.etCustomDate?.setOnClickListener {
            setupDatePicker()
        }
        binding?.spTransactionFilter?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?, position: Int, id: Long
                ) {
                    // Positions follow the order of items. The first takes this month, the next two
                    // go back 90 and 365 days from now, and the last opens the custom range picker.
                    when (position) {
                        // calculateThisMonthDate itself requests the list, so only the total is
                        // asked for here.
                        0 -> {
                            page = 1
                            currentCount = 20
                            calculateThisMonthDate()
                            feeStatViewModel.fetchOfflineTotal(startDate, endDate)
                        }
                        1 -> {
                            setDefaultDate(-90)
                        }
                        2 -> {
                            setDefaultDate(-365)
                        }
                        // Reached in two ways. When the user picks Custom, it opens the picker and
                        // sends no request yet. When the picker's own setSelection(3) fires, only
                        // the flag is cleared.
                        3 -> {
                            if (selectingCustomRange) selectingCustomRange = false
                            else binding?.etCustomDate?.callOnClick()
                        }
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }


        // load the next page once the list is scrolled far enough
        binding?.sv?.viewTreeObserver?.addOnScrollChangedListener {
            // A pass over the threshold advances page and requests it once the last page came back
            // with rows (each adds 20 to currentCount). The response is appended because
            // currentCount is no longer 20.
            val view = binding?.sv
            val view2 = view!!.getChildAt(0)
            val totalViewHeight = view2.bottom - view.height
            var scrollPercentage: Int? = null
            scrollPercentage = view.scrollY
            if (scrollPercentage > 0) {

                // Example: a content bottom of 2000 and a view height of 800 give 1200 scrollable
                // pixels. A scrollY of 400 then gives 400*100/1200 = 33, which is past the 30
                // threshold.
                scrollPercentage = scrollPercentage * 100 / totalViewHeight

                if (scrollPercentage > 30 && currentCount == 20 * (page + 1)) {
                    page += 1
                    itemsPerPage += 20
                    callOfflinePaymentApi()
                }
            }
        }

        // Total for the initial this-month range. Later totals come from the spinner, the picker
        // and refreshData.
        feeStatViewModel.fetchOfflineTotal(startDate, endDate)
        val totalPayment = feeStatViewModel.paymentOfflineTotal

        totalPayment.observe(this) {
            binding?.totalOfflinePayment?.revenueIcon?.background =
                getDrawable(R.drawable.offline_icon)

            // The rounded amount is cut at the decimal point before rupee formatting, so "1234.5"
            // becomes "1234".
            var totalAmount = TextUtils.currencyRoundOffDecimal(it.totalAmount).toString()
            if (totalAmount.contains('.')) totalAmount =
                totalAmount.substring(0, totalAmount.indexOf('.'))

            binding?.totalOfflinePayment?.totalRevenue?.text =
                "₹ " + ApiUtils.utils.rupeeFormat(totalAmount)
            binding?.totalOfflinePayment?.tvCollect?.text =
                this.getString(R.string.total_offline_payments_collected)
            binding?.totalOfflinePayment?.revenuePercentage?.visibility = View.GONE

        }

        feeStatViewModel.paymentOfflineDetails.observe(this) {
            val totalPages = it.meta?.totalPages
            if (it?.offlinePayments.isNullOrEmpty().not()) {
                binding?.error?.root?.visibility = View.GONE
                binding?.rvTransaction?.visibility = View.VISIBLE
                // A currentCount of 20 means a reset just happened, so the list is rebuilt with a
                // new adapter; otherwise this page is appended.
                if (currentCount == 20) {
                    currentCount += 20

                    setTransactionRv(it.offlinePayments!!)
                } else {
                    currentCount += 20
                    transactionAdapter?.addItem(it?.offlinePayments!!)
                }
            } else {
                // An empty later page keeps the rows already shown; only an empty first page shows
                // the error view.
                if (page == 1) {
                    binding?.error?.root?.visibility = View.VISIBLE
                    binding?.rvTransaction?.visibility = View.GONE
                }
            }
        }


        // The current selections are passed in so the filter screen can show them; its result
        // comes back under TransactionCode.
        binding?.filter?.setOnClickListener {
            val intent = Intent(this, OfflineTransactionFilterActivity::class.java)
            intent.putStringArrayListExtra("category", selectedPaymentCategory)
            intent.putStringArrayListExtra("mode", selectedPaymentMode)
            startActivityForResult(intent, TransactionCode)
        }
    }

    /**
     * Restarts paging and requests both the list and the total for the current range, search and
     * filters.
     */
    private fun refreshData() {
        page = 1
        currentCount = 20

        callOfflinePaymentApi()
        feeStatViewModel.fetchOfflineTotal(startDate, endDate)
    }


    /**
     * Reads the fields at call time, so callers set dates, page and filters before calling.
     * Category, mode and search are added only when non-empty, and the search text goes under
     * filterBy.
     */
    private fun callOfflinePaymentApi() {
        val map = hashMapOf<String, Any>()
        map["startDate"] = startDate
        map["endDate"] = endDate
        map["page"] = page
        if (selectedPaymentCategory.isNotEmpty()) {
            map["category"] = covertToStringParam(selectedPaymentCategory)
        }
        if (selectedPaymentMode.isNotEmpty()) {
            map["paymentMode"] = covertToStringParam(selectedPaymentMode)
        }
        val searchText = binding?.etSearchStudent?.text.toString()
        if (searchText.isNotEmpty()) {
            map[filterBy] = searchText
        }

        feeStatViewModel.fetchOfflinePayment(map)
    }


    /**
     * The local startDate and endDate shadow the String fields and are always 0 here. As a result,
     * the picker always opens on the last 30 days up to now, with both ends shifted by the margin.
     * The calendar ends at currentMillis, and MyOnlyPastDatesValidator is given the same bound.
     */
    private fun setupDatePicker() {
        val constraintsBuilder = CalendarConstraints.Builder()
        var endDate = 0L
        var startDate = 0L
        val calendar = Calendar.getInstance()

        // 5h30m in milliseconds
        val millisMargin = 19800000L

        val currentMillis = calendar.timeInMillis + millisMargin


        if (endDate == 0L) {

            endDate = currentMillis

        }
        if (startDate == 0L) {
            // Adding -30 to DAY_OF_WEEK moves the date back 30 days, across week and month
            // boundaries.
            calendar.add(Calendar.DAY_OF_WEEK, -30)
            startDate = calendar.timeInMillis + millisMargin
        }

        constraintsBuilder.setEnd(currentMillis)
        constraintsBuilder.setValidator(MyOnlyPastDatesValidator(currentMillis))

        val builder: MaterialDatePicker.Builder<Pair<Long, Long>> =
            MaterialDatePicker.Builder.dateRangePicker().setSelection(
                (Pair(
                    startDate, endDate
                ))
            ).setCalendarConstraints(constraintsBuilder.build())
        val dateRangePicker = builder.build()
        dateRangePicker.show(supportFragmentManager, dateRangePicker.toString())
        // Here startDate and endDate are the local Longs taken from the picker selection, while
        // this.startDate and this.endDate below are the request fields.
        dateRangePicker.addOnPositiveButtonClickListener {
                startDate = it.first ?: 0L
                endDate = it.second ?: 0L


                // A one-day range shows a single date rather than the same date twice.
                if (startDate == endDate) {
                    binding?.etCustomDate?.setText(getFormattedDate(startDate))
                } else {
                    binding?.etCustomDate?.setText(getFormattedDate(startDate) + " - " + getFormattedDate(endDate))
                }
                // If the spinner already sits on Custom, setSelection(3) fires no selection
                // callback. The flag is therefore set only when the position really changes;
                // otherwise it would stay set and swallow the next Custom pick.
                if (binding?.spTransactionFilter?.selectedItemPosition != 3) selectingCustomRange = true
                binding?.spTransactionFilter?.setSelection(3)




                this.startDate = getDate_yyyy_MM_dd(startDate)
                this.endDate = getDate_yyyy_MM_dd(endDate)
                page = 1
                currentCount = 20
                feeStatViewModel.fetchOfflineTotal(this.startDate, this.endDate)
                callOfflinePaymentApi()
            }




    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TransactionCode) {
            // A result without data leaves paging as it is and makes no request. Clear-all empties both
            // selections; otherwise the filter screen's lists replace them. Only the list is
            // reloaded, since the total takes dates alone.
            data?.let {
                page = 1
                currentCount = 20
                if (it.getBooleanExtra("clearAll", false)) {
                    selectedPaymentCategory.clear()
                    selectedPaymentMode.clear()


                } else {
                    // Without clearAll, the filter screen must return both lists, because !!
                    // throws if either is missing.
                    selectedPaymentCategory = data.getStringArrayListExtra("category")!!
                    selectedPaymentMode = data.getStringArrayListExtra("mode")!!

                }
                callOfflinePaymentApi()
            }


        }
        // The detail screen reports a deletion through TransactionDeleted; only then are the list
        // and total reloaded from page 1.
        if (requestCode == RefreshCode) {
            data?.let {
                if (it.getBooleanExtra("TransactionDeleted", false)) {
                    refreshData()
                }
            }
        }

    }

    /**
     * The back button calls super.onBackPressed directly.
     */
    private fun setupToolbar() {
        binding?.adminToolbar?.tvToolbarHeading?.text =
            this.getString(R.string.offline_payment)
        binding?.adminToolbar?.btToolbarBack?.setOnClickListener {
            super.onBackPressed()
        }
    }


    /**
     * The range runs from the first day of this month, at the current time of day and without the
     * margin, to now plus the margin. It requests the list but not the total, which callers fetch
     * themselves.
     */
    private fun calculateThisMonthDate() {

        val calendar = Calendar.getInstance()
        // 5h30m in milliseconds
        val millisMargin = 19800000L

        val currentMillis = calendar.timeInMillis + millisMargin
        val startCalenderFirstDateOfMonth = calculateStartDateOFMonth()
        val firstDateMonth =
            getFormattedDate(startCalenderFirstDateOfMonth) + " - " + getFormattedDate(currentMillis)
        startDate = getDate_yyyy_MM_dd(startCalenderFirstDateOfMonth)
        endDate = getDate_yyyy_MM_dd(currentMillis)
        binding?.etCustomDate?.setText(firstDateMonth)
        callOfflinePaymentApi()

    }

    /**
     * days is a negative offset: -90 moves the calendar back 90 days, so the range runs from 90
     * days ago to now, with both ends shifted by the margin. Unlike calculateThisMonthDate, it
     * also requests the total.
     */
    fun setDefaultDate(days: Int) {
        val calendar = Calendar.getInstance()
        // 5h30m in milliseconds
        val millisMargin = 19800000L


        val currentMillis = calendar.timeInMillis + millisMargin

        calendar.add(Calendar.DAY_OF_WEEK, days)
        val finalDate = (calendar.timeInMillis + millisMargin)
        val startCalenderFirstDateOfMonth = finalDate
        val firstDateMonth =
            getFormattedDate(startCalenderFirstDateOfMonth) + " - " + getFormattedDate(currentMillis)
        binding?.etCustomDate?.setText(firstDateMonth)

        this.startDate = getDate_yyyy_MM_dd((calendar.timeInMillis + millisMargin))
        this.endDate = getDate_yyyy_MM_dd(currentMillis)
        page = 1
        currentCount = 20
        callOfflinePaymentApi()

        feeStatViewModel.fetchOfflineTotal(this.startDate, this.endDate)

    }

    /**
     * Keeps the current time of day and only sets the day of the month to 1.
     */
    fun calculateStartDateOFMonth(): Long {

        val calendar = Calendar.getInstance()
        calendar[Calendar.DAY_OF_MONTH] = 1

        return calendar.timeInMillis
    }


    /**
     * Replaces the layout manager and adapter on each reset. Taps map positions into paymentList,
     * the list this adapter was built with.
     */
    private fun setTransactionRv(paymentList: List<OfflinePayment>) {
        binding?.rvTransaction?.layoutManager = LinearLayoutManager(this)
        transactionAdapter =
            OfflinePaymentAdapter(this, paymentList as ArrayList<OfflinePayment>, object :
                EventListeners {
                override fun click(pos: Int) {
                    navigateToTransactionDetail(paymentList[pos])

                }
            })
        binding?.rvTransaction?.adapter = transactionAdapter

    }

    private fun navigateToTransactionDetail(payment: OfflinePayment) {
        val intent = Intent(this@OfflinePaymentListActivity, TransactionDetailsActivity::class.java)
        intent.putExtra("isOfflinePayment", true)
        intent.putExtra("paymentDetail", payment)
        startActivityForResult(intent, RefreshCode)
    }

    /**
     * Turns a list's toString form into a comma-joined value. "[a, b c]" loses its brackets and
     * all whitespace, giving "a,bc", so spaces inside items are removed as well.
     */
    private fun <E> covertToStringParam(category: ArrayList<E>): String {
        var str = category.toString()
        str = str.dropLast(1)
        str = str.replace("[", "")
        return str.replace("\\s".toRegex(), "")
    }
}
