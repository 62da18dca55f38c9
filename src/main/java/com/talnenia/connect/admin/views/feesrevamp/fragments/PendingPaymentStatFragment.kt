/*
 * Shows the pending payments and defaulters of one batch in the organisation, with a date range, a
 * name search, per-row actions, bulk actions and a report download. onViewCreated asks the view
 * model for batches. When batches that are not deleted arrive, setupBatchSpinner fills the spinner
 * and calls makePendingFeeApiCall. That call sends two requests: the list result comes back
 * through fetchPendingFeesSuccess and the totals through getPendingFeeTotalSuccess. The latest
 * RespPendingFees is kept in respPendingFees, and showingPending decides whether setRv draws its
 * pending or its defaulters list, on arrival, on a toggle change and during search. startDate,
 * endDate and batchId are shared state that every refresh after an action reuses, and zero dates
 * mean no date filter is sent.
 */
package com.talnenia.connect.admin.views.feesrevamp.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.core.util.Pair
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.FragmentPaymentStatBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.batch.RespBatchesInOrganisation
import com.talnenia.connect.admin.model.fees.PendingItem
import com.talnenia.connect.admin.model.fees.ReqPendingFees
import com.talnenia.connect.admin.model.fees.ReqPendingFeesTotal
import com.talnenia.connect.admin.model.fees.RespPendingFees
import com.talnenia.connect.admin.utility.DownloadUtils
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.feesrevamp.adapter.PaymentDataAdapter
import com.talnenia.connect.admin.views.feesrevamp.model.ReqPendingPayment
import com.talnenia.connect.admin.views.feesrevamp.model.RespPendingReport
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import com.talnenia.connect.model.ActionItems
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.retrofit.UserService
import com.talnenia.connect.utils.ActionsBottomSheet
import com.talnenia.connect.utils.MyOnlyPastDatesValidator
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.getDate_yyyy_MM_dd
import com.talnenia.connect.utils.getFormattedDate
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList
import java.util.Calendar

class PendingPaymentStatFragment : Fragment() {
    /**
     * Backing field set in onCreateView and cleared in onDestroyView, so binding may only be read
     * between those two callbacks; reading it outside them throws.
     */
    private var _binding: FragmentPaymentStatBinding? = null
    private val binding get() = _binding!!
    private val feeStatViewModel: AdminFeeStatViewModel by inject()
    /**
     * Kept parallel to batchList: the spinner shows these names and looks up the batch at the same
     * index.
     */
    private var batchNameList = arrayListOf<String>()
    /**
     * Rebuilt on every search keystroke and then handed to setRv.
     */
    private var filteredList = arrayListOf<PendingItem>()
    /**
     * Epoch milliseconds of the chosen range. 0 means no range has been picked, and
     * makePendingFeeApiCall then sends no dates.
     */
    private var startDate = 0L
    private var endDate = 0L
    /**
     * Id of the batch selected in the spinner. It stays empty until the first non-empty batch list
     * arrives.
     */
    var batchId = ""
    var batchList = ArrayList<RespBatchesInOrganisation.Batche>()
    /**
     * true shows the pending list and false shows defaulters. The toggle group sets it, and setRv,
     * search and the options menu read it.
     */
    var showingPending = true
    /**
     * Last fee response. It starts as an empty RespPendingFees, so search or the toggle reads this
     * empty object until the first fetch returns.
     */
    var respPendingFees = RespPendingFees()
    private val utils: Utils by inject()
    /**
     * Set true by a row notify and false by a row delete. The feeActionSuccess observer reads it
     * to decide whether to reload.
     */
    var notify = false

