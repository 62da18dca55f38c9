/*
 * Collects an email and phone number for a payment, prefills them from the user's profile and
 * hands them to a listener once they pass validation. newInstance stores the payment method in the
 * arguments, and onCreate reads it back. onViewCreated then toggles the phone instruction, starts
 * observing profile data and only after that requests the profile. The proceed button validates
 * the fields, then notifies the listener and dismisses. The listener must be set with
 * setContactListener before the user taps proceed.
 */
package com.talnenia.connect.views.fee.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.data.model.user.Profile
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import com.talnenia.connect.utils.Validator
import com.talnenia.connect.utils.ViewUtils
import org.koin.android.ext.android.inject

class ContactDetailsBottomSheet : BottomSheetDialogFragment() {
    /**
     * Null until onCreate copies it from the arguments; any value other than "upi" or "wallet",
     * null included, hides the phone instruction.
     */
    private var paymentMethod: String? = null
    /**
     * While this is null, a valid proceed tap neither reports the data nor dismisses the sheet.
     */
    private var contactListener: ContactDetailsListener? = null

    private val profileViewModel: ProfileViewModel by inject()

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        @JvmStatic
        fun newInstance(paymentMethod: String) = ContactDetailsBottomSheet().apply {
            arguments = Bundle().apply {
                // This key must match the one read in onCreate.
                putString("Payment method", paymentMethod)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            paymentMethod = it.getString("Payment method")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_payment_contact_bottom_sheet_v1, container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (paymentMethod == "upi" || paymentMethod == "wallet") {
            ViewUtils.show(requireView().findViewById<TextView>(R.id.tvPaymentPhoneInstruction))
        } else {
            ViewUtils.hide(requireView().findViewById<TextView>(R.id.tvPaymentPhoneInstruction))
        }
        // The observer is registered before the fetch so the profile result reaches
        // populateContactDetails; it is bound to viewLifecycleOwner and stops when the view is
        // destroyed.
        setupObserves()
        profileViewModel.getUserProfile()
    }


    private fun setupObserves() {
        profileViewModel.profileData().observe(viewLifecycleOwner) {
            populateContactDetails(it)
        }

        requireView().findViewById<MaterialButton>(R.id.btnProceedToPayment).setOnClickListener {
            if (verifyContactDetails()) {
                if (contactListener != null) {
                    // Email goes first and phone second, matching the parameter order of
                    // onDataReady.
                    contactListener!!.onDataReady(
                        requireView().findViewById<EditText>(R.id.et_payment_email).text.toString(),
                        requireView().findViewById<EditText>(R.id.et_payment_phone).text.toString()
                    )
                    // Dismisses only after the listener has been notified.
                    dismiss()
                }
            }
        }
    }

    /**
     * Checks the phone before the email and stops at the first failure, so at most one field shows
     * an error. The phone check counts characters only: "98765 4321" passes, while
     * "+919876543210", at 13 characters, fails.
     */
    private fun verifyContactDetails(): Boolean {
        val phone = requireView().findViewById<EditText>(R.id.et_payment_phone).text.toString()
        val email = requireView().findViewById<EditText>(R.id.et_payment_email).text.toString()
        // validate phone and email
        if (phone.length != 10) {
            requireView().findViewById<EditText>(R.id.et_payment_phone).error = "Invalid phone"
            return false
        }
        if (!Validator.checkEmailType(email)) {
            requireView().findViewById<EditText>(R.id.et_payment_email).error = "Invalid email"
            return false
        }
        return true
    }

    /**
     * Each emission overwrites both fields, including any edits the user has typed. The email
     * falls back to extras.email when the profile email is null or blank.
     */
    private fun populateContactDetails(it: Profile) {
        requireView().findViewById<EditText>(R.id.et_payment_phone)
            .setText(it.phone)
        if (!it.email.isNullOrBlank()) {
            requireView().findViewById<EditText>(R.id.et_payment_email)
                .setText(it.email)
        } else {
            requireView().findViewById<EditText>(R.id.et_payment_email)
                .setText(it.extras.email)
        }
    }

    fun setContactListener(listener: ContactDetailsListener) {
        contactListener = listener
    }

    /**
     * Receives the validated email and phone, in that order.
     */
    interface ContactDetailsListener {
        fun onDataReady(email: String, phone: String)
    }

}
