/*
 * Lets the admin pick a date range in the Material range picker, then asks the server for a
 * payments report over that range and hands the returned link to DownloadUtils. The picker's
 * result is kept in startDate and endDate, and the download button checks them before sending
 * anything. While a request runs, the progress bar shows and the button is disabled, so it cannot
 * be sent twice. On a usable link the dialog closes; otherwise a toast says the statement is
 * unavailable.
 */
package com.talnenia.connect.admin.views.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.util.Pair
import androidx.fragment.app.DialogFragment
import com.alvalix.talnenia.R
import com.google.android.material.datepicker.MaterialDatePicker
import com.talnenia.connect.admin.model.myfinances.RespPaymentsReport
import com.talnenia.connect.admin.utility.DownloadUtils
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.getDate_yyyy_MM_dd
import com.talnenia.connect.utils.getFormattedDate
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Downloads the online (or, with isOffline, the offline) payments statement for a chosen date range. */
class DownloadPaymentsDialog(private val isOffline: Boolean) : DialogFragment() {

    /** The system re-creates a shown dialog through this, after the screen turns, say; see onCreate. */
    constructor() : this(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * These are the range bounds in milliseconds, as the picker returns them. 0 means not yet
     * chosen, and the download button refuses to run while either bound is 0.
     */
    private var startDate = 0L
    private var endDate = 0L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_download_payments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvRange = view.findViewById<TextView>(R.id.tvDownloadRange)
        val btnDownload = view.findViewById<Button>(R.id.btnDownloadStatement)
        val progress = view.findViewById<ProgressBar>(R.id.pbDownloadStatement)
        view.findViewById<TextView>(R.id.tvDownloadTitle).setText(
            if (isOffline) R.string.ah_download_offline_payments else R.string.ah_download_payments
        )
        tvRange.setOnClickListener {
            val picker = MaterialDatePicker.Builder.dateRangePicker().build()
            picker.addOnPositiveButtonClickListener { range: Pair<Long, Long> ->
                startDate = range.first ?: 0L
                endDate = range.second ?: 0L
                tvRange.text = "${getFormattedDate(startDate)} - ${getFormattedDate(endDate)}"
            }
            picker.show(childFragmentManager, "download range")
        }
        btnDownload.setOnClickListener {
            if (startDate == 0L || endDate == 0L) {
                Toast.makeText(requireContext(), R.string.ah_pick_date_range, Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            progress.visibility = View.VISIBLE
            btnDownload.isEnabled = false
            val utils = ApiUtils.utils
            // Dates go to the server as yyyy-MM-dd strings. isOffline is passed through unchanged,
            // so the same call serves both statements.
            ApiUtils.userService.fetchPaymentsReport(
                utils.token, utils.orgId, getDate_yyyy_MM_dd(startDate), getDate_yyyy_MM_dd(endDate), isOffline
            ).enqueue(object : Callback<RespPaymentsReport> {
                override fun onResponse(call: Call<RespPaymentsReport>, response: Response<RespPaymentsReport>) {
                    progress.visibility = View.GONE
                    btnDownload.isEnabled = true
                    val link = response.body()?.link
                    // If the dialog was detached while the request ran, there is no activity to
                    // download into or toast on. The reply is then dropped, after the views have
                    // been reset above.
                    val activity = activity ?: return
                    if (response.isSuccessful && !link.isNullOrBlank()) {
                        // The label passed to DownloadUtils differs by statement type:
                        // OfflinePayments or Payments.
                        DownloadUtils.downloadFiles(listOf(link), if (isOffline) "OfflinePayments" else "Payments", activity)
                        dismiss()
                    } else {
                        Toast.makeText(activity, R.string.ah_statement_unavailable, Toast.LENGTH_SHORT).show()
                    }
                }

                override fun onFailure(call: Call<RespPaymentsReport>, t: Throwable) {
                    progress.visibility = View.GONE
                    btnDownload.isEnabled = true
                    // context can also be null here once the dialog is detached, so the toast is
                    // only shown inside let.
                    context?.let { Toast.makeText(it, R.string.ah_statement_unavailable, Toast.LENGTH_SHORT).show() }
                }
            })
        }
    }
}
