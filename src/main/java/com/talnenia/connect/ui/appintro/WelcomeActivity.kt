/*
 * Shows a welcome title and sends the user to AuthActivity when Get started is tapped. The app
 * name in the title comes from the "app_name" preference, or from the app_name string resource
 * when no preference is stored.
 */
package com.talnenia.connect.ui.appintro

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

/** The intro shown before the first login when the build's intro sliders are on. */
class WelcomeActivity : AppCompatActivity() {
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)
        findViewById<TextView>(R.id.tvWelcomeTitle).text =
            getString(R.string.welcome_to, Prefs.getString("app_name", getString(R.string.app_name)))
        findViewById<TextView>(R.id.btnGetStarted).setOnClickListener {
            utils.startNewActivity(this, null, AuthActivity::class.java)
            // Finishing here keeps Back on the login screen from returning to the welcome page.
            finish()
        }
    }
}
