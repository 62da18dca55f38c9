/*
 * A bottom sheet that collects bank details (email, account number, IFSC, beneficiary name and a
 * saving or current account type) and hands them to AdminFeesViewModel.storeBankAccount. The
 * spinner keeps accountType in step with the chosen row. Save checks the four text fields in a
 * fixed order and marks only the first blank one. View model LiveData then drive the outcome: a
 * stored account shows a toast and closes the sheet, while errors show a toast and leave it open.
 * The close icon reports code 1 to mListener before closing, and onDestroy asks the view model to
 * dispose its elements.
 */
package com.talnenia.connect.admin.views.feesrevamp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.feesrevamp.viewmodel.AdminFeesViewModel
import org.koin.android.ext.android.inject

/**
 * mListener is called only from the close icon, with code 1; a successful save closes the sheet
 * without calling it.
 */
class PaymentInfoBottomSheet(val mListener: EventListeners) : BottomSheetDialogFragment() {

    /** The system re-creates a shown sheet through this, after the screen turns, say; see onCreate. */
    constructor() : this(object : EventListeners {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the system, it has lost what it was opened with, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    private val adminFeesViewModel: AdminFeesViewModel by inject()
    /**
     * Holds the label of the spinner row most recently reported as selected, and stays empty until
     * the spinner reports one.
     */
    var accountType = ""
    var accountTypeAdapter: ArrayAdapter<String>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View =
            inflater.inflate(R.layout.payment_bottom_sheet_layout, container, false)
        // Keeps the soft keyboard hidden when the sheet opens; the assertion throws if the
        // fragment has no activity.
        activity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val accountTypes = mutableListOf<String>()
        accountTypes.add("Saving Account")
        accountTypes.add("Current Account")
        // This is null if the fragment has no context, and then the assertion on the next line
        // throws.
        accountTypeAdapter =
            context?.let { ArrayAdapter(it, android.R.layout.simple_spinner_item, accountTypes) }
        accountTypeAdapter!!.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // The adapter's rows follow the order of accountTypes, so a spinner position indexes that
        // list directly.
        requireView().findViewById<Spinner>(R.id.spAccountType)?.adapter =
            accountTypeAdapter
        requireView().findViewById<Spinner>(R.id.spAccountType).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    p0: AdapterView<*>?,
                    p1: View?,
                    position: Int,
                    p3: Long
                ) {
                    accountType = accountTypes[position]
                    // Sets the text of the spinner's shown row to 12 sp on each selection.
                    val vg = p0?.getChildAt(0) as? TextView
                    vg?.textSize = 12.0F
                }

                override fun onNothingSelected(p0: AdapterView<*>?) {

                }
            }

        adminFeesViewModel.accountApprovalSuccess().observe(this) {
        }

        // The toast text is fixed and ignores the value delivered.
        adminFeesViewModel.accountApprovalError().observe(this) {
            Toast.makeText(
                context,
                "Account Approval Pending !!",
                Toast.LENGTH_SHORT
            ).show()
        }

        requireView().findViewById<TextView>(R.id.tvSave).setOnClickListener {
            // Checks run in the order email, account number, IFSC, beneficiary; if email and IFSC
            // are both blank, only email gets an error until it is filled.
            if (requireView().findViewById<EditText>(R.id.et_email).text.isNotBlank()) {
                if (requireView().findViewById<EditText>(R.id.etAccountNumber).text.isNotBlank()) {
                    if (requireView().findViewById<EditText>(R.id.etIfsc).text.isNotBlank()) {
                        if (requireView().findViewById<EditText>(R.id.etBeneficiary).text.isNotBlank()) {
                            // The arguments go in the order account number, type, IFSC,
                            // beneficiary, email. The raw text is sent, so leading or trailing
                            // spaces pass through.
                            adminFeesViewModel.storeBankAccount(
                                requireView().findViewById<EditText>(R.id.etAccountNumber).text.toString(),
                                accountType,
                                requireView().findViewById<EditText>(R.id.etIfsc).text.toString(),
                                requireView().findViewById<EditText>(R.id.etBeneficiary).text.toString(),
                                requireView().findViewById<EditText>(R.id.et_email).text.toString()
                            )
                        } else {
                            requireView().findViewById<EditText>(R.id.etBeneficiary).error = "Mandatory"
                        }
                    } else {
                        requireView().findViewById<EditText>(R.id.etIfsc).error = "Mandatory"
                    }
                } else {
                    requireView().findViewById<EditText>(R.id.etAccountNumber).error = "Madatory"
                }
            } else {
                requireView().findViewById<EditText>(R.id.et_email).error = "Madatory"
            }
        }

        // Only this result closes the sheet after a save; the error observer below leaves the form
        // open so the user can try again.
        adminFeesViewModel.storeBankAccountSuccess().observe(this) {
            Toast.makeText(
                context,
                "Bank Details Added Successfully",
                Toast.LENGTH_SHORT
            ).show()
            dismiss()
        }

        adminFeesViewModel.feesError().observe(this) {
            Toast.makeText(context, "Error Adding Bank Details", Toast.LENGTH_SHORT)
                .show()
        }

        requireView().findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            mListener.click(1)
            dismiss()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after super.onDestroy, once the sheet is destroyed rather than when only its view
        // goes away.
        adminFeesViewModel.disposeElements()
    }

    /**
     * Gives the dialog the app's bottom sheet style in place of the default theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
