/*
 * Lists the reports a parent has received, fed by three LiveData streams from
 * ParentMessageViewModel: the report list, a loading flag and an error. Observers are registered
 * once in onCreate, while a fetch is requested in every onResume, so the list reloads whenever the
 * screen returns to the foreground. Each list emission builds a new adapter whose click listener
 * reads the tapped row and opens the thread screen.
 */
package com.talnenia.parentmodule.ui.message.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talnenia.connect.admin.model.parent.RespFetchAllParentMessages
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.views.parent.reports.adapter.ParentReportAdapter
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.message.viewmodel.ParentMessageViewModel

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows received reports as a list.
 * A click event with flag 2 on an item opens [ParentMessageThreadActivity].
 */
class ParentReceivedReportsActivity : ParentModuleBaseActivity() {

    private val messageViewModel: ParentMessageViewModel by viewModel()
    private val utils: Utils by inject()

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_received_reports)
        // observe(this) ties each observer to this activity's lifecycle, so updates are delivered
        // only while it is at least started.
        setupObservers()
        findViewById<View>(R.id.parent_toolbar).apply {
            // Inside this lambda, super still refers to the activity's superclass, so this goes
            // straight to the base back handling.
            findViewById<ImageButton>(R.id.ibBack).setOnClickListener { super.onBackPressed() }
            findViewById<TextView>(R.id.tvHeading).text = "Reports"
        }
    }

    private fun setupObservers() {
        // A null emission is treated as an empty list, which shows the no-items panel.
        messageViewModel.receivedReports.observe(this) { setupRV(it ?: emptyList()) }
        // The progress bar and the list are toggled in opposite directions, so only one of them is
        // visible at a time.
        messageViewModel.receivedReportsLoader.observe(this) { loading ->
            findViewById<ProgressBar>(R.id.pbReports).visibility = if (loading) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvReports).visibility = if (loading) View.GONE else View.VISIBLE
        }
        messageViewModel.receivedReportsError.observe(this) { utils.showError(it) }
    }

    private fun setupRV(list: List<RespFetchAllParentMessages>) {
        findViewById<LinearLayout>(R.id.llNoItemError).visibility =
            if (list.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rvReports).adapter = ParentReportAdapter(
            list,
            object : DualEventListeners {
                override fun click(pos: Int, flag: Int) {
                    // Rows are read from the list captured when this adapter was built; receiverId
                    // and receiverName are null when askedTo is null, and are still put as extras.
                    val threadId = list[pos]._id
                    val receiverId = list[pos].askedTo?._id
                    val receiverName = list[pos].askedTo?.name

                    // Any flag other than 2 is ignored.
                    when (flag) {
                        2 -> {
                            Intent(this@ParentReceivedReportsActivity, ParentMessageThreadActivity::class.java).also {
                                it.putExtra("thread_id", threadId)
                                it.putExtra("receiver_id", receiverId)
                                it.putExtra("receiver_name", receiverName)
                                it.putExtra("is_report", true)
                                startActivity(it)
                            }
                        }
                    }
                }
            })
    }

    override fun onResume() {
        super.onResume()
        // This also runs when returning from the thread screen, so the list is fetched again.
        messageViewModel.fetchReceivedReports()
    }

    override fun onDestroy() {
        super.onDestroy()
        messageViewModel.disposeElements()
    }
}
