/*
 * Feeds a ViewPager2 with three list fragments built from one RespShowAssignment, one fragment for
 * each of its lists.
 */
package com.talnenia.connect.admin.views.assignment.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talnenia.connect.admin.model.assignment.RespShowAssignment
import com.talnenia.connect.admin.views.assignment.fragment.AssignmentListFragment

/** The Ongoing, Upcoming and Completed homework tabs. */
class AssignmentsPager(
    activity: FragmentActivity,
    private val assignments: RespShowAssignment
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = AssignmentListFragment.newInstance(
        when (position) {
            0 -> assignments.ongoing
            1 -> assignments.upcoming
            else -> assignments.completed
        }.orEmpty()
    )
}
