/*
 * Collects a buyer's name, e-mail and address in a bottom sheet and submits them through
 * ProfileViewModel. newInstance stores the phone and e-mail in the arguments. onViewCreated shows
 * them, wires the two result observers and validates the fields on save. A request is sent only
 * when the name is non-empty and the e-mail passes Validator. While it runs, the button is
 * disabled and the progress bar shown; success dismisses the sheet, and failure re-enables saving
 * and shows the error.
 */
package com.talnenia.marketplace.ui.mycourses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.data.model.user.ReqCompleteUserProfile
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.Validator
import org.koin.android.ext.android.inject

/** Asks a buyer whose profile is incomplete for name, e-mail and address, and saves them. */
class ProfileDetailsBottomSheetFragment : BottomSheetDialogFragment() {
    private val profileViewModel: ProfileViewModel by inject()
    private val utils: Utils by inject()

    /**
     * Use newInstance rather than the constructor, so the phone and e-mail are kept in the
     * arguments when the system recreates the fragment.
     */
    companion object {
        @JvmStatic
        fun newInstance(phone: String?, email: String?) = ProfileDetailsBottomSheetFragment().apply {
            arguments = Bundle().apply {
                putString("phone", phone)
                putString("email", email)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_profile_details_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val etName = view.findViewById<EditText>(R.id.etProfileName)
        val etEmail = view.findViewById<EditText>(R.id.etProfileEmail)
        val etCity = view.findViewById<EditText>(R.id.etProfileCity)
        val etState = view.findViewById<EditText>(R.id.etProfileState)
        val etAddress = view.findViewById<EditText>(R.id.etProfileAddress)
        val progress = view.findViewById<ProgressBar>(R.id.pbSaveProfile)
        val save = view.findViewById<TextView>(R.id.btSaveProfile)
        // The phone is display-only, while the e-mail is pre-filled but editable; a missing
        // argument shows empty text.
        view.findViewById<TextView>(R.id.tvProfilePhone).text = arguments?.getString("phone") ?: ""
        etEmail.setText(arguments?.getString("email") ?: "")

        // Observed with viewLifecycleOwner, so the observers end with this view and are not added
        // twice when the view is recreated.
        profileViewModel.completeUserProfileResponse().observe(viewLifecycleOwner) {
            progress.visibility = View.GONE
            // Falls back to fixed text when the response carries no message.
            utils.showMessage(it.message ?: "Profile saved")
            dismiss()
        }
        profileViewModel.completeUserProfileError.observe(viewLifecycleOwner) {
            progress.visibility = View.GONE
            save.isEnabled = true
            utils.showError(it)
        }
        save.setOnClickListener {
            val name = etName.text.toString().trim()
            val email = etEmail.text.toString().trim()
            // Checks run in order and stop at the first failure, so only one field shows an error
            // at a time; e.g. an empty name is flagged even if the e-mail is also invalid.
            when {
                name.isEmpty() -> etName.error = "Enter your name"
                !Validator.checkEmailType(email) -> etEmail.error = "Enter a valid email"
                else -> {
                    // Disabling save blocks a second request while one is pending; the error
                    // observer turns it back on.
                    save.isEnabled = false
                    progress.visibility = View.VISIBLE
                    // City, state and address are sent trimmed and may be empty; the organisation
                    // id comes from preferences and is empty if none is stored.
                    profileViewModel.completeUserProfile(
                        ReqCompleteUserProfile(
                            name = name,
                            email = email,
                            state = etState.text.toString().trim(),
                            city = etCity.text.toString().trim(),
                            address = etAddress.text.toString().trim(),
                            orgId = Prefs.getString("my_organization", "")
                        )
                    )
                }
            }
        }
    }
}
