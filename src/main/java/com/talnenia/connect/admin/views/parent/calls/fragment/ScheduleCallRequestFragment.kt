/*
 * Shows a bottom sheet where a call request for a parent and student is given a start date and
 * time and then scheduled. newInstance puts the ids and names into the arguments, onCreate reads
 * them back, and onViewCreated copies the ids into the shared ParentCallsViewModel before wiring
 * the views. Tapping the date-time overlay opens a date picker and then a time picker; an accepted
 * choice fills the text fields and writes the start and end times to the view model. The schedule
 * button hands off to the view model, and three observers switch the loader, report success and
 * dismiss the sheet, or show errors.
 */
package com.talnenia.connect.admin.views.parent.calls.fragment

import android.os.Bundle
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
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.connect.utils.getFormattedDate
import com.talnenia.connect.utils.getHHmm
import com.talnenia.connect.utils.getUTCdateWithTimeZone
import kotlinx.android.synthetic.main.fragment_schedule_call_request.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.TimeZone

class ScheduleCallRequestFragment: BottomSheetDialogFragment() {
    private val callsViewModel by viewModel<ParentCallsViewModel>()
    private val utils by inject<Utils>()
    /**
     * Filled from the arguments in onCreate; each stays an empty string when no arguments or key
     * were given.
     */
    private var meetingId = ""
    private var parentId = ""
    private var parentName = ""
    private var studentId = ""
    private var studentName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        meetingId = arguments?.getString(MEETING_ID,"") ?: ""
        parentId = arguments?.getString(PARENT_ID,"") ?: ""
        parentName = arguments?.getString(PARENT_NAME,"") ?: ""
        studentId = arguments?.getString(STUDENT_ID,"") ?: ""
        studentName = arguments?.getString(STUDENT_NAME,"") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_schedule_call_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ids are stored on the view model here, before btnSchedule can be tapped to call
        // scheduleRequestedCall.
        callsViewModel.requestMeetingId = meetingId
        callsViewModel.requestedCallStudentId = studentId
        callsViewModel.requestedCallParentId = parentId
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        etParentName.setText(parentName)
        etStudentName.setText(studentName)
        ivClose.setOnClickListener {
            dismiss()
        }
        // Every tap restarts the date-then-time flow, so a new pick replaces the earlier start and
        // end times.
        dateTimeOverlay.setOnClickListener {
            openDatePicker()
        }
        btnSchedule.setOnClickListener{
            callsViewModel.scheduleRequestedCall()
        }
    }

    private fun openDatePicker() {
        // This calendar is read once, when the picker opens, and serves both as the time picker's
        // first value and as "now" in the later past-time check.
        val calendar = Calendar.getInstance()
        // shifted by 5h30m (19800000 ms) for the picker
        val selectedDate = calendar.timeInMillis + 19800000
        // The start bound and the validator both use the shifted instant.
        val constraintsBuilder = CalendarConstraints.Builder()
            .setStart(selectedDate)
            .setValidator(MyDateValidator(selectedDate))

        val datePicker =
            MaterialDatePicker.Builder.datePicker()
                .setTitleText("Set Start Date")
                .setSelection(selectedDate)
                .setCalendarConstraints(constraintsBuilder.build())
                .build()
        datePicker.show(requireActivity().supportFragmentManager, "Date Picker")
        datePicker.addOnPositiveButtonClickListener {
            // The picker returns UTC midnight of the chosen day; moving it by the device offset
            // lets the day, month and year be read in the device time zone.
            val finalSelectedDate = it - TimeZone.getDefault().getOffset(it)
            // The time picker opens at the hour and minute from when the date picker was opened,
            // not from when the day was confirmed.
            val currentHour = calendar.get(Calendar.HOUR_OF_DAY)
            val currentMinute = calendar.get(Calendar.MINUTE)
            val picker = MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setHour(currentHour)
                .setMinute(currentMinute)
                .setTitleText("Set Start Time")
                .build()

            picker.show(requireActivity().supportFragmentManager, "Time Picker")
            picker.addOnPositiveButtonClickListener{

                // MaterialTimePicker reports the hour as 0 to 23 even in 12-hour mode, so it can
                // go straight into Calendar.set.
                val hours = picker.hour
                val minutes = picker.minute
                val calendar2 = Calendar.getInstance()
                // Clearing first means the date fields are read only from the adjusted millis, in
                // the device time zone.
                calendar2.clear()
                calendar2.timeInMillis = finalSelectedDate
                val day = calendar2.get(Calendar.DATE)
                val month = calendar2.get(Calendar.MONTH)
                val year = calendar2.get(Calendar.YEAR)
                // A second clear zeroes seconds and milliseconds, so picking 14:05 gives exactly
                // 14:05:00.000 and an end of 14:45:00.000.
                calendar2.clear()
                calendar2.set(year, month, day, hours, minutes)
                // The comparison is strict. If the picker opened at 10:00 and today at 09:30 is
                // chosen, the flow restarts with the error, while a choice of exactly 10:00 is
                // accepted.
                if(calendar.timeInMillis > calendar2.timeInMillis) {
                    openDatePicker()
                    utils.showError("Selected time cannot be same as the current time")
                } else {
                    etDate.setText(getFormattedDate(calendar2.timeInMillis))
                    etTime.setText(getHHmm(calendar2.timeInMillis))
                    // The picked instant is passed as UTC.
                    callsViewModel.requestCallStartTime = getUTCdateWithTimeZone(calendar2.timeInMillis)
                    // Calls always end 40 minutes after the start: 40*60*1000 = 2,400,000 ms.
                    callsViewModel.requestCallEndTime = getUTCdateWithTimeZone(calendar2.timeInMillis + (40*60*1000))
                }
            }
        }
    }

    private fun setupObservers() {
        callsViewModel.scheduleRequestedCallResponse.observe(viewLifecycleOwner){
            // A null message is shown as an empty string. The posted DismissEvent(1) lets EventBus
            // subscribers react before the sheet closes.
            utils.showMessage(it.message ?: "")
            EventBus.getDefault().post(DismissEvent(1))
            dismiss()
        }
        callsViewModel.scheduleCallResponseLoader.observe(viewLifecycleOwner){
            // While loading is true the button is hidden, so it can't be tapped again until the
            // request ends.
            pbScheduleRequest.visibility = if (it) View.VISIBLE else View.GONE
            btnSchedule.visibility = if (it) View.GONE else View.VISIBLE
        }
        callsViewModel.scheduleCallResponseError.observe(viewLifecycleOwner){
            // Errors leave the sheet open, so the user can change the time and try again.
            utils.showError(it)
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        private const val MEETING_ID = "meeting_id"
        private const val PARENT_ID = "parent_id"
        private const val PARENT_NAME = "parent_name"
        private const val STUDENT_ID = "student_id"
        private const val STUDENT_NAME = "student_name"

        /**
         * Every parameter defaults to an empty string. The private keys are the same ones onCreate
         * reads, so arguments made here match what the fragment expects.
         */
        fun newInstance(
            meetingId: String = "",
            parentId: String = "",
            parentName: String = "",
            studentId : String = "",
            studentName : String = ""
        )  =  ScheduleCallRequestFragment().apply {
            arguments = bundleOf(
                MEETING_ID to meetingId,
                PARENT_ID to parentId,
                PARENT_NAME to parentName,
                STUDENT_ID to studentId,
                STUDENT_NAME to studentName
            )
        }
    }
}
