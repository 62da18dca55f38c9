/*
 * Lists the coming calls with parents. Each row is labelled with the parent and student and shows
 * the start time, which TimeUtility converts from ISO form. onCreate connects
 * ParentCallsViewModel's upcoming-calls list, loader and error LiveData to the views and then
 * fetches. That fetch runs again on every creation, rotations included.
 */
package com.talnenia.connect.admin.views.parent.calls.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.parent.RespFetchAllScheduledMeetings
import com.talnenia.connect.admin.views.parent.calls.viewmodel.ParentCallsViewModel
import com.talnenia.connect.utils.TimeUtility
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The calls with parents that are set and still to come. */
class UpcomingCallsActivity : AppCompatActivity() {
    private val callsViewModel: ParentCallsViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upcoming_calls)
        val toolbar = findViewById<View>(R.id.admin_parent_toolbar)
        toolbar.findViewById<View>(R.id.ibBack).setOnClickListener { onBackPressed() }
        toolbar.findViewById<TextView>(R.id.tvHeading).setText(R.string.upcoming_calls)
        callsViewModel.upcomingCallsList.observe(this) { setupRV(it) }
        callsViewModel.upcomingCallsLoader.observe(this) {
            findViewById<View>(R.id.pbUpcoming).visibility = if (it) View.VISIBLE else View.GONE
        }
        callsViewModel.upcomingCallsError.observe(this) { utils.showError(it) }
        callsViewModel.fetchUpcomingCalls()
    }

    private fun setupRV(list: List<RespFetchAllScheduledMeetings>) {
        // An empty list shows the no-items panel.
        findViewById<View>(R.id.llNoItemError).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rvUpcomingCalls).adapter = HomeTabRowsAdapter(list.map {
            // A missing start time is passed on as an empty string, and the rows get no click
            // handler.
            getString(R.string.call_with_parent, it.parentName, it.studentName) to TimeUtility.getDateTimeFromISO(it.startsAt.orEmpty())
        })
    }

    /**
     * The ViewModel outlives a rotation, so clearing here cancels requests tied to the old
     * activity; the recreated activity's onCreate then starts a fresh fetch.
     */
    override fun onDestroy() {
        super.onDestroy()
        callsViewModel.disposeElements()
    }
}
