package com.talnenia.connect.admin.views.batch.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talnenia.connect.admin.views.batch.activity.UserList
import com.talnenia.connect.admin.views.batch.fragment.UserListPageFragment

/** The Student and Faculty tabs of a batch: the names of each; a student opens their profile. */
class UserListViewpagerAdapter(
    activity: FragmentActivity,
    private val list: UserList,
    private val batchId: String
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = if (position == 0)
        UserListPageFragment.newInstance(list.getStudentList(), batchId)
    else UserListPageFragment.newInstance(list.getFacultyList(), null)
}
