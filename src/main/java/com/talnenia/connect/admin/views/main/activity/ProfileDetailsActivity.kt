/*
 * Loads the user's profile through ProfileViewModel, fills in the editable name and the read-only
 * phone and email, and saves a changed name as a one-field map. Update messages and errors are
 * shown through Utils. getUserProfile is called after the observers are attached.
 */
package com.talnenia.connect.admin.views.main.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.ui.parent.profile.ProfileViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The admin's own profile: name (editable), phone and email. */
class ProfileDetailsActivity : AppCompatActivity() {
    private val profileViewModel: ProfileViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_details)
        findViewById<TextView>(R.id.tvToolbarHeading).setText(R.string.ah_profile_title)
        findViewById<View>(R.id.btToolbarBack).setOnClickListener { finish() }
        val name = findViewById<EditText>(R.id.etProfileName)
        profileViewModel.profileData().observe(this) {
            name.setText(it.name)
            findViewById<TextView>(R.id.tvProfilePhone).text = it.phone
            // The email falls back to extras.email when the top-level email is null.
            findViewById<TextView>(R.id.tvProfileEmail).text = it.email ?: it.extras.email
        }
        findViewById<View>(R.id.btSaveProfile).setOnClickListener {
            // A blank name is refused with an error on the field. Otherwise the name is trimmed of
            // leading and trailing spaces before it is sent.
            if (name.text.isBlank()) name.error = getString(R.string.admin_profile_name_needed)
            else profileViewModel.updateProfile(hashMapOf("name" to name.text.toString().trim()))
        }
        // A null message is shown as an empty string.
        profileViewModel.updatedProfile().observe(this) { utils.showMessage(it.message ?: "") }
        profileViewModel.profileError().observe(this) { utils.showError(it) }
        profileViewModel.getUserProfile()
    }
}
