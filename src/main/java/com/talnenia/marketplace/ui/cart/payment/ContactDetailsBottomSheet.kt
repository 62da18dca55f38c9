/*
 * Collects an email and phone number before payment, in a bottom sheet built with the payment
 * method passed through newInstance. When the view is created it shows or hides a phone
 * instruction based on that method, observes the profile LiveData and then requests the profile,
 * so the fields fill in once data arrives. The proceed button validates both fields and, if a
 * listener was set through setContactListener, hands it the two texts and dismisses the sheet.
 * With no listener set, a valid tap does nothing.
 */
package com.talnenia.marketplace.ui.cart.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.data.model.user.Profile
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import com.talnenia.connect.utils.Validator
import com.talnenia.connect.utils.ViewUtils
import com.alvalix.talnenia.R
import org.koin.android.ext.android.inject

class ContactDetailsBottomSheet : BottomSheetDialogFragment() {

    private val profileViewModel by inject<ProfileViewModel>()
    /**
     * Read from the arguments in onCreate, and null if the sheet was created without newInstance.
     */
    private var paymentMethod: String? = null
    /**
     * Kept only in this field and not in the arguments, so a fragment recreated by the system
     * starts with it null until setContactListener is called again.
     */
    private var contactListener: ContactDetailsListener? = null

    interface ContactDetailsListener {
        fun onDataReady(email: String, phone: String)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            paymentMethod: String,
        ): ContactDetailsBottomSheet {
            val fragment = ContactDetailsBottomSheet()
            val args = Bundle()
            // This key must match the one read in onCreate.
            args.putString("Payment method", paymentMethod)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paymentMethod = arguments?.getString("Payment method")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_payment_contact_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The phone instruction is only relevant for UPI and wallet payments
        if (paymentMethod == "upi" || paymentMethod == "wallet") {
            ViewUtils.show(requireView().findViewById<TextView>(R.id.tvPaymentPhoneInstruction))
        } else ViewUtils.hide(requireView().findViewById<TextView>(R.id.tvPaymentPhoneInstruction))
        setupObserves()
        profileViewModel.getUserProfile()
    }

    private fun setupObserves() {
        // Bound to viewLifecycleOwner, so updates stop once the view is destroyed.
        profileViewModel.profileData().observe(viewLifecycleOwner) {
            populateContactDetails(it)
        }
        requireView().findViewById<MaterialButton>(R.id.btnProceedToPayment).setOnClickListener {
            if (verifyContactDetails()) {
                contactListener?.let { listener ->
                    listener.onDataReady(
                        requireView().findViewById<EditText>(R.id.et_payment_email).text.toString(),
                        requireView().findViewById<EditText>(R.id.et_payment_phone).text.toString()
                    )
                    dismiss()
                }
            }
        }
    }

    private fun verifyContactDetails(): Boolean {
        val phone = requireView().findViewById<EditText>(R.id.et_payment_phone).text.toString()
        val email = requireView().findViewById<EditText>(R.id.et_payment_email).text.toString()

        // Only the length is checked, so any 10 characters pass: "98765 4321" passes, while
        // "+919876543210" (13 characters) fails. The phone is checked first, so an email error
        // appears only once the phone is valid.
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

    private fun populateContactDetails(profile: Profile) {
        // Each profile emission overwrites whatever the user typed in both fields.
        requireView().findViewById<EditText>(R.id.et_payment_phone).setText(profile.phone)
        // Falls back to extras.email when the top-level email is null, empty or only whitespace.
        if (profile.email.isNullOrBlank())
            requireView().findViewById<EditText>(R.id.et_payment_email)
                .setText(profile.extras.email)
        else
            requireView().findViewById<EditText>(R.id.et_payment_email).setText(profile.email)
    }

    fun setContactListener(listener: ContactDetailsListener) {
        this.contactListener = listener
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
}
