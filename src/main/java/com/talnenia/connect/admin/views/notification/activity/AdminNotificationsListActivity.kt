/*
 * Hosts the admin notification lists as three swipeable tabs (scheduled, sent and templates) over
 * one shared NotificationsListViewModel. setupUI wires the toolbar, the pager with its tab titles,
 * and a pull-to-refresh that reloads only the visible tab. onResume reloads all three lists each
 * time the screen returns to the foreground. Tab order in tabTitles, the pager pages and the
 * refresh branches must stay aligned by index.
 */
package com.talnenia.connect.admin.views.notification.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.alvalix.talnenia.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talnenia.connect.admin.views.notification.MySwipeRefreshLayout
import com.talnenia.connect.admin.views.notification.adapter.NotificationListViewPager
import com.talnenia.connect.admin.views.notification.viewmodel.NotificationsListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdminNotificationsListActivity : AppCompatActivity() {

    /**
     * Resolved lazily through Koin and scoped to this activity, so it survives configuration
     * changes.
     */
    private val notificationViewModel: NotificationsListViewModel by viewModel()

    private val tabTitles = listOf<String>("Scheduled", "Sent", "Templates")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_notifications_list)
        setupUI()
    }

    private fun setupUI() {
        findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading)
            .let { tv ->
                tv.text = getString(R.string.notifications)
            }
        // The listener is on the whole toolbar view, so a tap anywhere on the toolbar goes back.
        findViewById<View>(R.id.admin_toolbar).setOnClickListener {
            super.onBackPressed()
        }

        findViewById<ViewPager2>(R.id.vpNotificationList).let { vp ->
            vp.adapter = NotificationListViewPager(this)
        }
        // With three pages, a limit of 2 keeps every page built while any one is shown, so
        // switching tabs does not recreate them.
        findViewById<ViewPager2>(R.id.vpNotificationList).offscreenPageLimit = 2
        // Tab titles come from tabTitles by page index, so the list needs one entry for each page
        // the adapter provides.
        TabLayoutMediator(
            findViewById<TabLayout>(R.id.tlNotificationList),
            findViewById<ViewPager2>(R.id.vpNotificationList)
        ) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // Refreshes only the list for the selected page; for example, page 1 fetches sent
        // notifications. Any index outside 0 to 2 fetches nothing.
        findViewById<MySwipeRefreshLayout>(R.id.srlNotificationsList).setOnRefreshListener {
            when (findViewById<ViewPager2>(R.id.vpNotificationList).currentItem) {
                0 -> {
                    notificationViewModel.fetchScheduledNotifications()
                }
                1 -> {
                    notificationViewModel.fetchSentNotifications()
                }
                2 -> {
                    notificationViewModel.fetchTemplateNotifications()
                }
            }
            // The spinner is cleared as soon as the fetch call returns, without waiting on any
            // result.
            findViewById<MySwipeRefreshLayout>(R.id.srlNotificationsList).isRefreshing = false
        }

        findViewById<MySwipeRefreshLayout>(R.id.srlNotificationsList).setColorSchemeColors(
            resources.getColor(
                R.color.mainblue
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // This also runs on first start, right after onCreate, so the initial load of all three
        // lists happens here.
        notificationViewModel.fetchScheduledNotifications()
        notificationViewModel.fetchSentNotifications()
        notificationViewModel.fetchTemplateNotifications()
    }
}
