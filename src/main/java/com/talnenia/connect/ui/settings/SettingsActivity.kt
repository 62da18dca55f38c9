/*
 * Shows the settings layout with a back-button toolbar and wires its two rows to the profile
 * editor and the password screen. Each tap starts a new activity on top of this one, so leaving
 * either returns here.
 */
package com.talnenia.connect.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.ui.parent.profile.ChangePasswordActivity
import com.talnenia.connect.ui.parent.profile.EditProfileActivity
import com.talnenia.connect.utils.ToolbarHelper
import org.koin.android.ext.android.inject

/** The account's settings: edit the profile, change the password. */
class SettingsActivity : AppCompatActivity() {

    private val toolbarHelper: ToolbarHelper by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.settings))
        // No result is requested from either screen.
        findViewById<View>(R.id.tvSettingsEditProfile).setOnClickListener { startActivity(Intent(this, EditProfileActivity::class.java)) }
        findViewById<View>(R.id.tvSettingsChangePassword).setOnClickListener { startActivity(Intent(this, ChangePasswordActivity::class.java)) }
    }
}
