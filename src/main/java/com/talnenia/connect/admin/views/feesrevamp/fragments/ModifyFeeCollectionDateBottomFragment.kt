/*
 * A dialog where the admin picks a new due date and a reminder lead time for one instalment, then
 * sends them through AdminFeeStatViewModel.modifyStudentInstallment. The date picker fills newDate
 * and the spinner fills days. The extend button sends only once a date has been picked. A modify
 * answer shows its message, tells the listener and closes the dialog; a failure message only shows
 * a toast and leaves the dialog open.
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
import com.talnenia.connect.admin.model.fees.PendingItem
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Moves one instalment's due date, with a reminder 1 to 31 days before; the listener hears click(0) once done. */
class ModifyFeeCollectionDateBottomFragment(
    val ctx: Context,
    val pendingItem: PendingItem,
    val mListener: EventListeners
) : DialogFragment() {

    /** The system re-creates a shown dialog through this, after the screen turns, say; see onCreate. */
    constructor() : this(App.appContext, PendingItem(), object : EventListeners {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    private var _binding: FragmentModifyFeeCollectionDateBottomBinding? = null
    private val binding get() = _binding!!
    /**
     * Starts at the current time and keeps the last pick, so reopening the picker shows the date
     * chosen before.
     */
    private val myCalendar: Calendar = Calendar.getInstance()
    private val feeStatViewModel: AdminFeeStatViewModel by inject()
    /**
     * Stays empty until a date is picked, then holds it as yyyy-MM-dd, the form the request sends.
     */
    private var newDate = ""
    /**
     * Matches the spinner's first entry, so sending without touching the spinner asks for a
     * one-day reminder.
     */
    private var days = 1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentModifyFeeCollectionDateBottomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with the fragment itself as owner, so these observers stay in place until the
        // fragment is destroyed, not merely its view.
        feeStatViewModel.getModifyPaymentSuccess().observe(this) {
            Toast.makeText(ctx, it.message, Toast.LENGTH_SHORT).show()
            mListener.click(0)
            dismiss()
        }
        feeStatViewModel.getMessageLiveData().observe(this) {
            Toast.makeText(ctx, it, Toast.LENGTH_SHORT).show()
        }
        binding.tvNewDate.setOnClickListener {
            // The picker's month is zero-based, as Calendar.set expects, so it is passed on
            // unchanged.
            DatePickerDialog(ctx, { _, year, month, day ->
                myCalendar.set(year, month, day)
                // Locale.US keeps the digits ASCII whatever the device language. The screen shows
                // the day first, while the request gets the year first.
                binding.tvNewDate.text = SimpleDateFormat("dd-MM-yyyy", Locale.US).format(myCalendar.time)
                newDate = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(myCalendar.time)
            }, myCalendar[Calendar.YEAR], myCalendar[Calendar.MONTH], myCalendar[Calendar.DAY_OF_MONTH]).show()
        }
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btExtend.setOnClickListener {
            // Without a picked date nothing is sent and the dialog stays open.
            if (newDate.isNotBlank()) {
                // daysBefore goes out as a one-element list of text, so choosing 5 in the spinner
                // sends a list holding "5".
                feeStatViewModel.modifyStudentInstallment(
                    hashMapOf("studentFeeId" to pendingItem.id!!, "paymentDate" to newDate, "daysBefore" to listOf(days.toString()))
                )
            } else {
                Toast.makeText(ctx, "Select a valid date", Toast.LENGTH_SHORT).show()
            }
        }
        // Offers 1 to 31 as text, in order, so each entry's position is its value minus one.
        val spinnerAdapter = ArrayAdapter(ctx, R.layout.admin_spinner_item, (1..31).map { it.toString() })
        spinnerAdapter.setDropDownViewResource(R.layout.admin_spinner_dropdown_item)
        binding.spDays.adapter = spinnerAdapter
        binding.spDays.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // Position 0 gives 1 day and position 30 gives 31 days.
                days = position + 1
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reading binding throws once this is null. The observers above use only ctx and
        // mListener, so they do not touch it.
        _binding = null
    }
}
