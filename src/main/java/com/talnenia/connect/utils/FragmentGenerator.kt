package com.talnenia.connect.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.alvalix.talnenia.R

/** Puts a home-screen tab's fragment into the home screen's content area. */
object FragmentGenerator {
    @JvmStatic
    fun loadAdminHomepageFragment(transaction: FragmentTransaction, fragment: Fragment) {
        transaction.replace(R.id.flAdminHomepage, fragment).commitAllowingStateLoss()
    }
}
