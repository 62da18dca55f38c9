/*
 * Shows the notifications the admin has received, loaded through an injected view model each time
 * the screen resumes. onCreate inflates the binding, then wires the views and then the observers.
 * The observers turn the view model's list, loader flag and error into the recycler, a progress
 * bar and an error message. onDestroy disposes the view model's elements and clears the binding,
 * so every view access uses a safe call.
 */
package com.talnenia.connect.admin.views.notification.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityAdminReceivedNotificationsBinding
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.notification.RespReceivedNotification
import com.talnenia.connect.admin.views.notification.viewmodel.AdminReceivedNotificationsViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.views.notification.adapter.ReceivedNotificationsAdapter
import org.koin.android.ext.android.inject

class AdminReceivedNotificationsActivity : AppCompatActivity() {

    /**
     * Nullable so onDestroy can release the view tree; each access below goes through safe calls.
     */
    private var binding: ActivityAdminReceivedNotificationsBinding? = null

    private val notificationViewModel by inject<AdminReceivedNotificationsViewModel>()
    private val utils by inject<Utils>()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminReceivedNotificationsBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        setupUI()
        setupObservers()

    }

    private fun setupUI() {
        binding?.adminToolbar?.tvAdminToolbarHeading?.text =
            getString(R.string.notifications)

        // Tapping anywhere on the toolbar root goes back, not only a back icon.
        binding?.adminToolbar?.root?.setOnClickListener {
            super.onBackPressed()
        }

        binding?.mcvSendNotification?.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    AdminNotificationsListActivity::class.java
                )
            )
        }

        // The send card is shown only when the stored "user_role" equals 2. If the key is missing,
        // the default 1 applies and the card stays hidden.
        binding?.mcvSendNotification?.visibility =
            if (Prefs.getInt(
                    "user_role",
                    1
                ) == 2
            ) View.VISIBLE else View.GONE

    }

    private fun setupObservers() {
        // A null emission is treated as an empty list, which shows the empty-state layout.
        notificationViewModel.receivedNotificationsList.observe(this) {
            setupRV(it ?: listOf())
        }
        // The progress bar and the list are toggled in opposite directions, so only one of them is
        // visible at a time.
        notificationViewModel.receivedNotificationLoader.observe(this) {
            binding?.pbReceived?.visibility = if (it) View.VISIBLE else View.GONE
            binding?.rvReceivedNotifications?.visibility = if (it) View.GONE else View.VISIBLE
        }
        notificationViewModel.receivedNotificationError.observe(this) {
            utils.showError(it)
        }

    }

    private fun setupRV(list: List<RespReceivedNotification>) {
        if (list.isEmpty()) {
            binding?.llNoNotifications?.let { ViewUtils.show(it) }
            // Clearing the adapter stops rows from an earlier fetch from staying on screen behind
            // the empty-state layout.
            binding?.rvReceivedNotifications?.adapter = null
        } else {
            binding?.llNoNotifications?.let { ViewUtils.hide(it) }
            // A fresh adapter is built on every non-empty emission instead of updating the
            // existing one.
            binding?.rvReceivedNotifications?.adapter = ReceivedNotificationsAdapter(
                list,
                this
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Fetching here instead of in onCreate reloads the list whenever the screen comes back
        // into view, for example after returning from the send screen.
        notificationViewModel.fetchReceivedNotifications()
    }

    override fun onDestroy() {
        super.onDestroy()
        notificationViewModel.disposeElements()
        binding = null
    }

}
