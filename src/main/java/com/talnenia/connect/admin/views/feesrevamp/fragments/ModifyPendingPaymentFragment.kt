/*
 * A dialog that lets an admin pick a new payment date and a day count from 1 to 31, then sends
 * both with the batch id and type to the fee view model as a ReqExtendPayment. Choosing a date in
 * the picker rewrites myCalendar, shows the date on tvNewDate and stores it in newDate; the
 * spinner keeps days in step with the chosen row. Extend builds the request only once newDate is
 * set. The view model's success LiveData shows its message, calls mListener.click(0) and closes;
 * its message LiveData shows the text and closes. Views are reached through _binding, which holds
 * a value only between onCreateView and onDestroyView.
 */
package com.talnenia.connect.admin.views.feesrevamp.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.FragmentModifyFeeCollectionDateBottomBinding
import com.talnenia.connect.App
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.feesrevamp.model.ReqExtendPayment
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import com.talnenia.connect.customviews.RegularTextView
import com.talnenia.connect.utils.TimeUtility
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * ctx is used for the toasts, the date picker and the spinner adapter; batchId and type are copied
 * unchanged into every request this dialog sends.
 */
class ModifyPendingPaymentFragment(val ctx: Context, val batchId: String, val type: String, val mListener: EventListeners) :
    DialogFragment() {

    /** The system re-creates a shown dialog through this, after the screen turns, say; see onCreate. */
    constructor() : this(App.appContext, "", "", object : EventListeners {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    private var _binding: FragmentModifyFeeCollectionDateBottomBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws, because of the non-null
     * assertion on _binding.
     */
    private val binding get() = _binding!!
    /**
     * The calendar starts at the current date and time; a pick changes only year, month and day,
     * so the time of day stays the one from creation.
     */
    private val myCalendar: Calendar = Calendar.getInstance()
    var startDate = ""
    var newDate = ""
    var reminderDate = ""
    /**
     * Starts at 1 to match the spinner's first row, "1", before any selection arrives.
     */
    var days = 1

    private val feeStatViewModel: AdminFeeStatViewModel by inject()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentModifyFeeCollectionDateBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The calendar is updated first so both formats below read the picked date; monthOfYear is
        // zero-based, as Calendar.MONTH is, so the third month arrives as 2 and is stored
        // unchanged.
        val date = DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            myCalendar[Calendar.YEAR] = year
            myCalendar[Calendar.MONTH] = monthOfYear
            myCalendar[Calendar.DAY_OF_MONTH] = dayOfMonth
            updateStartDate(binding.tvNewDate)
            newDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myCalendar.time)
            startDate = convertDate()
        }

        feeStatViewModel.getModifyPaymentSuccess().observe(this) {
            Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show()
            // Code 0 tells the opener that the change went through; closing with ivClose does not
            // call the listener.
            mListener.click(0)
            dismiss()
        }

        feeStatViewModel.getMessageLiveData().observe(this) {
            Toast.makeText(ctx, it, Toast.LENGTH_SHORT).show()
            dismiss()
        }
        binding.tvNewDate.setOnClickListener {
            val datepicker = DatePickerDialog(
                ctx, date, myCalendar[Calendar.YEAR],
                myCalendar[Calendar.MONTH],
                myCalendar[Calendar.DAY_OF_MONTH]
            )

            datepicker.show()
        }


        binding.ivClose.setOnClickListener {
            dialog!!.dismiss()
        }
        binding.btExtend.setOnClickListener {
            // newDate stays empty until a date is picked, so Extend does nothing but warn before
            // the first pick.
            if (newDate.isNotBlank()) {
                reminderDate = TimeUtility.getDateFewDaysAgo(newDate, "yyyy-MM-dd", days)
                val payment = ReqExtendPayment()
                payment.batchId = batchId
                payment.type = type
                payment.paymentDate = newDate
                // The count goes as a one-item list of text; spinner row 6 gives days 7 and so
                // ["7"].
                payment.daysBefore = listOf(days.toString())
                feeStatViewModel.modifyPendingPayments(payment)
            } else {
                Toast.makeText(ctx, "Select a valid date", Toast.LENGTH_SHORT).show()
            }
        }

        // Row i holds the text of i + 1, which is why the selection callback adds one to the
        // position.
        val daysArray = mutableListOf<String>()
        for (i in 1..31) {
            daysArray.add(i.toString())
        }

        val spinnerAdapter = ArrayAdapter(ctx, R.layout.admin_spinner_item, daysArray)
        spinnerAdapter.setDropDownViewResource(R.layout.admin_spinner_dropdown_item)
        binding.spDays.adapter = spinnerAdapter
        binding.spDays.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                p0: AdapterView<*>?,
                p1: View?,
                position: Int,
                p3: Long
            ) {
                days = position + 1
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {


            }

        }
    }

    private fun updateStartDate(textView: RegularTextView) {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        textView.text = sdf.format(myCalendar.time)
    }

    /**
     * The zone is set to UTC so the literal 'Z' matches the formatted instant; the time part comes
     * from the calendar's creation time.
     */
    private fun convertDate(): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(myCalendar.time)

    }
}
