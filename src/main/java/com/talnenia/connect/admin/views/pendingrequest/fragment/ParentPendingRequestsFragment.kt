/*
 * Watches the shared view model's parent loader and pending list. On every new list it builds a
 * fresh adapter with isPending true. Row actions either go back to the view model or open sheets.
 * Approval goes through the batch sheet, and the fragment watches that sheet so the list reloads
 * when it closes. Because the view model belongs to the activity, the filter sheet and this list
 * see the same parentPendingFilter.
 */
package com.talnenia.connect.admin.views.pendingrequest.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.views.pendingrequest.adapter.ParentPendingRequestAdapter
import com.talnenia.connect.admin.views.pendingrequest.viewmodel.PendingRequestsViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Parents' pending requests: approve puts the student into a batch picked in
 * [ParentPendingBatchSelectFragment], reject moves the request to the rejected list.
 */
class ParentPendingRequestsFragment : Fragment() {

    /**
     * sharedViewModel gives the activity's instance, which the activity has already fetched into,
     * so no fetch is started here.
     */
    private val pendingViewModel: PendingRequestsViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_parent_rejected_requests, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The rejected list's layout is reused here. INVISIBLE hides its Restore-all button but
        // keeps its space.
        view.findViewById<View>(R.id.btnRestoreAll).visibility = View.INVISIBLE
        view.findViewById<View>(R.id.ibFilter).setOnClickListener {
            // The sheet opens on the current flag, which is 0 (all pending) until a choice is
            // made.
            PendingParentFilterFragment.newInstance(pendingViewModel.parentPendingFilter.value ?: 0)
                .show(requireActivity().supportFragmentManager, "filter")
        }
        pendingViewModel.parentPendingRequestsLoader.observe(viewLifecycleOwner) { loading ->
            view.findViewById<ProgressBar>(R.id.pbRequests).visibility = if (loading) View.VISIBLE else View.GONE
        }
        pendingViewModel.parentPendingRequests.observe(viewLifecycleOwner) { list ->
            view.findViewById<View>(R.id.llNoItemError).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            view.findViewById<RecyclerView>(R.id.rvRequests).adapter =
                ParentPendingRequestAdapter(list, true, object : DualEventListeners {
                    override fun click(pos: Int, from: Int) {
                        val r = list[pos]
                        when (from) {
                            1 -> ParentPendingBatchSelectFragment.newInstance(r.userId.orEmpty()).also {
                                it.show(requireActivity().supportFragmentManager, "batch")
                                // When the batch sheet is destroyed the parent requests reload,
                                // whether or not a batch was assigned, since the sheet reports no
                                // result here.
                                it.lifecycle.addObserver(LifecycleEventObserver { _, e ->
                                    if (e == Lifecycle.Event.ON_DESTROY) pendingViewModel.fetchParentPendingRequests()
                                })
                            }
                            // A null id becomes "" instead of skipping the call.
                            2 -> pendingViewModel.rejectParentPendingRequest(r.parentId.orEmpty(), r.userId.orEmpty())
                            4 -> PendingParentDetailsFragment.newInstance(r.parentName ?: "-", r.parentPhone ?: "-",
                                r.userName ?: "-", r.userPhone ?: "-").show(requireActivity().supportFragmentManager, "Details")
                        }
                    }
                })
        }
    }
}
