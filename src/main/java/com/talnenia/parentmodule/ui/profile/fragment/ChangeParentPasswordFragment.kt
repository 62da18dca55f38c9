/*
 * Bottom-sheet dialog in which a parent changes their password. Tapping Save reads the old, new
 * and repeated password fields, checks them locally, and only then asks ParentProfileViewModel to
 * change the password. Three LiveData observers, registered against the view lifecycle, drive the
 * rest: the loader swaps the Save button for a progress bar, a response shows its message and
 * closes the sheet, and an error is shown through Utils. When validation fails, error texts are
 * set on the input layouts and text watchers update those errors as the user types.
 */
package com.talnenia.parentmodule.ui.profile.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.profile.viewmodel.ParentProfileViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeParentPasswordFragment : BottomSheetDialogFragment() {

    /**
     * Koin supplies the ViewModel; the ViewModel's LiveData carries the request state back to the
     * observers.
     */
    private val profileViewModel: ParentProfileViewModel by viewModel()

    private val utils: Utils by inject()

    /**
     * Gives the bottom sheet its own dialog style.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    companion object {
        fun newInstance(): ChangeParentPasswordFragment {
            return ChangeParentPasswordFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog adds the returned view itself.
        val view: View = inflater.inflate(
            R.layout.fragment_change_parent_password,
            container, false
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers use viewLifecycleOwner, which exists only once the view has been created, so
        // they are registered here and not in onCreate.
        setupObservers()


        requireView().findViewById<ImageView>(R.id.ivClose)
            .setOnClickListener {
                dismiss()
            }

        requireView().findViewById<MaterialButton>(R.id.btnSave)
            .setOnClickListener {
                val oldPassword = requireView().findViewById<TextInputEditText>(R.id.etOldPassword).text.toString()
                val newPassword = requireView().findViewById<TextInputEditText>(R.id.etNewPassword).text.toString()
                val reNewPassword = requireView().findViewById<TextInputEditText>(R.id.etReNewPassword).text.toString()

                // Each field needs at least 6 characters and the two new entries must be equal.
                // For example, old "abc123", new "secret1" and repeat "secret1" pass and send the
                // request.
                if(oldPassword.length > 5 && newPassword.length > 5 && reNewPassword.length > 5 && newPassword == reNewPassword) {
                    // The new password is passed first and the old password second.
                    profileViewModel
                        .changePassword(newPassword, oldPassword)
                } else if (newPassword != reNewPassword) {
                    requireView().findViewById<TextInputLayout>(R.id.tilReNewPassword)
                        .setError("Passwords do not match")
                } else {
                    if (oldPassword.length <= 5)
                        requireView().findViewById<TextInputLayout>(R.id.tilOldPassword)
                            .setError("Password should be at least 6 characters")

                    if (newPassword.length <= 5)
                        requireView().findViewById<TextInputLayout>(R.id.tilNewPassword)
                            .setError("Password should be at least 6 characters")

                    if (reNewPassword.length <= 5)
                        requireView().findViewById<TextInputLayout>(R.id.tilReNewPassword)
                            .setError("Password should be at least 6 characters")

                    // From here on, typing in each field clears its error once the text exceeds 5
                    // characters and shows the length error again otherwise.
                    requireView().findViewById<TextInputEditText>(R.id.etOldPassword).addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun afterTextChanged(s: Editable?) {}
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // Elvis binds tighter than >, so this reads (length or 0) > 5 and null
                            // text counts as empty.
                            if (s?.length ?: 0 > 5)
                                requireView().findViewById<TextInputLayout>(R.id.tilOldPassword)
                                    .setError(null)
                            else requireView().findViewById<TextInputLayout>(R.id.tilOldPassword)
                                .setError("Password should be at least 6 characters")

                        }
                    });

                    requireView().findViewById<TextInputEditText>(R.id.etNewPassword).addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun afterTextChanged(s: Editable?) {}
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            if (s?.length ?: 0 > 5)
                                requireView().findViewById<TextInputLayout>(R.id.tilNewPassword)
                                    .setError(null)
                            else requireView().findViewById<TextInputLayout>(R.id.tilNewPassword)
                                .setError("Password should be at least 6 characters")

                        }
                    });

                    requireView().findViewById<TextInputEditText>(R.id.etReNewPassword).addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun afterTextChanged(s: Editable?) {}
                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int
                        ) {
                            // These watchers check only length, so typing here can clear a
                            // "Passwords do not match" error that is still true.
                            if (s?.length ?: 0 > 5)
                                requireView().findViewById<TextInputLayout>(R.id.tilReNewPassword)
                                    .setError(null)
                            else requireView().findViewById<TextInputLayout>(R.id.tilReNewPassword)
                                .setError("Password should be at least 6 characters")

                        }
                    });
                }
            }
    }

    private fun setupObservers() {
        // Any response closes the sheet after showing its message, and a null message is shown as
        // an empty string.
        profileViewModel.changePasswordResponse.observe(viewLifecycleOwner) {
            utils.showMessage(it.message ?: "")
            dismiss()
        }

        profileViewModel.changePasswordLoader.observe(viewLifecycleOwner) {
            // While loading, Save is hidden so the request cannot be sent twice from the button.
            requireView().findViewById<ProgressBar>(R.id.pbChange)
                .visibility = if(it) View.VISIBLE else View.GONE

            requireView().findViewById<MaterialButton>(R.id.btnSave).visibility =
                if (it) View.GONE else View.VISIBLE
        }

        profileViewModel.changePasswordError.observe(viewLifecycleOwner) {
            // The error value goes to Utils unchanged, and the sheet stays open so the user can
            // try again.
            utils.showError(it)
        }
    }
}
