/*
 * Shows a bottom sheet where a parent writes a message and requests a call from a tutor.
 * newInstance stores an optional tutor id and name in the arguments, and onCreate reads them back.
 * onViewCreated then either shows that fixed tutor or asks the dashboard view model for all tutors
 * to fill a spinner. Both paths write selectedTutorId, which the Send button checks together with
 * the message before calling requestCall. Observers on both view models show errors, swap the
 * progress bar and button, and on success dismiss the sheet and post a DismissEvent.
 */
package com.talnenia.parentmodule.ui.call.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.tutor.AdminFacultyDetails
import com.talnenia.parentmodule.ui.call.viewmodel.ParentCallsViewModel
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentRequestCallFragment : BottomSheetDialogFragment() {
    private val dashboardViewModel by viewModel<ParentDashboardViewModel>()
    private val callsViewModel by viewModel<ParentCallsViewModel>()
    private val utils by inject<Utils>()

    /**
     * Holds the tutor id that Send submits; empty means no tutor is chosen yet. It is set from the
     * arguments or from the spinner selection.
     */
    private var selectedTutorId = ""
    private var tutorId = ""
    private var tutorName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key becomes an empty string, which makes onViewCreated fall back to
        // spinner mode.
        tutorId = arguments?.getString(TUTOR_ID) ?: ""
        tutorName = arguments?.getString(TUTOR_NAME) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout's title and button text are replaced in setupUI, so this sheet reads as a
        // call request.
        return inflater.inflate(R.layout.fragment_new_parent_message, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupUI and setupObservers look views up through requireView, so they can only run once
        // the view exists, as here.
        setupUI()
        setupObservers()
        // A tutor passed in the arguments is preselected; otherwise the tutors are loaded for the spinner
        if (tutorId.isNotBlank() && tutorName.isNotBlank()) {
            ViewUtils.show(requireView().findViewById<LinearLayout>(R.id.llTutorNameContainer))
            ViewUtils.hide(requireView().findViewById<LinearLayout>(R.id.llSpinnerContainer))
            requireView().findViewById<TextView>(R.id.tvTutorName).text = tutorName
            selectedTutorId = tutorId
        } else dashboardViewModel.fetchAllTutors()
    }

    private fun setupUI() {
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.textView4).text =
            getString(R.string.request_a_call)
        requireView().findViewById<MaterialButton>(R.id.btnSend).text =
            getString(R.string.request)
        // Blank input is checked twice so that both problems can be reported at once. For example,
        // an empty message and no tutor give a field error on the message and also a "Select a
        // tutor" error.
        requireView().findViewById<MaterialButton>(R.id.btnSend).setOnClickListener {
            val message = requireView().findViewById<EditText>(R.id.etMessage).text.toString()
            if (message.isNotBlank() && selectedTutorId.isNotBlank()) {
                callsViewModel.requestCall(message, selectedTutorId)
            } else {
                if (message.isBlank()) {
                    requireView().findViewById<EditText>(R.id.etMessage).error = "Enter message"
                }
                if (selectedTutorId.isBlank()) {
                    utils.showError("Select a tutor")
                }
            }
        }
    }

    private fun setupObservers() {
        dashboardViewModel.allTutorsList.observe(viewLifecycleOwner) {
            setupTutorSpinner(it)
        }
        dashboardViewModel.fetchTutorsError.observe(viewLifecycleOwner) {
            utils.showError(it)
        }
        // On success the reply message is shown, with an empty string if it is null. The sheet is
        // dismissed and DismissEvent(1) is posted on the default EventBus for any subscribers.
        callsViewModel.requestCallResponse.observe(viewLifecycleOwner) {
            utils.showMessage(it.message ?: "")
            dismiss()
            EventBus.getDefault().post(
                DismissEvent(1)
            )
        }
        // While loading, the progress bar replaces the Send button, so the request cannot be sent
        // again until the loader turns false.
        callsViewModel.requestCallLoader.observe(viewLifecycleOwner) {
            requireView().findViewById<ProgressBar>(R.id.pbMessage).visibility =
                if (it) View.VISIBLE else View.GONE
            requireView().findViewById<MaterialButton>(R.id.btnSend).visibility =
                if (it) View.GONE else View.VISIBLE
        }
        callsViewModel.requestCallError.observe(viewLifecycleOwner) {
            utils.showError(it)
        }
    }

    /**
     * Spinner positions line up with list indexes because spinnerItems is mapped from list in the
     * same order. onItemSelected relies on this to look up the tutor.
     */
    private fun setupTutorSpinner(list: List<AdminFacultyDetails>) {
        val spinnerItems = list.map { it.name }
        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            spinnerItems
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        requireView().findViewById<Spinner>(R.id.spTutors).adapter = adapter
        requireView().findViewById<Spinner>(R.id.spTutors).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // A tutor with a null _id stores an empty string, so Send then treats it as no
                    // tutor selected.
                    selectedTutorId = list[position]._id ?: ""
                }

                // Leaves selectedTutorId as it was.
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    /**
     * Both view models have disposeElements called when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        dashboardViewModel.disposeElements()
        callsViewModel.disposeElements()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        private const val TUTOR_ID = "tutor_id"
        private const val TUTOR_NAME = "tutor_name"

        /**
         * With the default empty strings, the sheet opens in spinner mode and loads all tutors.
         * With both values set, the sheet locks to that tutor.
         */
        fun newInstance(
            tutorId: String = "",
            tutorName: String = ""
        ) = ParentRequestCallFragment().apply {
            arguments = bundleOf(
                TUTOR_ID to tutorId,
                TUTOR_NAME to tutorName)

        }
    }
}
