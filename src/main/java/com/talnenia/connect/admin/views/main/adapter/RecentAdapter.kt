/*
 * Pages three MyFinanceRecentsFragment instances, one per position, all given the same
 * RespCollectedPayment. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen.
 */
package com.talnenia.connect.admin.views.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talnenia.connect.admin.views.feesrevamp.model.RespCollectedPayment
import com.talnenia.connect.admin.views.main.fragment.MyFinanceRecentsFragment

/** The three My Finance summary cards: collected amount, transaction count, trending segment. */
class RecentAdapter(
    fragmentManager: FragmentManager,
    private val collectedPayment: RespCollectedPayment
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * The page count is fixed at three, so positions 0, 1 and 2 reach newInstance.
     */
    override fun getCount(): Int = 3

    override fun getItem(position: Int): Fragment =
        MyFinanceRecentsFragment.newInstance(position, collectedPayment)
}
