/*
 * Shows the student's scheduled calls and opens a Zoom call screen when one is tapped. Its
 * ParentCallsViewModel fetches with status "scheduled" and feeds upcomingCalls and the shared
 * loader and error LiveData. onCreate observes all three before it starts the fetch. One button
 * opens ParentRequestCallFragment to ask a tutor for a call, and the other returns to the previous
 * screen.
 */
package com.talnenia.parentmodule.ui.call.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.admin.model.parent.RespFetchAllScheduledMeetings
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.call.adapter.ParentUpcomingCallsAdapter
import com.talnenia.parentmodule.ui.call.fragment.ParentRequestCallFragment
import com.talnenia.parentmodule.ui.call.viewmodel.ParentCallsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The student's calls agreed with tutors; Join opens the Zoom meeting. */
class ParentUpcomingCallsActivity : ParentModuleBaseActivity() {
    private val callsViewModel: ParentCallsViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_upcoming_calls)
        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading).text = "Upcoming calls"
        // Goes back instead of starting a new screen, so the scheduled-calls screen is not stacked
        // twice.
        findViewById<View>(R.id.btnScheduledCalls).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.btnRequestCall).setOnClickListener {
            ParentRequestCallFragment.newInstance().show(supportFragmentManager, "Request call")
        }
        // A null list is shown as empty, which turns on the no-items view in setupRV.
        callsViewModel.upcomingCalls.observe(this) { setupRV(it ?: emptyList()) }
        callsViewModel.fetchCallsLoader.observe(this) {
            findViewById<ProgressBar>(R.id.pb).visibility = if (it) View.VISIBLE else View.GONE
        }
        // fetchCallsLoader and fetchCallsError are shared with the proposed-calls fetch in the
        // same view model.
        callsViewModel.fetchCallsError.observe(this) { utils.showError(it) }
        callsViewModel.fetchUpcomingCalls()
    }

    private fun setupRV(list: List<RespFetchAllScheduledMeetings>) {
        findViewById<View>(R.id.llNoItemError).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // The adapter is rebuilt on every emission. The click listener captures this same list, so
        // pos indexes exactly the rows the adapter shows.
        findViewById<RecyclerView>(R.id.rvUpcomingCalls).adapter = ParentUpcomingCallsAdapter(list, object : DualEventListeners {
            override fun click(pos: Int, flag: Int) {
                val call = list[pos]
                // The call screen is named by a class-name string, so it is resolved at run time
                // rather than checked at compile time; the meeting number, password and id travel
                // as extras.
                startActivity(Intent().setClassName(this@ParentUpcomingCallsActivity, "com.talnenia.connect.zoom.ZoomCallActivity")
                    .putExtra("apikey", "").putExtra("secretkey", "")
                    .putExtra("meetingno", call.meetingNumber ?: "").putExtra("password", call.meetingPassword ?: "")
                    .putExtra("zoomMeetingId", call._id ?: "").putExtra("recurring", false))
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs on rotation while the view model survives, so this clear drops an
        // in-flight fetch and the recreated onCreate fetches again. clear, unlike dispose, leaves
        // the CompositeDisposable usable.
        callsViewModel.disposeElements()
    }
}
