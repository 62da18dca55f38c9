/*
 * Lists rejected parent requests from a view model shared with the host activity. onViewCreated
 * registers observers first, then wires the restore-all and filter buttons. Each emission of the
 * rejected list rebuilds the adapter and the empty-state panel, and the loader flag swaps the
 * progress bar and the list. Row taps come back through a listener that either asks the view model
 * to restore one request or opens a details bottom sheet.
 */
package com.talnenia.connect.admin.views.pendingrequest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.parent.RespFetchParentPendingRequests
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.views.pendingrequest.adapter.ParentPendingRequestAdapter
import com.talnenia.connect.admin.views.pendingrequest.viewmodel.PendingRequestsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ParentRejectedRequestsFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the activity, so filter and list state outlive this
     * fragment's view.
     */
    private val pendingViewModel: PendingRequestsViewModel by sharedViewModel()

    companion object {
        fun newInstance() =
            ParentRejectedRequestsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_parent_rejected_requests, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers bind to viewLifecycleOwner, so they stop with the view and never call
        // requireView after it is destroyed.
        setupObservers()

        requireView().findViewById<MaterialButton>(R.id.btnRestoreAll).setOnClickListener {
            pendingViewModel.restoreParentPendingRequest(restoreAll = true)
        }

        requireView().findViewById<ImageButton>(R.id.ibFilter).setOnClickListener {
            // Opens the filter sheet preset to the current rejected filter, or 4 when the view
            // model holds none yet.
            PendingParentFilterFragment.newInstance(
                pendingViewModel.parentRejectedFilter.value ?: 4
            )
                .show(requireActivity().supportFragmentManager, "filter")
        }
    }

    private fun setupObservers() {
        pendingViewModel.parentRejectedRequests.observe(viewLifecycleOwner) { rejectedList ->
            setupRV(rejectedList)
        }

        pendingViewModel.parentPendingRequestsLoader.observe(viewLifecycleOwner) { loading ->
            requireView().findViewById<ProgressBar>(R.id.pbRequests).visibility =
                if (loading) View.VISIBLE else View.GONE
            // The list and progress bar are always opposites: loading true hides the list, false
            // shows it.
            requireView().findViewById<RecyclerView>(R.id.rvRequests).visibility =
                if (loading) View.GONE else View.VISIBLE
        }
    }

    /**
     * A new adapter is built on every emission, and the listener captures this same list, so pos
     * from the adapter indexes straight into it.
     */
    private fun setupRV(list: List<RespFetchParentPendingRequests>) {
        requireView().findViewById<LinearLayout>(R.id.llNoItemError).visibility =
            if (list.isEmpty()) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvRequests)
            .adapter = ParentPendingRequestAdapter(list, false, object : DualEventListeners {
            override fun click(pos: Int, from: Int) {
                when (from) {
                    // Null parent or user ids are sent as empty strings rather than skipping the
                    // restore call.
                    3 -> {
                        // restore
                        pendingViewModel.restoreParentPendingRequest(
                            list[pos].parentId ?: "",
                            list[pos].userId ?: ""
                        )
                    }

                    // Missing name or phone fields reach the details sheet as a dash.
                    4 -> {
                        // details
                        PendingParentDetailsFragment.newInstance(
                            pName = list[pos].parentName ?: "-",
                            pPhone = list[pos].parentPhone ?: "-",
                            sName = list[pos].userName ?: "-",
                            sPhone = list[pos].userPhone ?: "-",
                        ).show(requireActivity().supportFragmentManager, "Details")
                    }
                }
            }
        })
    }
}
