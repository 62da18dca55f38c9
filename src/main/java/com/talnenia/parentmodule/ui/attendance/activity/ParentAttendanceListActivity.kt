/*
 * Shows a parent's attendance summary and list, loaded through ParentDashboardViewModel, with an
 * optional date filter picked from a Material date picker. onCreate wires the toolbar, the date
 * overlay and the clear button, starts an unfiltered fetch, then registers observers. The summary
 * stream fills the percentage ring and the counts, the list stream fills the RecyclerView, and the
 * loader and error streams switch visibility. selectedDate is shared state: the picker opens on
 * it, a confirmed pick stores it and refetches for that date, and clearing resets it to now and
 * refetches unfiltered.
 */
package com.talnenia.parentmodule.ui.attendance.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.talnenia.connect.utils.MyOnlyPastDatesValidator
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.getDate_yyyy_MM_dd
import com.talnenia.connect.utils.getFormattedDate
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.attendance.DataItem
import com.talnenia.parentmodule.model.attendance.RespFetchAllAttendance
import com.talnenia.parentmodule.ui.attendance.adapter.ParentAttendanceListAdapter
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import kotlin.math.round

class ParentAttendanceListActivity : ParentModuleBaseActivity() {
    private val dashboardViewModel: ParentDashboardViewModel by viewModel()
    private val utils: Utils by inject()

    /**
     * Epoch milliseconds used as the picker's initial selection; it starts at the current time, so
     * the first picker opens on today.
     */
    private var selectedDate: Long = Calendar.getInstance().getTimeInMillis()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_attendance_list)

        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack)
            .setOnClickListener {
                super.onBackPressed()
            }
        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading)
            .setText(getString(com.alvalix.talnenia.R.string.attendance))
        // Called with no argument, so the first load has no date filter; the clear button repeats
        // the same call.
        dashboardViewModel.fetchAllAttendance()

        findViewById<View>(R.id.datePickerOverlay).setOnClickListener {
            openDatePicker()
        }
        findViewById<ImageButton>(R.id.ibClearSearch).setOnClickListener {
            // Resetting to now makes the next picker open on today, not on the date that was just
            // cleared.
            selectedDate = Calendar.getInstance().getTimeInMillis()
            findViewById<EditText>(R.id.etSearchDate).setText("")
            dashboardViewModel.fetchAllAttendance()
            // The clear button is shown again only after a date is confirmed in openDatePicker.
            ViewUtils.hide(findViewById<ImageButton>(R.id.ibClearSearch))
        }

        setupObservers()
    }

    private fun setupObservers() {
        dashboardViewModel.fetchAttendanceResponse.observe(this, Observer<RespFetchAllAttendance> { attendance ->

            val d = (attendance.percentage ?: 0.0) * 10
            val percentage = round(d) / 10
            findViewById<TextView>(R.id.tvPercent).text = "$percentage%"
            // toInt truncates, so 72.5 fills the ring to 72.
            findViewById<CircularProgressIndicator>(R.id.cpi).progress = percentage.toInt()
            findViewById<TextView>(R.id.tvAttended).text =
                attendance.totalAttendedClasses.toString()
            findViewById<TextView>(R.id.tvTotal).text = attendance.totalClasses.toString()
            // Values of 50.0 or below, including exactly 50, are red and anything higher is green;
            // the ring below uses the same threshold.
            findViewById<TextView>(R.id.tvPercent).setTextColor(
                resources.getColor(
                    if (percentage <= 50.00) R.color.attendance_red else R.color.attendance_green
                )
            )

            findViewById<CircularProgressIndicator>(R.id.cpi).setIndicatorColor(
                resources.getColor(
                    if (percentage <= 50.00) R.color.attendance_red else R.color.attendance_green
                )
            )
        })

        dashboardViewModel.getAllAttendanceList().observe(this) {
            // Each emission builds a new adapter instead of updating the existing one.
            setupAttendanceRV(it.data)
        }
        dashboardViewModel.fetchAttendanceLoader.observe(this) {
            // The progress bar and the list always have opposite visibility.
            findViewById<ProgressBar>(R.id.pb).visibility = if (it) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvAttendance).visibility =
                if (it) View.GONE else View.VISIBLE
        }
        dashboardViewModel.fetchAttendanceError.observe(this) {
            // Any error shows the empty-state layout, and the next list emission sets its
            // visibility again through setupAttendanceRV.
            ViewUtils.show(findViewById<LinearLayout>(R.id.llNoItemError))
            utils.showError(it)
        }
    }

    private fun setupAttendanceRV(list: List<DataItem?>?) {
        // Null and empty lists are treated alike: the summary is hidden and the empty state shown,
        // and the adapter still gets an empty list, so old rows are cleared.
        findViewById<ConstraintLayout>(R.id.clOverallContainer).visibility =
            if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
        findViewById<LinearLayout>(R.id.llNoItemError).visibility =
            if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rvAttendance).adapter = ParentAttendanceListAdapter(list.orEmpty())
    }

    private fun openDatePicker() {
        // Latest selectable date: now shifted by 5 h 30 min (19,800,000 ms)
        val today = Calendar.getInstance().getTimeInMillis()
        // The same bound is used for the calendar end and the validator, so browsing and selection
        // share one limit.
        val constraints = CalendarConstraints.Builder().setEnd(today + 19800000)
            .setValidator(MyOnlyPastDatesValidator(today + 19800000)).build()
        val materialDateBuilder = MaterialDatePicker.Builder.datePicker()
            .setTitleText("Set Start Date").setSelection(selectedDate)
            .setCalendarConstraints(constraints)
        val picker = materialDateBuilder.build()
        picker.show(supportFragmentManager, "Date Picker")
        // The listener runs only on confirm, so dismissing the picker leaves selectedDate and the
        // current filter unchanged.
        picker.addOnPositiveButtonClickListener { selection ->
            selectedDate = selection
            findViewById<EditText>(R.id.etSearchDate).setText(getFormattedDate(selectedDate))
            // The search field and the request each format the picked milliseconds with their own
            // helper.
            dashboardViewModel.fetchAllAttendance(getDate_yyyy_MM_dd(selectedDate))
            ViewUtils.show(findViewById<ImageButton>(R.id.ibClearSearch))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup is passed to the view model after the base class's onDestroy has run.
        dashboardViewModel.disposeElements()
    }

}
