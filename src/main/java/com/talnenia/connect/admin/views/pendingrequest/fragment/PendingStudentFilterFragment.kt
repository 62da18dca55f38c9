/*
 * Bottom-sheet dialog that lists batch filters for either the pending or the rejected student
 * list, and applies or clears them through the view model shared with the hosting activity. The
 * list kind arrives as the "type" argument and is read once in onCreate. It then decides which
 * filter LiveData is observed and which numeric code (1 for pending, 2 for rejected) is sent to
 * applyFilters. Apply and Clear each make one applyFilters call and then dismiss the sheet.
 */
package com.talnenia.connect.admin.views.pendingrequest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.pendingrequest.RespFetchStudentPendingRequests
import com.talnenia.connect.admin.views.pendingrequest.adapter.PendingBatchFilterAdapter
import com.talnenia.connect.admin.views.pendingrequest.viewmodel.PendingRequestsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PendingStudentFilterFragment : BottomSheetDialogFragment() {

    /**
     * Scoped to the activity, so the pending-requests screen and this sheet read and update the
     * same filter state.
     */
    private val pendingViewModel by sharedViewModel<PendingRequestsViewModel>()

    /**
     * Expected to be "pending" or "rejected". Any other value, including the empty default when no
     * argument was given, makes Apply and Clear only dismiss, and leaves the filter list unbound.
     */
    private var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getString(TYPE) ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_pending_student_filter, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupObservers()
    }

    private fun setupUI() {

        /* Close Filter Dialog */
        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        /* Apply filters */
        requireView().findViewById<MaterialButton>(R.id.btnApply).setOnClickListener {
            // The second argument is false here and true in the Clear handler, so both buttons
            // share one view-model entry point.
            when (type) {
                "pending" -> {
                    pendingViewModel.applyFilters(1, false)
                }
                "rejected" -> {
                     pendingViewModel.applyFilters(2, false)
                }
            }
            dismiss()
        }

        /* Clear filters */
        requireView().findViewById<MaterialButton>(R.id.btnClear).setOnClickListener {
            when (type) {
                "pending" -> {
                    pendingViewModel.applyFilters(1, true)
                }
                "rejected" -> {
                    pendingViewModel.applyFilters(2, true)
                }
            }
            dismiss()
        }
    }

    private fun setupObservers() {

        // Each emission replaces the adapter with a new one built from the latest list, and a null
        // value shows an empty list.
        when(type) {
            "pending" -> {
                pendingViewModel.pendingStudentsFilters.observe(viewLifecycleOwner) {
                    setupRV(it ?: emptyList())
                }
            }
            "rejected" -> {
                pendingViewModel.rejectedStudentsFilters.observe(viewLifecycleOwner) {
                    setupRV(it ?: emptyList())
                }
            }
        }
    }

    private fun setupRV(list: List<RespFetchStudentPendingRequests.PendingBatchFilter>) {
        requireView().findViewById<RecyclerView>(R.id.rvFilters).adapter = PendingBatchFilterAdapter(list)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {

        private const val TYPE = "type"

        /**
         * Stores the type in arguments rather than a field, so it survives the fragment being
         * recreated. Pass "pending" or "rejected".
         */
        fun newInstance(type: String) = PendingStudentFilterFragment().apply {
            arguments = bundleOf(
                TYPE to type
            )
        }
    }
}
