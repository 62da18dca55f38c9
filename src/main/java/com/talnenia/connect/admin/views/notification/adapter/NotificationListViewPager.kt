package com.talnenia.connect.admin.views.notification.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The Scheduled, Sent and Templates tabs. The tab fragments are named, not imported: they are
 * built separately from the start of the app, and are loaded when the tab is first shown.
 */
class NotificationListViewPager(private val activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = PAGES.size

    override fun createFragment(position: Int): Fragment =
        activity.supportFragmentManager.fragmentFactory.instantiate(activity.classLoader, PAGES[position])

    companion object {
        private val PAGES = listOf(
            "com.talnenia.connect.admin.views.notification.fragment.ScheduledNotificationsFragment",
            "com.talnenia.connect.admin.views.notification.fragment.SentNotificationsFragment",
            "com.talnenia.connect.admin.views.notification.fragment.TemplateNotificationsFragment"
        )
    }
}
