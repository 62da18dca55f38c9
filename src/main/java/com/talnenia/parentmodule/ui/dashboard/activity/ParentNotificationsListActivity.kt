/*
 * Shows the parent's received notifications in a list. onCreate sets up the toolbar, asks the
 * dashboard view model to fetch notifications, and then observes three LiveData streams. The list
 * stream rebuilds the adapter and the empty-state layout. The loader stream swaps between the
 * progress bar and the list. The error stream shows an error through Utils. onDestroy calls the
 * view model's disposeElements.
 */
package com.talnenia.parentmodule.ui.dashboard.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.admin.model.notification.RespReceivedNotification
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.notification.adapter.ReceivedNotificationsAdapter
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentNotificationsListActivity : ParentModuleBaseActivity() {
    private val dashboardViewModel: ParentDashboardViewModel by viewModel()
    private val utils by inject<Utils>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_parent_notifications_list)

        // The back button calls the base class's onBackPressed directly, so any override of it in
        // this class would be bypassed.
        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack)
            .setOnClickListener { super.onBackPressed() }
        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading)
            .text = getString(com.alvalix.talnenia.R.string.received_notifications)

        // The fetch starts before the observers are attached. LiveData still hands its latest
        // value to each observer once the activity is started, so results set early are not lost.
        dashboardViewModel.fetchReceivedNotifications()

        // A null list is treated as empty, which shows the no-notifications layout.
        dashboardViewModel.receivedNotificationsList.observe(this) { setupRV(it ?: emptyList()) }
        // While loading is true, the progress bar shows and the list is hidden. When it turns
        // false, they swap back.
        dashboardViewModel.receivedNotificationLoader.observe(this) {
            findViewById<ProgressBar>(R.id.pbReceived).isVisible = it
            findViewById<RecyclerView>(R.id.rvReceivedNotifications).isVisible = !it
        }
        dashboardViewModel.receivedNotificationError.observe(this) { utils.showError(it) }
    }

    /**
     * Each new list creates a fresh adapter instead of updating the old one. The empty-state
     * layout's visibility depends only on the list size, not on the loader.
     */
    private fun setupRV(list: List<RespReceivedNotification>) {
        findViewById<LinearLayout>(R.id.llNoNotifications).isVisible = list.isEmpty()
        findViewById<RecyclerView>(R.id.rvReceivedNotifications).adapter = ReceivedNotificationsAdapter(list, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        dashboardViewModel.disposeElements()
    }
}
