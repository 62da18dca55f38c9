/*
 * Shows a bottom sheet that schedules a new call for one student. The student id comes from the
 * fragment arguments and goes to ParentCallsViewModel in onCreate; onViewCreated then fetches
 * batches and licenses and registers observers. The license observer sets selectedLicenseEmail,
 * either from the first server license or from a typed email, and the Schedule button reads that
 * field to decide whether to call scheduleNewCall. A date picker followed by a time picker builds
 * the start time, which is sent to the view model with an end time. A successful response shows
 * its message, posts DismissEvent(1) on EventBus and closes the sheet.
 */
package com.talnenia.connect.admin.views.parent.calls.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import com.talnenia.connect.admin.views.parent.calls.viewmodel.ParentCallsViewModel
import com.talnenia.connect.utils.MyDateValidator
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.connect.utils.getFormattedDate
import com.talnenia.connect.utils.getHHmm
import com.talnenia.connect.utils.getUTCdateWithTimeZone
import kotlinx.android.synthetic.main.fragment_schedule_new_call.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.TimeZone

class ScheduleNewCallFragment : BottomSheetDialogFragment() {

    internal val callsViewModel: ParentCallsViewModel by viewModel()
    private val utils: Utils by inject()

    private var studentId: String = ""
    /**
     * The only gate on scheduling: while it is blank the Schedule button shows an error instead of
     * calling the view model.
     */
    internal var selectedLicenseEmail: String = ""

