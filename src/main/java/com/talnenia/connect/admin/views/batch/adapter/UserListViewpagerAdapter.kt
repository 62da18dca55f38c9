package com.talnenia.connect.admin.views.batch.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talnenia.connect.admin.views.batch.activity.UserList
import com.talnenia.connect.admin.views.batch.fragment.UserListPageFragment

/** The Student and Faculty tabs of a batch: the names of each. */
class UserListViewpagerAdapter(
    activity: FragmentActivity,
    private val list: UserList,
    private val batchId: String
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = UserListPageFragment.newInstance(
        (if (position == 0) list.getStudentList() else list.getFacultyList()).map { it.users?.name ?: "-" }
    )
}
