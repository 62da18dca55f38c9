/*
 * Feeds a ViewPager two tabs, "Documents" and then "Videos", and makes a new fragment each time
 * the pager asks for one. Only the visible fragment is resumed.
 */
package com.talnenia.connect.views.content

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.talnenia.connect.views.content.videolib.fragment.StudentContentFragment
import com.talnenia.connect.views.content.videolib.fragment.StudentVideoFragment

/** The content library's tabs: documents and videos. */
class ContentPager(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val titles = listOf("Documents", "Videos")

    override fun getCount() = titles.size

    /**
     * Any position other than 1 gives the documents fragment; both fragments get empty arguments.
     */
    override fun getItem(position: Int): Fragment =
        if (position == 1) StudentVideoFragment.newInstance("", "") else StudentContentFragment.newInstance("", "")

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
