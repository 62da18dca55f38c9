/*
 * Shows the scheduled notifications held by a view model shared with the host activity, with an
 * empty-state panel when there are none, and sends each row's edit and delete actions onward.
 * onViewCreated wires the create button and observers first, then requests the list; each list
 * emission rebuilds the RecyclerView adapter. A delete goes through a confirmation dialog whose
 * answer comes back as an EventBus event, received only while the fragment is started; the view
 * model then deletes, and its response observer fetches the list again.
 */
package com.talnenia.connect.admin.views.notification.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.alvalix.talnenia.R
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.talnenia.connect.admin.model.notification.RespScheduledNotifications
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.views.notification.activity.CreateNotificationActivity
import com.talnenia.connect.admin.views.notification.adapter.ScheduledNotificationAdapter
import com.talnenia.connect.admin.views.notification.viewmodel.NotificationsListViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.events.DeleteConfirmationEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ScheduledNotificationsFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the host activity, so other fragments in that activity
     * read and write the same lists, loaders and errors.
     */
    private val notificationViewModel: NotificationsListViewModel by sharedViewModel()
    private val utils: Utils by inject()
    /**
     * Tags the confirmation dialog opened here; the subscriber drops any DeleteConfirmationEvent
     * carrying a different code, so another screen's dialog cannot trigger a delete from this
     * list.
     */
    private val DELETE_REQUEST_CODE = 1001

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_scheduled_notifications, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        setupObservers()

        notificationViewModel.fetchScheduledNotifications()
    }

    private fun setupUI() {
        // FAB Click Listener
        requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabCreateNotification).setOnClickListener {
            val intent = Intent(requireContext(), CreateNotificationActivity::class.java)
            intent.putExtra("mode", "mode_create")
            startActivity(intent)
        }

        // Pull-to-refresh is turned off, so the SwipeRefreshLayout serves only as a spinner driven
        // by scheduledListLoader.
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlScheduled).isEnabled = false
        requireView().findViewById<SwipeRefreshLayout>(R.id.srlScheduled).setColorSchemeColors(resources.getColor(R.color.mainblue))
    }

    private fun setupObservers() {
        notificationViewModel.scheduledList.observe(viewLifecycleOwner) {
            // A null emission counts as an empty list, so the empty-state panel is shown rather
            // than a stale list.
            setupRV(it ?: emptyList())
        }

        notificationViewModel.scheduledListLoader.observe(viewLifecycleOwner) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.srlScheduled).isRefreshing = it
        }

        notificationViewModel.scheduledListError.observe(viewLifecycleOwner) {
            utils.showError(it)
        }

        notificationViewModel.deleteNotificationResponse.observe(viewLifecycleOwner) {
            // A null message is shown as an empty string. The list is always refetched after a
            // delete response instead of removing the row locally.
            utils.showMessage(it.message ?: "")
            // Refresh the list after deletion
            notificationViewModel.fetchScheduledNotifications()
        }

        notificationViewModel.deleteNotificationError.observe(viewLifecycleOwner) {
            utils.showError(it)
        }
    }

    private fun setupRV(list: List<RespScheduledNotifications>) {
        if (list.isEmpty()) {
            ViewUtils.show(requireView().findViewById<LinearLayout>(R.id.llNoNotifications))
            ViewUtils.hide(requireView().findViewById<RecyclerView>(R.id.rvNotifications))
        } else {
            ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.llNoNotifications))
            ViewUtils.show(requireView().findViewById<RecyclerView>(R.id.rvNotifications))

            // Each emission builds a new adapter over that list, and pos indexes into it. Flag 1
            // opens the edit screen, flag 2 opens the delete dialog, and any other flag does
            // nothing.
            requireView().findViewById<RecyclerView>(R.id.rvNotifications).adapter = ScheduledNotificationAdapter(list, requireContext(), object: DualEventListeners {
                override fun click(pos: Int, flag: Int) {
                    when (flag) {
                        1 -> {
                            // Edit scheduled notification - open create screen with pre-filled data
                            val intent = Intent(requireContext(), CreateNotificationActivity::class.java)
                            // The edit screen gets the request id, the payload as a Parcelable
                            // extra and the schedule time, so it can open with the current values
                            // filled in.
                            intent.putExtra("mode", "mode_scheduled_edit")
                            intent.putExtra("request_id", list[pos].requestId)
                            intent.putExtra("data_object", list[pos].dataObject as Parcelable)
                            intent.putExtra("schedule_at", list[pos].scheduleAt)
                            startActivity(intent)
                        }
                        // A null requestId or scheduleAt is sent to the dialog as an empty string.
                        // The dialog is shown on childFragmentManager, so it belongs to this
                        // fragment.
                        2 -> {
                            // Delete scheduled notification with confirmation
                            val deleteFragment = DeleteConfirmationFragment.newInstance(
                                list[pos].requestId ?: "",
                                DELETE_REQUEST_CODE,
                                list[pos].scheduleAt ?: ""
                            )
                            deleteFragment.show(childFragmentManager, "delete_confirmation")
                        }
                    }
                }
            })
            requireView().findViewById<RecyclerView>(R.id.rvNotifications).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scrolling down (dy > 0) shrinks the button to its icon, and scrolling up
                    // extends it again. The isExtended checks keep shrink or extend from being
                    // called again on every scroll step. When dy is 0, nothing changes.
                    when {
                        dy > 0 ->
                            if (requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabCreateNotification).isExtended)
                                requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabCreateNotification).shrink()
                        dy < 0 ->
                            if (!requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabCreateNotification).isExtended)
                                requireView().findViewById<ExtendedFloatingActionButton>(R.id.fabCreateNotification).extend()
                    }
                }
            })
        }
    }

    @Subscribe
    fun onDeleteConfirmationEvent(event: DeleteConfirmationEvent) {
        if (event.requestCode == DELETE_REQUEST_CODE) {
            // The event's id and stringFlag are passed on as the identifiers for the delete. The
            // outcome arrives later through deleteNotificationResponse or deleteNotificationError.
            notificationViewModel.deleteScheduledNotification(event.id, event.stringFlag)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart and unregistering in onStop means confirmation events posted
        // while the fragment is stopped never reach this subscriber.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs when the fragment is destroyed, not when its view is, so a view rebuilt from the
        // back stack keeps the same view-model resources.
        notificationViewModel.disposeElements()
    }
}