    companion object {
        private const val STUDENT_ID = "student_id"

        /**
         * The id travels in the arguments bundle, which the fragment manager restores when the
         * fragment is recreated; onCreate reads it back.
         */
        fun newInstance(studentId: String): ScheduleNewCallFragment {
            return ScheduleNewCallFragment().apply {
                arguments = bundleOf(
                    STUDENT_ID to studentId
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty id rather than null, and that empty id is still passed
        // to the view model.
        studentId = arguments?.getString(STUDENT_ID).orEmpty()
        callsViewModel.setSelectedNewCallStudentId(studentId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_schedule_new_call, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fetches start before the observers are registered, but LiveData hands its latest value
        // to a new observer, so a result that arrives first is still shown.
        callsViewModel.fetchActiveBatches()
        callsViewModel.fetchZoomLicenses()
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        ivClose.setOnClickListener { dismiss() }

        dateTimeOverlay.setOnClickListener {
            openDatePicker()
        }

        btnSchedule.setOnClickListener {
            if (selectedLicenseEmail.isNotBlank()) {
                callsViewModel.scheduleNewCall()
            } else {
                utils.showError("Select a license to schedule the call")
            }
        }
    }

    private fun setupObservers() {
        callsViewModel.zoomLicenses.observe(viewLifecycleOwner) {
            // A null list is handled like an empty one, so the user is asked to type an email.
            val licenseList = it ?: emptyList()

            if (licenseList.isEmpty()) {
                // No licenses from server -> user must enter email
                tvLicenseLabel.text = getString(R.string.enter_license)
                ViewUtils.show(etLicense)
                ViewUtils.hide(tvLicense)

                // Observe typed email and update selectedLicenseEmail
                etLicense.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable?) {
                        // This runs on every edit, so clearing the field sets the email back to ""
                        // and scheduling is blocked again.
                        selectedLicenseEmail = s?.toString().orEmpty()
                        callsViewModel.setSelectedZoomLicense(selectedLicenseEmail)
                    }
                })
            } else {
                // Licenses exist -> show the first license
                tvLicenseLabel.text = getString(R.string.license)
                ViewUtils.hide(etLicense)
                ViewUtils.show(tvLicense)

                // A null active value fails this check and falls into the "(In Use)" branch, so
                // only an explicit false makes the first license selectable.
                if (licenseList.first().active == false) {
                    selectedLicenseEmail = licenseList.first().email.orEmpty()
                    callsViewModel.setSelectedZoomLicense(selectedLicenseEmail)
                    tvLicense.text = licenseList.first().email
                } else {
                    // The view model's selected license is not cleared here, only the local field,
                    // which is enough to make the button refuse.
                    selectedLicenseEmail = ""
                    tvLicense.text = licenseList.first().email + " (In Use)"
                }
            }
        }

        callsViewModel.zoomLicensesError.observe(viewLifecycleOwner) {
            utils.showError(it)
        }

        callsViewModel.scheduleNewCallResponse.observe(viewLifecycleOwner) {
            utils.showMessage(it.message.orEmpty())
            // The event is posted before dismiss so listeners hear of the new call while the sheet
            // is still closing.
            EventBus.getDefault().post(DismissEvent(1))
            dismiss()
        }

        callsViewModel.scheduleNewCallResponseLoader.observe(viewLifecycleOwner) {
            // The button is hidden while the request runs, so it cannot be tapped twice for one
            // call.
            pbScheduleNew.visibility = if (it) View.VISIBLE else View.GONE
            btnSchedule.visibility = if (it) View.GONE else View.VISIBLE
        }

        callsViewModel.scheduleNewCallResponseError.observe(viewLifecycleOwner) {
            utils.showError(it)
        }
    }

    private fun openDatePicker() {
        val now = Calendar.getInstance()
        // Shifted by 5h30m (19800000 ms); undone after a date is picked
        var currentDate = now.timeInMillis + 19800000

        val calendarConstraints = CalendarConstraints.Builder()
            .setStart(currentDate)
            .setValidator(MyDateValidator(currentDate))
            .build()

        val builder = MaterialDatePicker.Builder.datePicker()
            .setTitleText("Set Start Date")
            .setSelection(currentDate)
            .setCalendarConstraints(calendarConstraints)

        val datePicker = builder.build()
        datePicker.show(requireActivity().supportFragmentManager, "Date Picker")

        datePicker.addOnPositiveButtonClickListener {
            currentDate = it
            currentDate -= 19800000
            // The time picker starts at the hour and minute captured when the date picker opened,
            // not when the date was confirmed.
            val hour = now.get(Calendar.HOUR_OF_DAY)
            val minute = now.get(Calendar.MINUTE)

            val timePicker = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setHour(hour)
                .setMinute(minute)
                .setTitleText("Set Start Time")
                .build()

            timePicker.show(requireActivity().supportFragmentManager, "Time Picker")

            timePicker.addOnPositiveButtonClickListener {
                val endHour = timePicker.hour
                val endMinute = timePicker.minute
                val scheduleCal = Calendar.getInstance()

                scheduleCal.clear()
                scheduleCal.timeInMillis = currentDate
                // Day, month and year are read in UTC from the picked date as the picker returned it.
                val pickedCal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                pickedCal.timeInMillis = currentDate + 19800000
                val day = pickedCal[Calendar.DAY_OF_MONTH]
                val month = pickedCal[Calendar.MONTH]
                val year = pickedCal[Calendar.YEAR]

                scheduleCal.clear()
                // Fields are set in the device time zone after clear(), so seconds and
                // milliseconds are zero. For example, picking 14:05 gives 14:05:00.000 local time
                // on the chosen day.
                scheduleCal[year, month, day, endHour] = endMinute

                // The comparison uses the `now` captured when the date picker opened. A time
                // strictly before it reopens the date picker; a time equal to it is accepted.
                if (now.timeInMillis > scheduleCal.timeInMillis) {
                    openDatePicker()
                    utils.showError("Selected time cannot be same as the current time")
                } else {
                    etDate.setText(scheduleCal.timeInMillis.getFormattedDate())
                    etTime.setText(scheduleCal.timeInMillis.getHHmm())

                    // End time is 40 minutes after the start time
                    callsViewModel.setNewCallStartTime(
                        scheduleCal.timeInMillis.getUTCdateWithTimeZone()
                    )
                    // The end time goes through the same UTC formatting as the start, so the two
                    // strings are always 2400000 ms apart.
                    callsViewModel.setNewCallEndTime(
                        (scheduleCal.timeInMillis + 2400000).getUTCdateWithTimeZone()
                    )
                }
            }
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
