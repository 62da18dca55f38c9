/*
 * A screen listing the parent's pending call requests, driven by LiveData from
 * ParentCallsViewModel. onResume calls fetchParentCalls; each pendingCalls emission rebuilds the
 * adapter, and loader and error streams toggle progress bars or show errors. Row clicks call
 * respondToMeeting, and every successful response triggers another fetch so the list reflects it.
 * Between onStart and onStop the activity is registered on the default EventBus, so a DismissEvent
 * also triggers a fetch. onDestroy calls disposeElements on the view model.
 */
package com.talnenia.parentmodule.ui.call.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.parent.RespFetchAllScheduledMeetings
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.events.DismissEvent
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.call.RespParentScheduleCall
import com.talnenia.parentmodule.ui.call.adapter.ParentScheduledCallsAdapter
import com.talnenia.parentmodule.ui.call.fragment.ParentRequestCallFragment
import com.talnenia.parentmodule.ui.call.viewmodel.ParentCallsViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentScheduledCallsActivity : ParentModuleBaseActivity() {

    private val callsViewModel: ParentCallsViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_scheduled_calls)
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        // Calls super.onBackPressed directly, which bypasses any onBackPressed override in this
        // class.
        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack).setOnClickListener { super.onBackPressed() }
        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading).text = getString(com.alvalix.talnenia.R.string.call_requests)

        findViewById<MaterialButton>(R.id.btnRequestCall).setOnClickListener {
            ParentRequestCallFragment.newInstance().show(supportFragmentManager, "Request call")
        }
        findViewById<MaterialButton>(R.id.btnUpcomingCalls).setOnClickListener {
            startActivity(Intent(this, ParentUpcomingCallsActivity::class.java))
        }
    }

    private fun setupObservers() {
        callsViewModel.pendingCalls.observe(this, {
            // A null emission is treated as an empty list, so the empty-state view is shown
            // instead of leaving the previous rows.
            setupRV(it ?: emptyList())
        })

        callsViewModel.fetchCallsLoader.observe(this, {
            findViewById<ProgressBar>(R.id.pb).visibility = if (it) View.VISIBLE else View.GONE
            // The list is hidden while a fetch runs, and the no-item view is left as it is.
            findViewById<RecyclerView>(R.id.rvScheduledCalls).visibility = if (it) View.GONE else View.VISIBLE
        })

        callsViewModel.fetchCallsError.observe(this, {
            utils.showError(it)
        })

        // Refetches before showing the message, so the list is reloaded after each response; a
        // null message shows an empty string.
        callsViewModel.respondToMeetingResponse.observe(this, { response: RespParentScheduleCall ->
            callsViewModel.fetchParentCalls()
            utils.showMessage(response.message?:"")
        })

        callsViewModel.respondToMeetingLoader.observe(this, {
            findViewById<ProgressBar>(R.id.pbResponse).visibility = if (it) View.VISIBLE else View.GONE
        })

        callsViewModel.respondToMeetingError.observe(this, {
            utils.showError(it)
        })
    }

    private fun setupRV(list: List<RespFetchAllScheduledMeetings>) {
        findViewById<LinearLayout>(R.id.llNoItemError).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter is built on each emission. The click callback captures this emission's
        // list, so pos indexes the same data the adapter is showing.
        findViewById<RecyclerView>(R.id.rvScheduledCalls).adapter = ParentScheduledCallsAdapter(list, object : DualEventListeners {
            override fun click(pos: Int, flag: Int) {
                // Flag 1 responds with false and flag 2 with true; any other flag does nothing. A
                // null _id is sent as an empty string.
                when(flag) {
                    1 -> callsViewModel.respondToMeeting(list[pos]._id?:"", false)
                    2 -> callsViewModel.respondToMeeting(list[pos]._id?:"", true)
                }
            }
        })
    }

    /**
     * Runs on whatever thread posts the event, because no thread mode is set.
     */
    @Subscribe
    fun onDismissEvent(event: DismissEvent) {
        callsViewModel.fetchParentCalls()
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregistration in onStop. This means events arrive only
        // while the screen is started and the activity is never registered twice.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Fetching in onResume reloads the list every time the screen returns to the foreground,
        // including when coming back from ParentUpcomingCallsActivity.
        callsViewModel.fetchParentCalls()
    }

    override fun onDestroy() {
        super.onDestroy()
        callsViewModel.disposeElements()
    }
}
