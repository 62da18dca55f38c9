/*
 * Shows the sent list from the NotificationsListViewModel shared with the host activity, switching
 * between the list and an empty-state view. It mirrors the view model's loading flag on the
 * refresh spinner. The swipe gesture is turned off, so the spinner only reflects loads started in
 * code. The floating button opens CreateNotificationActivity in create mode.
 */
package com.talnenia.connect.admin.views.notification.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.FragmentSentNotificationsBinding
import com.talnenia.connect.admin.views.notification.activity.CreateNotificationActivity
import com.talnenia.connect.admin.views.notification.adapter.SentNotificationAdapter
import com.talnenia.connect.admin.views.notification.viewmodel.NotificationsListViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/** The notifications already sent, with how many deliveries succeeded and failed. */
class SentNotificationsFragment : Fragment() {

    private val notificationViewModel: NotificationsListViewModel by sharedViewModel()
    private val utils: Utils by inject()
    /**
     * The binding is held only between onCreateView and onDestroyView. The observers use
     * viewLifecycleOwner, so they stop before the binding is cleared.
     */
    private var binding: FragmentSentNotificationsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentSentNotificationsBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return
        b.srlSent.isEnabled = false
        b.srlSent.setColorSchemeColors(resources.getColor(R.color.mainblue))
        b.fabCreateNotification.setOnClickListener {
            startActivity(Intent(requireContext(), CreateNotificationActivity::class.java).putExtra("mode", "mode_create"))
        }
        notificationViewModel.sentList.observe(viewLifecycleOwner) { list ->
            if (list.isNullOrEmpty()) {
                ViewUtils.show(b.llNoNotifications)
                ViewUtils.hide(b.rvNotifications)
            } else {
                ViewUtils.hide(b.llNoNotifications)
                ViewUtils.show(b.rvNotifications)
                // A new adapter is built on every emission instead of updating the old one.
                b.rvNotifications.adapter = SentNotificationAdapter(list, requireContext())
            }
        }
        notificationViewModel.sentListLoader.observe(viewLifecycleOwner) { b.srlSent.isRefreshing = it }
        notificationViewModel.sentListError.observe(viewLifecycleOwner) { utils.showError(it) }
        // The list is fetched on every view creation, for example each time the tab's view is
        // rebuilt.
        notificationViewModel.fetchSentNotifications()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be freed while the fragment itself
        // lives on.
        binding = null
    }
}
