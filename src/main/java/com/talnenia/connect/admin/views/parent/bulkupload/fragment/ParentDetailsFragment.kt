/*
 * Shows the sPhone, sName, pPhone and pName values in a bottom sheet and lets the user delete that
 * entry through the view model. newInstance packs six strings into the fragment arguments,
 * onCreate copies them into fields, and onViewCreated fills the text views and wires the buttons.
 * The view model's three LiveData streams then drive the sheet: the loader swaps the progress bar
 * and the button, a success shows a message, posts a DismissEvent and closes, and an error is
 * shown without closing.
 */
package com.talnenia.connect.admin.views.parent.bulkupload.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talnenia.connect.admin.views.parent.bulkupload.viewmodel.BulkUploadParentsViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.events.DismissEvent
import kotlinx.android.synthetic.main.fragment_pending_parent_details.view.*
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentDetailsFragment : BottomSheetDialogFragment() {

    /**
     * Koin's viewModel() supplies the instance, so deleteParent and the observed streams below
     * share the same view model.
     */
    private val parentViewModel: BulkUploadParentsViewModel by viewModel()
    private val utils: Utils by inject()

    private var pId = ""
    private var pName = ""
    private var pPhone = ""
    private var sId = ""
    private var sName = ""
    private var sPhone = ""

    companion object {
        private const val P_ID = "p_id"
        private const val P_NAME = "p_name"
        private const val P_PHONE = "p_phone"
        private const val S_ID = "s_id"
        private const val S_NAME = "s_name"
        private const val S_PHONE = "s_phone"

        fun newInstance(
            pId: String, pName: String, pPhone: String, sId: String, sName: String, sPhone: String
        ): ParentDetailsFragment {
            return ParentDetailsFragment().apply {
                arguments = bundleOf(
                    P_ID to pId,
                    P_NAME to pName,
                    P_PHONE to pPhone,
                    S_ID to sId,
                    S_NAME to sName,
                    S_PHONE to sPhone
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ids fall back to an empty string and display values to "-", but only when the key is
        // missing from the arguments.
        pId = arguments?.getString(P_ID) ?: ""
        pName = arguments?.getString(P_NAME) ?: "-"
        pPhone = arguments?.getString(P_PHONE) ?: "-"
        sId = arguments?.getString(S_ID) ?: ""
        sName = arguments?.getString(S_NAME) ?: "-"
        sPhone = arguments?.getString(S_PHONE) ?: "-"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pending_parent_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observers use viewLifecycleOwner, so they stop when the sheet's view is destroyed
        // and are added again each time the view is created.
        setupObservers()

        view.ivClose.setOnClickListener { dismiss() }

        ViewUtils.show(view.rlDelete)

        // The blank check also turns an empty or whitespace-only argument into "-", which the
        // onCreate defaults do not cover.
        view.tvParentName.text = if (pName.isBlank()) "-" else pName
        view.tvParentPhone.text = if (pPhone.isBlank()) "-" else pPhone
        view.tvStudentName.text = if (sName.isBlank()) "-" else sName
        view.tvStudentPhone.text = if (sPhone.isBlank()) "-" else sPhone

        view.btnDelete.setOnClickListener {
            // sId is passed first and pId second, matching the order of deleteParent's parameters.
            parentViewModel.deleteParent(sId, pId)
        }

    }

    private fun setupObservers() {
        parentViewModel.deleteParentResponse.observe(viewLifecycleOwner) {

            // A null message becomes an empty string, and the event is posted before dismiss()
            // closes the sheet.
            utils.showMessage(it.message ?: "")
            EventBus.getDefault().post(DismissEvent(1))
            dismiss()

        }

        parentViewModel.deleteParentLoader.observe(viewLifecycleOwner) {

            // While the loader is true the delete button is hidden, so it cannot be tapped again
            // during a request.
            requireView().pbDelete.visibility = if (it) View.VISIBLE else View.GONE
            requireView().btnDelete.visibility = if (it) View.GONE else View.VISIBLE

        }

        parentViewModel.deleteParentError.observe(viewLifecycleOwner) {

            utils.showError(it)

        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }
}
