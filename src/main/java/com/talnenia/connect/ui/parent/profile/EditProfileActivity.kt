/*
 * Fills the three fields from the user's profile, checks them on save, and sends the trimmed
 * values through the profile view model. When the server confirms the update, the same trimmed
 * values are copied into Prefs, a message is shown and the screen closes. Every observer is
 * attached before getUserProfile runs.
 */
package com.talnenia.connect.ui.parent.profile

import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.Validator
import org.koin.android.ext.android.inject

/** Edits the user's name, address and e-mail on the server. */
class EditProfileActivity : AppCompatActivity() {

    private val profileViewModel: ProfileViewModel by inject()
    private val toolbarHelper: ToolbarHelper by inject()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.edit_profile))
        val name = findViewById<EditText>(R.id.etName)
        val address = findViewById<EditText>(R.id.etAddress)
        val email = findViewById<EditText>(R.id.etEmail)
        profileViewModel.profileData().observe(this) {
            name.setText(it.name)
            address.setText(it.extras.address)
            // A blank top-level email falls back to the one in extras, so either source can fill
            // the field.
            email.setText(if (it.email.isNullOrBlank()) it.extras.email else it.email)
        }
        profileViewModel.profileError().observe(this) { utils.showError(it) }
        profileViewModel.updatedProfile().observe(this) {
            // The stored values are read from the fields when the confirmation arrives, not from
            // the server's response.
            Prefs.putString("userName", name.text.toString().trim())
            Prefs.putString("address", address.text.toString().trim())
            Prefs.putString("email", email.text.toString().trim())
            utils.showMessage(it.message ?: getString(R.string.profile_saved))
            finish()
        }
        findViewById<android.view.View>(R.id.btSaveProfile).setOnClickListener {
            when {
                // Only the first failing check marks its field, so a blank name hides an invalid
                // email until the name is filled.
                name.text.isBlank() -> name.error = getString(R.string.enter_your_name)
                !Validator.checkEmailType(email.text.toString()) -> email.error = getString(R.string.enter_valid_email)
                else -> profileViewModel.updateProfile(hashMapOf("name" to name.text.toString().trim(),
                    "address" to address.text.toString().trim(), "email" to email.text.toString().trim()))
            }
        }
        profileViewModel.getUserProfile()
    }
}
