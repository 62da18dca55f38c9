/*
 * A bottom sheet that records a payment against one pending fee item. It shows the item's name and
 * rounded amount, and lets the user pick full or partial payment, a payment type, an optional
 * description and, for a partial payment, an optional custom date. On confirm, validate decides
 * whether to submit, and the payment flag set by the toggle group decides how the field map sent
 * to AdminFeeStatViewModel.updatePayments is built. The view model's success and message LiveData
 * then show a toast and close the sheet, and only a success also calls the listener.
 */
package com.talnenia.connect.admin.views.feesrevamp.fragments

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Toast
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.FragmentEditLogDetailsBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textview.MaterialTextView
import com.talnenia.connect.App
import com.talnenia.connect.admin.model.fees.PendingItem
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeeStatViewModel
import com.talnenia.connect.model.ResponseMessage
import org.koin.android.ext.android.inject
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * ctx is used for the toasts, pendingItem supplies the name, amount and id that are shown and
 * sent, and mListener is told through click(0) once a payment succeeds.
 */
class EditLogDetailsDialog(val ctx: Context, val pendingItem: PendingItem,
                           val mListener: EventListeners) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(App.appContext, PendingItem(), object : EventListeners {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    private var _binding: FragmentEditLogDetailsBinding? = null
    private val binding get() = _binding!!
    /**
     * Starts at the current moment, so the picker first opens on today and a picked date keeps the
     * time of day from when the sheet was made.
     */
    private val myCalendar = Calendar.getInstance()
    private val feeStatViewModel: AdminFeeStatViewModel by inject()

    /**
     * Seeded from the item's paymentDate in onViewCreated and replaced whenever a date is picked;
     * only the partial-payment request sends it.
     */
    private var startDateFormat = ""
    /**
     * True only while partial payment is the checked button; it chooses both the validation rules
     * and the request shape.
     */
    private var payment = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditLogDetailsBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = ArrayAdapter(requireContext(),
            android.R.layout.simple_spinner_item, resources.getStringArray(R.array.paymentType))
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.spPaymentType.adapter = adapter
        startDateFormat = pendingItem.paymentDate.toString()
        val date =
            DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                myCalendar.set(Calendar.YEAR, year)
                myCalendar.set(Calendar.MONTH, monthOfYear)
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                updateStartDate(binding.etCustomDate)
                // The local calendar time is written as UTC, so the string can fall on another
                // day: 03:00 on the 5th at UTC+5:30 becomes 21:30 on the 4th.
                val simpleDateFormat =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC")
                startDateFormat = simpleDateFormat.format(myCalendar.time)
            }
        binding.etCustomDate.setOnClickListener {
            DatePickerDialog(
                requireContext(),
                date,
                myCalendar.get(Calendar.YEAR),
                myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
        binding.tvName.text = pendingItem.name
        // The amount is rounded up to two decimals and printed as a Double, so 1234.561 shows as
        // 1234.57 and 1500 as 1500.0; a null amount leaves only the symbol.
        binding.tvFeeAmount.text = "\u20B9 " + (pendingItem.amount?.let {
            roundOffDecimal(
                it.toDouble()
            )
        }?.toString() ?: "")
        binding.imgClose.setOnClickListener { dismiss() }
        binding.btNext.setOnClickListener {
            if (validate()) {
                // The partial branch sends the typed amount and startDateFormat.
                if (payment) {
                    feeStatViewModel.updatePayments(
                        hashMapOf(
                            "paidAmount" to binding.etFeeAmount.text.toString()
                                .toDouble(),
                            "description" to binding.etDescription.text.toString(),
                            "paymentType" to binding.spPaymentType.selectedItem.toString()
                                .lowercase(Locale.getDefault()),
                            "paymentDate" to startDateFormat,
                            "studentFeeId" to pendingItem.id.toString(),
                        )
                    )
                } else {
                    // A full payment sends the whole pending amount and has no paymentDate key.
                    feeStatViewModel.updatePayments(
                        hashMapOf(
                            "paidAmount" to pendingItem.amount!!.toDouble(),
                            "description" to binding.etDescription.text.toString(),
                            "paymentType" to binding.spPaymentType.selectedItem.toString()
                                .lowercase(Locale.getDefault()),
                            "studentFeeId" to pendingItem.id.toString(),
                        )
                    )
                }

            }
        }
        // This only shows or hides the date field, and validate asks for a date only while this
        // switch is on.
        binding.sbReactivate.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.etCustomDate.visibility = View.VISIBLE
            } else {
                binding.etCustomDate.visibility = View.GONE
            }
        }
        // The branch follows the group's checked button rather than checkedId. When nothing is
        // checked, the null case leaves the layout and the flag unchanged.
        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            when (group?.checkedButtonId) {
                R.id.bt_full_payment -> {
                    binding.rlReactive.visibility = View.GONE
                    binding.etFeeAmount.visibility = View.GONE
                    binding.tvAmount.visibility = View.GONE
                    payment = false
                }
                R.id.bt_partial_payment -> {
                    binding.rlReactive.visibility = View.VISIBLE
                    binding.etFeeAmount.visibility = View.VISIBLE
                    binding.tvAmount.visibility = View.VISIBLE
                    // Switching to partial clears any earlier amount and shows the pending amount
                    // as the hint.
                    binding.etFeeAmount.setText("")
                    binding.etFeeAmount.hint =
                        pendingItem.amount?.let { roundOffDecimal(it.toDouble()) }?.toString() ?: ""
                    payment = true
                }
                null -> {}
            }
        }
        binding.tvAddDescription.setOnClickListener {
            binding.tvDescription.visibility = View.VISIBLE
            binding.etDescription.visibility = View.VISIBLE
            binding.tvAddDescription.visibility = View.GONE
        }
        // Hiding the field keeps its text, so a description typed earlier is still sent.
        binding.tvDescription.setOnClickListener {
            binding.tvDescription.visibility = View.GONE
            binding.etDescription.visibility = View.GONE
            binding.tvAddDescription.visibility = View.VISIBLE
        }
        // On success, the server message is toasted, the listener is notified, and the sheet
        // closes.
        feeStatViewModel.updatePaymentsSuccess.observe(this) {
            Toast.makeText(ctx,it.message,Toast.LENGTH_SHORT).show()
            mListener.click(0)
            dismiss()
        }
        // Any other message also closes the sheet, but without calling the listener.
        feeStatViewModel.messageLiveData.observe(this) {
            Toast.makeText(ctx,it,Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }
    /**
     * The field shows the date in the device's time zone, while the value that is sent is UTC.
     */
    private fun updateStartDate(view: MaterialTextView) {
        (view).text =
            SimpleDateFormat(
                "dd-MM-yyyy",
                Locale.US
            ).format(myCalendar.time)
    }
    private fun roundOffDecimal(number: Double): Double {
        val df = DecimalFormat("#.##", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.CEILING
        return df.format(number).toDouble()
    }
    /**
     * A full payment always passes. A partial payment needs a non-empty amount, plus a date when
     * the custom-date switch is on.
     */
    private fun validate(): Boolean {
        if (payment){
            if (binding.etFeeAmount.text.toString().isEmpty()) {
                binding.etFeeAmount.error =
                    "Amount can't be empty"
                return false
            }
            if (binding.sbReactivate.isChecked && binding.etCustomDate.text.toString()
                    .isEmpty()) {
                binding.etCustomDate.error =
                    "Date can't be empty"
                return false
            }
        }

        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the binding once the view is gone, and any later use of binding throws.
        _binding = null
    }
}
