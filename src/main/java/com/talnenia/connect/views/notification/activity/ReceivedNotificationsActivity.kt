/*
 * Lists the notifications the user has received, using a view model taken from the activity's Koin
 * scope. onCreate sets up the toolbar and subscribes to three LiveData streams from the view
 * model: the list, a loading flag and errors. Each onResume asks the view model to fetch again, so
 * the list refreshes whenever the screen comes back to the foreground. onDestroy calls
 * disposeElements on the view model.
 */
package com.talnenia.connect.views.notification.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.notification.RespReceivedNotification
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.views.notification.adapter.ReceivedNotificationsAdapter
import com.talnenia.connect.views.notification.viewmodel.ReceivedNotificationsViewModel
import kotlinx.android.synthetic.main.activity_received_notifications.*
import org.koin.android.ext.android.getKoinScope

class ReceivedNotificationsActivity : AppCompatActivity() {

    /**
     * Resolved lazily from the Koin scope on first use, which happens in setupObservers during
     * onCreate.
     */
    private val notificationViewModel: ReceivedNotificationsViewModel by lazy { getKoinScope().get()}
    private val utils: Utils by lazy { getKoinScope().get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_received_notifications)
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        admin_toolbar.findViewById<TextView>(R.id.tvAdminToolbarHeading).text =
            getString(R.string.notifications)
        // A click anywhere on the toolbar goes back, not only a click on a back icon.
        admin_toolbar.setOnClickListener {
            super.onBackPressed()
        }
    }

    private fun setupObservers() {
        // A null list is treated as empty, so the placeholder shows instead of an error.
        notificationViewModel.receivedNotificationsList.observe(this) { list ->
            setupRV(list ?: listOf())
        }
        // The flag switches the spinner and the list in opposite ways: true shows only the
        // progress bar, false shows only the list.
        notificationViewModel.receivedNotificationLoader.observe(this) {
            pbReceived.visibility = if (it) View.VISIBLE else View.GONE
            rvReceivedNotifications.visibility = if (it) View.GONE else View.VISIBLE
        }
        notificationViewModel.receivedNotificationError.observe(this) {
            utils.showError(it)
        }
    }

    private fun setupRV(list: List<RespReceivedNotification>) {
        // An empty result shows the placeholder. The existing adapter is detached, so no
        // earlier rows stay attached.
        if (list.isEmpty()) {
            ViewUtils.show(llNoNotifications)
            rvReceivedNotifications.adapter = null
        } else {
            ViewUtils.hide(llNoNotifications)
            // Each new list gets a new adapter instead of updating the old one.
            rvReceivedNotifications.adapter =
                ReceivedNotificationsAdapter(
                    list,
                    this
                )
        }
    }

    /**
     * The observers are registered in onCreate before this first fetch, so its results reach
     * setupRV.
     */
    override fun onResume() {
        super.onResume()
        //fetch Notification List
        notificationViewModel.fetchReceivedNotifications()
    }

    override fun onDestroy() {
        super.onDestroy()
        notificationViewModel.disposeElements()
    }
}
