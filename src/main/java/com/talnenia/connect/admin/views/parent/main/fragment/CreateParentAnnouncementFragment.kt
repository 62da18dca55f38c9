/*
 * Bottom-sheet form where the user types an announcement and sends it through
 * ParentDashboardViewModel, then reacts to that view model's LiveData. Tapping send checks the
 * text and calls createParentAnnouncement. The loader stream swaps the send button for a progress
 * bar while a request runs. The response stream shows its message and closes the sheet, and the
 * error stream shows the error. When the fragment is destroyed, disposeElements is called on the
 * view model.
 */
package com.talnenia.connect.admin.views.parent.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.parent.RespCreateParentAnnouncement
import com.talnenia.connect.admin.views.parent.main.viewmodel.ParentDashboardViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateParentAnnouncementFragment : BottomSheetDialogFragment() {

    private val dashboardViewModel: ParentDashboardViewModel by viewModel()

    private val utils: Utils by inject()

    companion object {
        fun newInstance(): CreateParentAnnouncementFragment {
            return CreateParentAnnouncementFragment()
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_create_parent_announcement, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<MaterialButton>(R.id.btnSendAnnouncement).setOnClickListener {
            val announcementDesc =
                requireView().findViewById<EditText>(R.id.etAnnouncementDesc).text.toString()
            // Blank input, such as spaces only, is not sent; the field shows an inline error
            // instead and the sheet stays open.
            if (announcementDesc.isNotBlank()) {
                dashboardViewModel.createParentAnnouncement(announcementDesc)
            } else {
                requireView().findViewById<EditText>(R.id.etAnnouncementDesc).error = "Enter announcement"
            }
        }
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }

        // These observers are bound to viewLifecycleOwner, so they stop when the sheet's view is
        // destroyed; a null message is shown as an empty string, and every response closes the
        // sheet.
        dashboardViewModel.createAnnouncementResponse.observe(viewLifecycleOwner) { response: RespCreateParentAnnouncement ->
            utils.showMessage(response.message ?: "")
            dismiss()
        }

        // While the flag is true the send button is gone, so it cannot be tapped again until the
        // loader emits false.
        dashboardViewModel.createAnnouncementLoader.observe(viewLifecycleOwner) {
            requireView().findViewById<ProgressBar>(R.id.pbAnnouncement).isVisible = it
            requireView().findViewById<MaterialButton>(R.id.btnSendAnnouncement).isGone = it
        }

        dashboardViewModel.createAnnouncementError.observe(viewLifecycleOwner) {
            utils.showError(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        dashboardViewModel.disposeElements()
    }
}
