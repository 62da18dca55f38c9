/*
 * Shows a bottom sheet that lets the user pick a batch for one student and assign it.
 * `newInstance` puts the student id into the arguments, and `onCreate` reads it back. Once the
 * view exists, observers are attached and the view model is asked for every batch. The result
 * fills a spinner, and its selection listener records the chosen batch id. The select button sends
 * that id with the student id to the view model, whose success callback shows a message and closes
 * the sheet.
 */
package com.talnenia.connect.admin.views.pendingrequest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import androidx.core.os.bundleOf
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.attendance.BatchesItem
import com.talnenia.connect.admin.views.pendingrequest.viewmodel.PendingRequestsViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentPendingBatchSelectFragment : BottomSheetDialogFragment() {
    private val pendingViewModel by viewModel<PendingRequestsViewModel>()
    private val utils: Utils by inject()

    /**
     * Empty when the fragment was created without arguments, since `orEmpty` replaces a missing
     * value.
     */
    private var studentId = ""
    /**
     * Stays blank until the spinner reports a selection, and a blank value blocks assignment at
     * the select button.
     */
    private var selectedBatchId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        studentId = arguments?.getString(STUDENT_ID).orEmpty()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_parent_pending_batch_select, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the fetch is requested, so the batch list can feed the
        // spinner once it arrives.
        setupObservers()
        pendingViewModel.fetchAllBatches()

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        requireView().findViewById<MaterialButton>(R.id.btnSelect).setOnClickListener {
            // A null item or a null `_id` also leaves this blank, so such a pick shows an error
            // instead of calling the view model.
            if (selectedBatchId.isNotBlank()) {
                pendingViewModel.assignBatchToUser(selectedBatchId, studentId)
            } else {
                utils.showError("Please select a batch")
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    private fun setupObservers() {
        pendingViewModel.allBatchesList.observe(viewLifecycleOwner) { list ->
            setupSpinner(list.orEmpty())
        }
        pendingViewModel.allBatchesListError.observe(viewLifecycleOwner) {
            utils.showError(it)
        }
        pendingViewModel.updateUserBatch.observe(viewLifecycleOwner) {
            utils.showMessage(it.message.orEmpty())
            dismiss()
        }
        // While the request runs, the progress bar takes the button's place, so the button cannot
        // be tapped again mid-request.
        pendingViewModel.updateUserBatchLoader.observe(viewLifecycleOwner) { loading ->
            requireView().findViewById<ProgressBar>(R.id.pb).visibility = if (loading) View.VISIBLE else View.GONE
            requireView().findViewById<MaterialButton>(R.id.btnSelect).visibility = if (loading) View.GONE else View.VISIBLE
        }
        pendingViewModel.updateUserBatchError.observe(viewLifecycleOwner) {
            utils.showError(it)
        }
    }

    /**
     * The adapter shows names by position and the listener reads the same list at that position.
     * Picking row 2 therefore stores `list[2]?._id`, keeping the shown name and the stored id
     * matched.
     */
    private fun setupSpinner(list: List<BatchesItem?>) {
        val spinnerAdapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            list.map { it?.name }
        )
        requireView().findViewById<Spinner>(R.id.spBatches).adapter = spinnerAdapter
        requireView().findViewById<Spinner>(R.id.spBatches).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    selectedBatchId = list[position]?._id.orEmpty()
                }

                override fun onNothingSelected(parent: AdapterView<*>?) = Unit
            }
    }

    companion object {
        private const val STUDENT_ID = "student_id"

        /**
         * Callers should use this factory so the student id survives in the fragment's arguments.
         */
        fun newInstance(studentId: String) = ParentPendingBatchSelectFragment().apply {
            arguments = bundleOf(STUDENT_ID to studentId)
        }
    }
}
