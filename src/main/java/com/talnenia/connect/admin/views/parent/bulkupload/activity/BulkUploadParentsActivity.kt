/*
 * Shows the organisation's parent-and-child pairs from BulkUploadParentsViewModel and opens
 * ParentDetailsFragment for a tapped row. onCreate wires the list, loader and error LiveData to
 * the views before it asks for the first fetch. Each new list replaces the RecyclerView adapter.
 * While the activity is started it listens on the default EventBus, and any DismissEvent fetches
 * the list again.
 */
package com.talnenia.connect.admin.views.parent.bulkupload.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.parent.RespFetchOrgParents
import com.talnenia.connect.admin.views.parent.bulkupload.fragment.ParentDetailsFragment
import com.talnenia.connect.admin.views.parent.bulkupload.viewmodel.BulkUploadParentsViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import com.talnenia.connect.utils.events.DismissEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The organisation's parents beside their children; a row opens its details, where the link can be deleted. */
class BulkUploadParentsActivity : AppCompatActivity() {
    private val parentViewModel: BulkUploadParentsViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bulk_upload_parents)
        val toolbar = findViewById<View>(R.id.admin_parent_toolbar)
        toolbar.findViewById<View>(R.id.ibBack).setOnClickListener { onBackPressed() }
        toolbar.findViewById<TextView>(R.id.tvHeading).setText(R.string.parents)
        parentViewModel.parentsList.observe(this) { setupRV(it) }
        parentViewModel.parentsListLoader.observe(this) {
            findViewById<View>(R.id.pbParents).visibility = if (it) View.VISIBLE else View.GONE
        }
        parentViewModel.parentsListError.observe(this) { utils.showError(it) }
        parentViewModel.fetchParents()
    }

    private fun setupRV(list: List<RespFetchOrgParents>) {
        // An empty list shows the no-items panel in place of rows.
        findViewById<View>(R.id.llNoItemError).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rvParents).adapter = HomeTabRowsAdapter(list.map {
            // Each row pairs the formatted parent-and-student label with the parent's phone; a
            // missing phone becomes an empty string.
            getString(R.string.call_with_parent, it.parentName, it.studentName) to it.parentPhone.orEmpty()
        }) { pos ->
            val p = list[pos]
            ParentDetailsFragment.newInstance(
                p.parentId ?: "", p.parentName ?: "", p.parentPhone ?: "", p.studentId ?: "", p.studentName ?: "", p.studentPhone ?: ""
            ).show(supportFragmentManager, "Parent Details")
        }
    }

    /**
     * Any DismissEvent on the default bus refetches the list, whichever component posts it.
     */
    @Subscribe
    fun onDismissEvent(event: DismissEvent) {
        parentViewModel.fetchParents()
    }

    /**
     * Registering in onStart and unregistering in onStop keeps events from reaching a stopped
     * activity; a non-sticky event posted while it is stopped is not delivered later.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
}
