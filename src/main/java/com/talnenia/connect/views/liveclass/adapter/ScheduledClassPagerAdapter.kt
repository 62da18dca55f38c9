/*
 * Supplies the two pages of a ViewPager2 as fragments. createFragment returns a new instance on
 * each call, and FragmentStateAdapter asks for a page when it is needed.
 */
package com.talnenia.connect.views.liveclass.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talnenia.connect.views.liveclass.fragment.CoachingLiveFragment
import com.talnenia.connect.views.liveclass.fragment.MarketPlaceLiveFragment

/** The live-class pages: 0 the institute's (Coaching) classes, 1 the bought courses' classes. */
class ScheduledClassPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    /**
     * The count is fixed at two; position 0 gives the Coaching page and any other position gives
     * the marketplace page.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) CoachingLiveFragment() else MarketPlaceLiveFragment.newInstance()
}
