/*
 * Reuses the simple-screen layout to list complaints from the view model, rebuilds the adapter on
 * each emission, and asks for the complaints once on creation. Tapping a complaint whose status is
 * not "resolved" opens a confirmation. Confirming resolves it by id, after which the view model
 * refetches and the list redraws. Messages and errors from the view model go to Utils.
 */
package com.talnenia.connect.admin.views.complaints.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.complaints.viewmodel.ComplaintViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Complaints raised by students and parents; tapping an open one resolves it. */
class AdminComplaintsActivity : AppCompatActivity() {
    private val complaintViewModel: ComplaintViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_screen)
        findViewById<TextView>(R.id.tvToolbarHeading).setText(R.string.ah_complaints_title)
        findViewById<View>(R.id.btToolbarBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSimpleScreenDescription).setText(R.string.admin_complaints_empty)
        val list = findViewById<RecyclerView>(R.id.rvSimpleScreenItems)
        list.layoutManager = LinearLayoutManager(this)
        complaintViewModel.complaints.observe(this) { complaints ->
            findViewById<View>(R.id.tvSimpleScreenDescription).visibility = if (complaints.isEmpty()) View.VISIBLE else View.GONE
            list.adapter = HomeTabRowsAdapter(complaints.map {
                // Each row is a title paired with "raisedBy · status" and the description on a
                // second line; missing fields become empty strings.
                it.title.orEmpty() to "${it.raisedBy.orEmpty()} · ${it.status.orEmpty()}\n${it.description.orEmpty()}"
            }) { i ->
                val complaint = complaints[i]
                // Resolved complaints ignore taps; any other status, null included, asks for
                // confirmation.
                if (complaint.status != "resolved") {
                    AlertDialog.Builder(this)
                        .setMessage(getString(R.string.admin_complaint_resolve, complaint.title))
                        .setPositiveButton(R.string.admin_resolve) { _, _ -> complaintViewModel.resolveComplaint(complaint._id.orEmpty()) }
                        .setNegativeButton(R.string.admin_cancel, null)
                        .show()
                }
            }
        }
        complaintViewModel.message.observe(this) { utils.showMessage(it) }
        complaintViewModel.error.observe(this) { utils.showError(it) }
        // Runs on every creation, and the list appears once the first response arrives.
        complaintViewModel.fetchComplaints()
    }
}
