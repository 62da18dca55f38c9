/*
 * Shows the parent-portal introduction, a video fragment above a features fragment, under a
 * toolbar whose back button leaves the screen. Get Started records in Prefs that the introduction
 * is done, opens AdminParentTabActivity and finishes this screen.
 */
package com.talnenia.connect.admin.views.parent.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.views.parent.main.fragment.ParentIntroFeaturesFragment
import com.talnenia.connect.admin.views.parent.main.fragment.ParentIntroVideoFragment

/** Introduces the parent portal (a video, then its features) until the admin gets started. */
class AdminParentIntroductionActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_parent_introduction)
        val toolbar = findViewById<View>(R.id.admin_parent_toolbar)
        toolbar.findViewById<View>(R.id.ibBack).setOnClickListener { onBackPressed() }
        toolbar.findViewById<TextView>(R.id.tvHeading).setText(R.string.ah_parent_portal_title)
        // Only on first creation: after recreation the fragment manager restores both fragments
        // itself, and replacing them again would rebuild them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flIntroVideo, ParentIntroVideoFragment.newInstance())
                .replace(R.id.flIntroFeatures, ParentIntroFeaturesFragment.newInstance())
                .commit()
        }
        // The dashboard tile opens the portal itself once the introduction is done.
        findViewById<View>(R.id.btnGetStarted).setOnClickListener {
            // Written before leaving, so the flag is stored even though this activity finishes
            // right after.
            Prefs.putBoolean("parent_onboarding_status", true)
            startActivity(Intent(this, AdminParentTabActivity::class.java))
            // Finishing removes the introduction from the back stack, so pressing back on the
            // portal home does not return here.
            finish()
        }
    }
}
