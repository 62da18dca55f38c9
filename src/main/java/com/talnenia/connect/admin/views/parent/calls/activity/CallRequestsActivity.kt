/*
 * Shows the parent's call requests as a list and lets the user search it, open upcoming calls or
 * start scheduling a call. Search text goes to ParentCallsViewModel, whose LiveData for the list,
 * the loading flag and errors are observed in setupObservers. Each list emission rebuilds the
 * RecyclerView adapter. The list is refetched on every onResume, after each delete response, and
 * on each DismissEvent received while registered with the default EventBus between onStart and
 * onStop.
 */
package com.talnenia.connect.admin.views.parent.calls.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.google.android.material.button.MaterialButton
import com.talnenia.connect.admin.model.parent.RespFetchParentRequestedMeetings
import com.talnenia.connect.admin.views.parent.calls.adapter.ParentCallRequestsAdapter
import com.talnenia.connect.admin.views.parent.calls.viewmodel.ParentCallsViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.connect.utils.events.DismissEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CallRequestsActivity : AppCompatActivity() {
    private val callsViewModel: ParentCallsViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_requests)
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        findViewById<View>(R.id.admin_parent_toolbar).findViewById<ImageButton>(R.id.ibBack)
            .setOnClickListener {
                // Uses the superclass back handling directly, so the toolbar arrow behaves like
                // the system back key.
                super.onBackPressed()
            }
        findViewById<View>(R.id.admin_parent_toolbar).findViewById<TextView>(R.id.tvHeading).text =
            getString(R.string.call_requests)
        findViewById<MaterialButton>(R.id.btnUpcomingCalls).setOnClickListener {
            startActivity(Intent(this, UpcomingCallsActivity::class.java))
        }
        findViewById<MaterialButton>(R.id.btnScheduleCall).setOnClickListener {
            startActivity(Intent(this, CallStudentSearchActivity::class.java))
        }

        val searchEditText: EditText = findViewById(R.id.etSearchRequests)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Fires on every keystroke and passes the whole current text, not only the changed
            // span.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callsViewModel.setSearchRequestText(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupObservers() {
        callsViewModel.requestedMeetingsList.observe(this) {
            // A null emission counts as an empty list, which makes setupRV show the empty-state
            // view.
            setupRV(it ?: emptyList())
        }
        callsViewModel.requestedMeetingsListLoader.observe(this) {
            // Progress bar and list are always opposite: true hides the list, and false shows it
            // again.
            findViewById<ProgressBar>(R.id.pbRequests).visibility =
                if (it) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvCallRequests).visibility =
                if (it) View.GONE else View.VISIBLE
        }
        callsViewModel.requestedMeetingsListError.observe(this) {
            utils.showError(it)
        }
        callsViewModel.deleteCallResponse.observe(this) {
            // A response without a message shows an empty string, and the list is then refetched
            // to reflect the delete.
            utils.showMessage(it.message ?: "")
            callsViewModel.fetchRequestedMeetingsList()
        }
        callsViewModel.deleteCallError.observe(this) {
            utils.showError(it)
            // The empty-state view is forced visible only when no requests are loaded; with a
            // non-empty list, only the error is shown.
            if (callsViewModel.requestedMeetingsList.value.isNullOrEmpty()) {
                ViewUtils.show(findViewById<LinearLayout>(R.id.llNoItemError))
            }
        }
    }

    /**
     * A new adapter is built on each emission, and the same list goes to both the adapter and
     * CallRequestsListeners. For example, 0 items shows llNoItemError and 3 items hides it.
     */
    private fun setupRV(it: List<RespFetchParentRequestedMeetings>) {
        findViewById<LinearLayout>(R.id.llNoItemError).visibility =
            if (it.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rvCallRequests).adapter =
            ParentCallRequestsAdapter(
                it, CallRequestsListeners(
                    it, this
                )
            )
    }

    /**
     * Delivered only while registered, between onStart and onStop, and each event triggers a fresh
     * fetch.
     */
    @Subscribe
    fun onDismissEvent(event: DismissEvent) {
        callsViewModel.fetchRequestedMeetingsList()
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Fetching here, not just in onCreate, refreshes the list when returning from
        // UpcomingCallsActivity or CallStudentSearchActivity.
        callsViewModel.fetchRequestedMeetingsList()
    }

    override fun onDestroy() {
        super.onDestroy()
        callsViewModel.disposeElements()
    }
}
