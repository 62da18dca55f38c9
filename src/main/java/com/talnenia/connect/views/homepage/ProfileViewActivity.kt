/*
 * Shows a student's profile by placing StudentProfileFragment into the FramefragmentProfile
 * container. The toolbar above it is titled "Profile", and its back button acts like the system
 * back press.
 */
package com.talnenia.connect.views.homepage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityProfileViewBinding
import com.talnenia.connect.views.stats.StudentProfileFragment

class ProfileViewActivity : AppCompatActivity() {
    /**
     * This is nullable so the views can be released in onDestroy, and each use goes through ?. so
     * a null binding skips the work.
     */
    private var binding: ActivityProfileViewBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileViewBinding.inflate(layoutInflater)
        binding?.let { setContentView(it.root) }


        binding?.toolbarViewProfile?.tvAdminToolbarHeading?.text = "Profile"
        binding?.toolbarViewProfile?.buttonBackToolbar?.setOnClickListener {onBackPressed() }

        val profileFragment = StudentProfileFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.FramefragmentProfile, profileFragment).commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
