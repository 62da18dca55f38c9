/*
 * Shows a welcome screen branded with the logo and app name that SplashActivity last stored in
 * Prefs, then sends the user on through one of two buttons. The login button opens AuthActivity.
 * The store button is visible only when the "publicstorevisible" preference is true, and it
 * installs and launches the marketplace feature module's landing screen. The view binding is held
 * as a nullable field and cleared in onDestroy.
 */
package com.talnenia.connect.ui.splash

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityOnboardingBinding
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.ui.login.AuthActivity
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils.hide
import com.talnenia.connect.utils.ViewUtils.show
import com.talnenia.connect.utils.featuremodule.ModuleNavigationHelper

import org.koin.android.ext.android.inject

class OnboardingActivity : AppCompatActivity() {
    private var binding: ActivityOnboardingBinding? = null
    private val utils: Utils by inject()
                    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate layout
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding?.root)


        // These values are whatever SplashActivity wrote after its last successful organisation
        // lookup, so a failed lookup leaves older values or none.
        val logoUrl = Prefs.getString("applogo")
        val appName = Prefs.getString("app_name").trim()

        binding?.titleLogo?.let { imageView ->
            Glide.with(this)
                .load(logoUrl)
                .into(imageView)
        }

        binding?.title?.text = appName
        binding?.welcomeTv?.text = "Welcome to $appName"

        // The default false keeps the store button hidden unless a lookup reported a public store.
        if (Prefs.getBoolean("publicstorevisible", false)) {
            binding?.tvBuyACourse?.show()
        } else {
            binding?.tvBuyACourse?.hide()
        }

        // Update login button text based on show_registration flag
        if (getString(R.string.show_registration) == "true") {
            binding?.tvLogin?.text = getString(R.string.register_or_login)
        } else {
            binding?.tvLogin?.text = getString(R.string.login)
        }

        // Setup listeners
        binding?.tvBuyACourse?.setOnClickListener {
            openMarketplace()
        }

        binding?.tvLogin?.setOnClickListener {
            navigateToAuth()
        }
    }

    private fun navigateToAuth() {
        utils.startNewActivity(this, null, AuthActivity::class.java)
    }

    private fun openMarketplace() {
        // The module name and class name are plain strings the compiler cannot check, so they must
        // match the marketPlace module by hand.
        ModuleNavigationHelper.installAndLaunchModule(
            this,
            "marketPlace",
            "com.talnenia.marketplace.ui.privatestore.view.PublicStoreLandingActivity"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding stops the destroyed activity from holding its view tree.
        binding = null
    }
}
