/*
 * A bottom sheet that previews a notification from the activity-shared
 * CreateNotificationViewModel. Its title, description, banner link and app name LiveData are each
 * observed and written into matching views. Because observation is bound to the view lifecycle,
 * the preview keeps updating while the sheet is shown. The banner's height is fixed at half its
 * width once layout is complete.
 */
package com.talnenia.connect.admin.views.notification.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import com.bumptech.glide.Glide
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.views.notification.viewmodel.CreateNotificationViewModel
import com.talnenia.connect.utils.ViewUtils
import kotlinx.android.synthetic.main.fragment_notification_preview.view.*
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class NotificationPreviewFragment : BottomSheetDialogFragment() {

    private val notificationViewModel by sharedViewModel<CreateNotificationViewModel>()

    companion object {
        fun newInstance(): NotificationPreviewFragment {
            return NotificationPreviewFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_notification_preview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Banner height is half of its laid-out width
        requireView().ivBannerImage.apply {
            doOnLayout {
                // Integer division sets the height, so a width of 1080 gives a height of 540 and a
                // width of 1081 also gives 540.
                requireView().ivBannerImage.updateLayoutParams<ViewGroup.LayoutParams> { height = it.width / 2 }
            }
        }
        setupViewObservers()
    }

    private fun setupViewObservers() {
        // Using viewLifecycleOwner removes these observers in onDestroyView, and LiveData delivers
        // any value already set as soon as the observer becomes active.
        notificationViewModel.title.observe(viewLifecycleOwner) {
            requireView().tvTitle.text = it
        }
        notificationViewModel.description.observe(viewLifecycleOwner) {
            requireView().tvDesc.text = it
        }
        notificationViewModel.imageLink.observe(viewLifecycleOwner) {
            // A null, empty or whitespace-only link hides the banner; otherwise Glide loads the
            // image, with the request tied to this fragment's lifecycle.
            if (it.isNullOrBlank()) {
                ViewUtils.hide(requireView().ivBannerImage)
            } else {
                Glide.with(this).load(it).into(requireView().ivBannerImage)
            }
        }
        notificationViewModel.appName.observe(viewLifecycleOwner) {
            requireView().tvAppName.text = it
        }
    }

    /**
     * Applies the same bottom sheet style as the confirmation sheet.
     */
    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

}
