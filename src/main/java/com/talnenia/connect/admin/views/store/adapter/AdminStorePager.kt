/*
 * Serves a fixed list of fragments as pager pages. Only the visible page is resumed and the others
 * stay started; the state adapter may save and restore page state.
 */
package com.talnenia.connect.admin.views.store.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/** Pages of the admin store, one fragment each. */
class AdminStorePager(fm: FragmentManager, private val pages: List<Fragment>) :
    FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount() = pages.size
    override fun getItem(position: Int) = pages[position]
}
