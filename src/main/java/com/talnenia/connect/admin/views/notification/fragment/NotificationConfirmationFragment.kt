/*
 * A bottom sheet that asks the user to confirm sending a notification. It reads the recipient
 * count once from the shared CreateNotificationViewModel. Cancel only closes the sheet. Send posts
 * a DismissEvent on the default EventBus and then closes, so the sheet never sends anything itself
 * and leaves that work to whatever subscribes to the event.
 */
package com.talnenia.connect.admin.views.notification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.views.notification.viewmodel.CreateNotificationViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.DismissEvent
import kotlinx.android.synthetic.main.fragment_notification_confirmation.view.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationConfirmationFragment : BottomSheetDialogFragment() {

    /**
     * sharedViewModel resolves the instance scoped to the host activity, so this sheet reads the
     * same values that other screens in that activity set.
     */
    private val notificationViewModel by sharedViewModel<CreateNotificationViewModel>()

    companion object {
        fun newInstance(): NotificationConfirmationFragment {
            return NotificationConfirmationFragment()
        }
    }

    /**
     * Resolved from the fragment's Koin scope on first access rather than when the fragment is
     * constructed.
     */
    private val utils by lazy { getKoinScope().get<Utils>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // totalUsers is read once here and not observed, so a later change is not shown; a null
        // value falls back to 0, giving "sending notifications to 0 students".
        requireView().tvNumStudents.text = "You are sending notifications to ${notificationViewModel.totalUsers.value ?: 0} students"
        requireView().btnCancel.setOnClickListener {
            dismiss()
        }
        requireView().btnSend.setOnClickListener {
            // The event is posted before dismissal, and its argument 1 is the only data a
            // subscriber receives from this sheet.
            EventBus.getDefault().post(DismissEvent(1))
            dismiss()
        }
    }

    private fun setupObservers() {
        notificationViewModel.sendNotificationLoader.observe(this) {
            requireView().pbSend.isVisible = it
            requireView().btnSend.isVisible = !it
        }
        notificationViewModel.sendNotificationError.observe(this) {
            utils.showError(it)
            dismiss()
        }
        notificationViewModel.sendNotificationResponse.observe(this) {
            utils.showMessage(it.response?.message ?: "Notification sent")
            dismiss()
        }
    }

    /**
     * Supplies the custom bottom sheet style instead of the default dialog theme.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