    /**
     * Used only by getReport, which calls the report endpoint directly instead of going through
     * the view model.
     */
    val userService: UserService = ApiUtils.getUserService()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPaymentStatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fee data is not requested here. The first fee request waits for the batch observer,
        // because that path supplies batchId.
        feeStatViewModel.getAllBatches()
        setupDatePicker()
        setupSearch()
        // Drops batches whose deletedAt is set. For example, three batches with one deleted give a
        // two-entry spinner. An empty list leaves the spinner untouched and sends no fee request.
        feeStatViewModel.batchListLiveData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                val data = ArrayList<RespBatchesInOrganisation.Batche>()
                for (i in it.indices) {
                    if (it[i].deletedAt == null) {
                        data.add(it[i])
                    }
                }
                setupBatchSpinner(data)
            }
        }

        // The whole response is replaced and only the list for the current tab is redrawn. Any
        // search text is not reapplied to the new data.
        feeStatViewModel.fetchPendingFeesSuccess.observe(viewLifecycleOwner) {
            respPendingFees = it
            if (showingPending) {
                setRv(respPendingFees.pending)
            } else {
                setRv(respPendingFees.defaulters)
            }
        }

        binding.btDownloadStatement.setOnClickListener {
            utils.sendDataToSegment(
                null, "Download report - Pending - Fee module", requireContext()
            )
            // With no range picked, the report is requested with empty date strings. Otherwise
            // both ends are formatted through getDate_yyyy_MM_dd.
            if (startDate == 0L) {
                getReport("", "")
            } else {
                getReport(startDate.getDate_yyyy_MM_dd(), endDate.getDate_yyyy_MM_dd())
            }
        }

        // A null total counts as 0.0. After rounding, everything from the first dot is cut, so a
        // value printing as 1234.5 becomes "1234" before rupeeFormat. A null transaction count
        // shows as 0.
        feeStatViewModel.getPendingFeeTotalSuccess.observe(viewLifecycleOwner) { date ->
            var x = TextUtils.roundOffDecimal(date.totalAmount ?: 0.0).toString()
            if (x.contains(".")) {
                x = x.substring(0, x.indexOf("."))
            }
            binding.tvTotal.text="₹ ${utils.rupeeFormat(x)}"
            binding.tvTransaction.text=(date.transactionCount?:0).toString()
        }

        // Shared success path for single-item actions. It reloads with the current filters unless
        // the last row action was a notify.
        feeStatViewModel.feeActionSuccess.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
            if (!notify) {
                makePendingFeeApiCall(startDate, endDate, batchId)
            }
        }

        feeStatViewModel.messageLiveData.observe(viewLifecycleOwner) {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        }

        feeStatViewModel.notifyPaymentSuccess.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
        }

        // A successful single delete always reloads, using the current range and batch.
        feeStatViewModel.deletePaymentSuccess.observe(viewLifecycleOwner) {
            Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()

            makePendingFeeApiCall(startDate, endDate, batchId)
        }

        // The branch follows the group's checkedButtonId, not the callback's checkedId. If no
        // button is left checked, neither branch runs. Switching tabs shows the full list for that
        // tab, not the searched subset.
        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            when (group?.checkedButtonId) {
                R.id.bt_pending -> {
                    showingPending = true
                    binding.tvPendingHeader.text = "Pending Payments"
                    setRv(respPendingFees.pending)
                }
                R.id.bt_defaulters -> {
                    showingPending = false
                    binding.tvPendingHeader.text = "Defaulters"
                    setRv(respPendingFees.defaulters)
                }
            }
        }

        // The pending tab and the defaulters tab offer different bulk menus.
        binding.ivOptions.setOnClickListener {
            if (showingPending) {
                showPendingMenu()
            } else {
                showDefaulterMenu()
            }
        }
    }

    /**
     * The caller must pass a non-null list or the !! throws. Each call creates a new layout
     * manager and a new adapter. If the fragment has no context, the adapter is set to null.
     */
    fun setRv(list: List<PendingItem?>?) {
        if (list!!.isEmpty()) {
            binding.llNoPendingItemError.visibility = View.VISIBLE
            binding.rvAdminPaymentStatFragData.visibility = View.GONE
        } else {
            binding.llNoPendingItemError.visibility = View.GONE
            binding.rvAdminPaymentStatFragData.visibility = View.VISIBLE
        }

        binding.rvAdminPaymentStatFragData.layoutManager = LinearLayoutManager(activity)
        binding.rvAdminPaymentStatFragData.adapter =
            context?.let {
                PaymentDataAdapter(
                    it, list,
                    showingPending, object : DualEventListeners {
                        // Flag codes from the adapter are 1 notify, 2 change date, 3 delete and 4
                        // edit details. pos indexes the list given to this setRv call, so after a
                        // search it points into the filtered list.
                        override fun click(pos: Int, flag: Int) {
                            when (flag) {
                                1 -> {
                                    // Flagged so the coming feeActionSuccess does not trigger a
                                    // reload after a notify.
                                    notify = true
                                    utils.sendDataToSegment(
                                        null,
                                        "Clicked notify - upcoming payment (fee module)",
                                        requireContext()
                                    )
                                    // The row and its id must be non-null, or the !! throws before
                                    // any request is sent.
                                    feeStatViewModel.sendStudentFeesNotification(list[pos]!!.id!!)
                                }
                                2 -> {
                                    // The bottom sheet's callback reloads with the current range
                                    // and batch once the date is changed.
                                    ModifyFeeCollectionDateBottomFragment(
                                        context!!,
                                        list[pos]!!,
                                        object : EventListeners {
                                            override fun click(pos: Int) {
                                                makePendingFeeApiCall(startDate, endDate, batchId)
                                            }
                                        }
                                    ).show(
                                        (context as FragmentActivity).supportFragmentManager,
                                        "Action Content"
                                    )
                                }
                                3 -> {
                                    // Cleared so that a later feeActionSuccess reloads.
                                    notify = false
                                    if (showingPending) {
                                        utils.sendDataToSegment(
                                            null,
                                            "Clicked delete- upcoming payment (fee module) ",
                                            requireContext()
                                        )
                                    } else {
                                        utils.sendDataToSegment(
                                            null,
                                            "Clicked delete - defaulters (fee module)",
                                            requireContext()
                                        )
                                    }
                                    // The result comes back through deletePaymentSuccess, which
                                    // shows its message and reloads.
                                    feeStatViewModel.deleteStudentInstallment(
                                        list[pos]!!.id!!
                                    )
                                }
                                4 -> {
                                    // Same reload callback as the date change, so edits are
                                    // reflected after the dialog reports back.
                                    EditLogDetailsDialog(context!!, list[pos]!!,
                                        object : EventListeners {
                                            override fun click(pos: Int) {
                                                makePendingFeeApiCall(startDate, endDate, batchId)
                                            }
                                        }).show(
                                        (context as FragmentActivity).supportFragmentManager,
                                        "Action Content"
                                    )
                                }
                            }

                        }
                    }
                )
            }
    }

    /**
     * Names and batches are appended to the same two lists in the same order, so spinner position
     * p2 always maps to batchList[p2]. Each call clears both lists before filling them.
     */
    private fun setupBatchSpinner(response: List<RespBatchesInOrganisation.Batche>?) {
        batchNameList.clear()
        batchList.clear()
        for (data in response!!) {
            // Every batch must have a name, or the !! throws before the spinner is built.
            batchNameList.add(data.name!!)
            batchList.add(data)
        }

        val adapter =
            ArrayAdapter(requireContext(), R.layout.admin_spinner_item, batchNameList)
        adapter.setDropDownViewResource(R.layout.admin_spinner_dropdown_item)
        binding.spinnerFeeStatBatch.adapter = adapter

        // Preselects the first batch's id, matching the spinner's default position 0, so the
        // initial request has a batch.
        if (batchList.isNotEmpty()) {
            batchId = batchList[0]._id!!
        }

        binding.spinnerFeeStatBatch.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    p2: Int,
                    p3: Long
                ) {
                    // Changing the batch keeps the current date range and reloads both the list
                    // and the totals.
                    batchId = batchList[p2]._id!!
                    makePendingFeeApiCall(startDate, endDate, batchId)

                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }
        // The initial load passes 0 for both dates, so it is unfiltered even if a range was picked
        // earlier.
        makePendingFeeApiCall(0, 0, batchId)
    }

    /**
     * Sends the bearer token and organisation id stored in Prefs. Only HTTP 200 is treated as
     * success, and the body is then assumed non-null. If the body has no link, an empty list goes
     * to DownloadUtils and the "Downloading" toast still shows. Any other code and any network
     * failure show the error toast.
     */
    fun getReport(startDate: String, endDate: String) {
        val userToken = "Bearer " + Prefs.getString("token", " ")
        userService.fetchPendingFeeReport(
            userToken,
            Prefs.getString("my_organization", ""),
            startDate,
            endDate
        ).enqueue(object : Callback<RespPendingReport> {
            override fun onResponse(
                call: Call<RespPendingReport>,
                response: Response<RespPendingReport>
            ) {
                if (response.code() == 200) {
                    val data = response.body()!!
                    val downloadLink = ArrayList<String>()
                    data.link?.let { downloadLink.add(it) }
                    // With no attached activity the download is skipped, but the toast on the next
                    // line still runs.
                    activity?.let { DownloadUtils.downloadFiles(downloadLink, "Pending Fee Report", it) }
                    Toast.makeText(context, "Downloading Report...", Toast.LENGTH_SHORT).show()

                } else {
                    Toast.makeText(context, "Error downloading report", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<RespPendingReport>, t: Throwable) {
                Toast.makeText(context, "Error downloading report", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Only registers the click listener. The constraints and the picker are built fresh on each
     * tap of the date field.
     */
    fun setupDatePicker() {
        binding.etDateRangeAdminFeesStat.setOnClickListener {
            val calendar = Calendar.getInstance()
            // 19800000 ms = 5 h 30 min offset
            val todayDate = calendar.timeInMillis + 19800000
            // Defaults are filled only while a date is still 0, so a range picked earlier is kept
            // on later opens.
            if (endDate == 0L) {
                endDate = todayDate
            }
            if (startDate == 0L) {
                // The calendar itself is shifted back by thirty days, so later reads of calendar
                // would see the earlier time.
                val last30DayDate = calendar.apply {
                    add(Calendar.DAY_OF_WEEK, -30)
                }.timeInMillis + 19800000
                startDate = last30DayDate
            }
            // The same todayDate value caps the selectable range and is passed to
            // MyOnlyPastDatesValidator.
            val constraints = CalendarConstraints.Builder()
                .setEnd(todayDate)
                .setValidator(MyOnlyPastDatesValidator(todayDate))
                .build()
            val picker =
                MaterialDatePicker.Builder.dateRangePicker()
                    .setSelection(Pair(startDate, endDate))
                    .setCalendarConstraints(constraints)
                    .build()
            picker.show(
                (context as FragmentActivity).supportFragmentManager,
                picker.toString()
            )
            // A null end of the selection becomes 0. A single-day range shows one date, while a
            // longer one shows "start - end". The new range is then loaded for the current batch.
            picker.addOnPositiveButtonClickListener {
                startDate = it.first ?: 0
                endDate = it.second ?: 0

                if (startDate == endDate) {
                    binding.etDateRangeAdminFeesStat.setText(
                        startDate.getFormattedDate()
                    )
                } else {
                    binding.etDateRangeAdminFeesStat.setText(
                        "${startDate.getFormattedDate()} - ${endDate.getFormattedDate()}"
                    )
                }
                makePendingFeeApiCall(startDate, endDate, batchId)
            }
        }
    }

    /**
     * Builds the list request and the totals request from the same arguments. Only st decides
     * whether dates are sent, and end is formatted without its own check. When st is 0, the list
     * request leaves its dates unset, while the totals request sets them to empty strings.
     */
    fun makePendingFeeApiCall(st: Long, end: Long, batch: String) {
        val reqPendingFees = ReqPendingFees()

        if (st != 0L) {
            reqPendingFees.endDate = end.getDate_yyyy_MM_dd()
            reqPendingFees.startDate = st.getDate_yyyy_MM_dd()
        }
        reqPendingFees.batchId = batch
        reqPendingFees.orgId = Prefs.getString("my_organization", "")
        feeStatViewModel.getPendingStudentsFee(reqPendingFees)

        // The totals request is built separately from the list request, so tvTotal and
        // tvTransaction update through getPendingFeeTotalSuccess.
        val reqPendingFeesTotal = ReqPendingFeesTotal()
        reqPendingFeesTotal.batchId = batch
        if (st != 0L) {
            reqPendingFeesTotal.endDate = end.getDate_yyyy_MM_dd()
            reqPendingFeesTotal.startDate = st.getDate_yyyy_MM_dd()
        } else {
            reqPendingFeesTotal.endDate = ""
            reqPendingFeesTotal.startDate = ""
        }
        reqPendingFeesTotal.orgId = Prefs.getString("my_organization", "")
        feeStatViewModel.fetchTotalPendingFee(reqPendingFeesTotal)
    }

    private fun setupSearch() {
        binding.etSearchRegisteredBatch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Each keystroke starts from the full list of the current tab in respPendingFees,
                // cast to ArrayList. Matching is a case-insensitive substring test on name, so
                // "ra" matches both "Rahul" and "Kiran". Every item needs a non-null name.
                filteredList = arrayListOf()
                val list = if (showingPending) {
                    respPendingFees.pending as ArrayList<PendingItem>
                } else {
                    respPendingFees.defaulters as ArrayList<PendingItem>
                }
                if (p0 !== "") {
                    for (data in list) {
                        if (data.name!!.lowercase()
                                .contains(p0.toString().lowercase())
                        )
                            filteredList.add(data)
                    }
                    setRv(filteredList)
                } else {
                    // Shows the unfiltered list of the current tab.
                    filteredList =
                        if (showingPending) {
                            respPendingFees.pending as ArrayList<PendingItem>
                        } else {
                            respPendingFees.defaulters as ArrayList<PendingItem>
                        }
                    setRv(filteredList)
                }
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        })
    }

    /**
     * The click position follows the order of options: 0 notify all, 1 extend date, 2 delete all.
     * The bulk request carries only the batch and organisation ids, with no date range.
     */
    private fun showPendingMenu() {
        val options = ArrayList<ActionItems>()
        options.add(ActionItems(R.drawable.ic_bell, "Notify All", "#0088ff"))
        options.add(ActionItems(R.drawable.ic_calendar_blue, "Extend Date All", "#0088ff"))
        options.add(ActionItems(R.drawable.ic_delete_red, "Delete All", "#DC644A"))

        val actionSheet = context?.let {
            ActionsBottomSheet(
                it, "Actions", options,
                object : EventListeners {
                    override fun click(pos: Int) {
                        val reqPendingPayment = ReqPendingPayment()
                        reqPendingPayment.batchId = batchId
                        reqPendingPayment.orgId = Prefs.getString("my_organization", "")
                        when (pos) {
                            0 -> {
                                utils.sendDataToSegment(
                                    null, "Clicked - notify all (Fee module)", requireContext()
                                )
                                // Bulk notify does not touch the notify flag.
                                feeStatViewModel.notifyPendingPayments("pending", reqPendingPayment)
                            }
                            1 -> {
                                // The same modify sheet serves both tabs; "pending" here and
                                // "defaulter" in the other menu tell it which set to change.
                                ModifyPendingPaymentFragment(
                                    context!!, batchId, "pending",
                                    object : EventListeners {
                                        override fun click(pos: Int) {
                                            makePendingFeeApiCall(startDate, endDate, batchId)
                                        }
                                    }
                                ).show(
                                    (context as FragmentActivity).supportFragmentManager,
                                    "Action Content"
                                )
                            }
                            2 -> {
                                utils.sendDataToSegment(
                                    null, "Clicked - delete all (Fee module)", requireContext()
                                )
                                feeStatViewModel.deletePendingPayments("pending", reqPendingPayment)
                            }
                        }
                    }
                }
            )
        }
        // The cast assumes the host is a FragmentActivity. If there was no context, actionSheet is
        // null and nothing is shown.
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        actionSheet?.show(fragmentManager, "Link Actions")
    }

    /**
     * The defaulters menu has no notify entry, so the positions shift: 0 is extend date and 1 is
     * delete all.
     */
    private fun showDefaulterMenu() {
        val options = ArrayList<ActionItems>()
        options.add(ActionItems(R.drawable.ic_calendar_blue, "Extend Date All", "#0088ff"))
        options.add(ActionItems(R.drawable.ic_delete_red, "Delete All", "#DC644A"))

        val actionSheet = context?.let {
            ActionsBottomSheet(
                it, "Actions", options,
                object : EventListeners {
                    override fun click(pos: Int) {
                        val reqPendingPayment = ReqPendingPayment()
                        reqPendingPayment.batchId = batchId
                        reqPendingPayment.orgId = Prefs.getString("my_organization", "")
                        when (pos) {
                            0 -> {
                                ModifyPendingPaymentFragment(
                                    context!!, batchId, "defaulter",
                                    object : EventListeners {
                                        override fun click(pos: Int) {
                                            makePendingFeeApiCall(startDate, endDate, batchId)
                                        }
                                    }
                                ).show(
                                    (context as FragmentActivity).supportFragmentManager,
                                    "Action Content"
                                )
                            }
                            1 -> {
                                utils.sendDataToSegment(
                                    null, "Clicked - delete all defaulter (Fee module)",
                                    requireContext()
                                )
                                // Uses the same request shape as the pending menu, with only the
                                // type string changed to "defaulter".
                                feeStatViewModel.deletePendingPayments("defaulter", reqPendingPayment)
                            }
                        }
                    }
                }
            )
        }
        val fragmentManager = (context as FragmentActivity).supportFragmentManager
        actionSheet?.show(fragmentManager, "Link Actions")
    }

    /**
     * Dropping the binding keeps the fragment from holding the destroyed view hierarchy. Later
     * reads of binding would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
