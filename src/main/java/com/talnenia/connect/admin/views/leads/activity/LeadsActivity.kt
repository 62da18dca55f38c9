/*
 * Lists the organisation's leads, and a tap opens a dialog that either moves the lead to a status
 * from the admin_lead_statuses array or opens SendMessageFragment for the lead's phone. It
 * observes LeadsViewModel: each leads value rebuilds the adapter, and message and error go to
 * Utils. fetchLeads is called last, once every observer is attached.
 */
package com.talnenia.connect.admin.views.leads.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.leads.fragment.SendMessageFragment
import com.talnenia.connect.admin.views.leads.viewmodel.LeadsViewModel
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Enquiries from prospective students; tapping one moves it to another follow-up status or messages it. */
class LeadsActivity : AppCompatActivity() {
    private val leadsViewModel: LeadsViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_screen)
        findViewById<TextView>(R.id.tvToolbarHeading).setText(R.string.ah_leads_title)
        findViewById<View>(R.id.btToolbarBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvSimpleScreenDescription).setText(R.string.admin_leads_empty)
        val list = findViewById<RecyclerView>(R.id.rvSimpleScreenItems)
        list.layoutManager = LinearLayoutManager(this)
        val statuses = resources.getStringArray(R.array.admin_lead_statuses)
        // Each emission builds a new adapter instead of updating the old one. The empty-state text
        // shows only when the list is empty.
        leadsViewModel.leads.observe(this) { leads ->
            findViewById<View>(R.id.tvSimpleScreenDescription).visibility = if (leads.isEmpty()) View.VISIBLE else View.GONE
            list.adapter = HomeTabRowsAdapter(leads.map {
                // Each row is the name over "phone · course · status", with any null shown as
                // empty text. A lead with course Maths and no phone or status gives " · Maths · ".
                it.name.orEmpty() to "${it.phone.orEmpty()} · ${it.course.orEmpty()} · ${it.status.orEmpty()}"
            }) { i ->
                AlertDialog.Builder(this)
                    .setTitle(leads[i].name)
                    .setSingleChoiceItems(statuses, statuses.indexOf(leads[i].status)) { dialog, which ->
                        leadsViewModel.updateLead(leads[i]._id.orEmpty(), statuses[which])
                        // The dialog closes at once; the refreshed list arrives later through
                        // leads.
                        dialog.dismiss()
                    }
                    .setNeutralButton(R.string.admin_lead_message) { _, _ ->
                        SendMessageFragment(listOfNotNull(leads[i].phone)).show(supportFragmentManager, "Send Message")
                    }
                    .show()
            }
        }
        leadsViewModel.message.observe(this) { utils.showMessage(it) }
        leadsViewModel.error.observe(this) { utils.showError(it) }
        // It runs after the observers are attached, so the first result reaches them.
        leadsViewModel.fetchLeads()
    }
}
