/*
 * Screen listing student join requests that are still pending, with per-row and bulk approve and
 * reject actions, a search box and a filter sheet. All data and actions go through the
 * activity-scoped PendingRequestsViewModel. The fragment forwards clicks and search text to it and
 * redraws from its studentPendingRequests and loader LiveData. Observers are registered before the
 * listeners in onViewCreated, and every new list replaces the whole RecyclerView adapter.
 */
package com.talnenia.connect.admin.views.pendingrequest.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.talnenia.connect.admin.model.pendingrequest.RespFetchStudentPendingRequests
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.views.pendingrequest.adapter.StudentPendingRequestAdapter
import com.talnenia.connect.admin.views.pendingrequest.viewmodel.PendingRequestsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class StudentPendingRequestsFragment : Fragment() {

    private val pendingViewModel by sharedViewModel<PendingRequestsViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.fragment_student_pending_requests, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObservers()

        requireView().findViewById<MaterialButton>(R.id.btnApproveAll).setOnClickListener {
            // Bulk actions pass isAll = true and no user id, unlike the per-row calls in setupRV,
            // which pass one userId each.
            pendingViewModel.approveStudentAllPendingRequest(isAll = true)
        }

        requireView().findViewById<MaterialButton>(R.id.btnRejectAll).setOnClickListener {
            pendingViewModel.rejectStudentAllPendingRequest(isAll = true)
        }

        // The search field's end icon opens the filter sheet in "pending" mode. It is shown on the
        // activity's fragment manager, so the sheet gets the same shared view model instance as
        // this fragment.
        requireView().findViewById<TextInputLayout>(R.id.tilSearch).setEndIconOnClickListener {
            PendingStudentFilterFragment.newInstance("pending")
                .show(requireActivity().supportFragmentManager, "Pending Filters")

        }

        requireView().findViewById<TextInputEditText>(R.id.etSearch).addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Sends the whole current text on every change, not just the changed part, so the
                // view model receives each intermediate value while the user types.
                pendingViewModel.setPendingSearchText(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    private fun setupObservers() {
        pendingViewModel.studentPendingRequests.observe(viewLifecycleOwner) { list ->
            setupRV(list)
        }

        // While loading, the progress bar replaces the list. The empty-state view is not touched
        // here and keeps whatever state the last list emission gave it.
        pendingViewModel.studentPendingRequestsLoader.observe(viewLifecycleOwner) {
            requireView().findViewById<ProgressBar>(R.id.pbRequests).isVisible = it
            requireView().findViewById<RecyclerView>(R.id.rvRequests).isVisible = !it
        }
    }

    /**
     * Builds a new adapter for each emitted list. The click listener captures this same list, so
     * pos indexes into the list currently displayed.
     */
    private fun setupRV(list: List<RespFetchStudentPendingRequests.PendingRequest>) {
        requireView().findViewById<LinearLayout>(R.id.llNoItemError).isVisible =
            list.isEmpty()
        requireView().findViewById<RecyclerView>(R.id.rvRequests).adapter =
            StudentPendingRequestAdapter(
                list, true, object : DualEventListeners {
                    override fun click(pos: Int, flag: Int) {
                        // 1 = approve, 2 = reject, 4 = show details
                        when (flag) {
                            1 -> {
                                // A missing userId is passed on as an empty string rather than
                                // skipping the call.
                                pendingViewModel.approveStudentPendingRequest(list[pos].userId ?: "")
                            }
                            2 -> {
                                pendingViewModel.rejectStudentPendingRequest(list[pos].userId ?: "")
                            }
                            4 -> {

                                // Opens a details dialog with name, phone and email, showing "-"
                                // for any missing value.
                                PendingStudentDetailsFragment.newInstance(
                                    list[pos].userName ?: "-",
                                    list[pos].userPhone ?: "-",
                                    list[pos].userEmail ?: "-"
                                ).show(
                                    requireActivity().supportFragmentManager,
                                    "Details"
                                )
                            }
                        }
                    }
                })
    }

    companion object {

        /**
         * Takes no arguments, because all state comes from the shared view model.
         */
        fun newInstance() = StudentPendingRequestsFragment()
    }
}
