/*
 * Collects a title and URL, checks them, and sends a ReqAddLink through LinkViewModel with either
 * the single batch id from the intent or the ids of the batches checked in a multi-choice list. In
 * multiple mode the list is filled by whichever BatchViewModel source answers, the org batches or
 * the faculty batches, chosen by the stored user_role. show keeps batchIds aligned with the list
 * rows. A successful add toasts the server message and finishes.
 */
package com.talnenia.connect.admin.views.links.activity

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.link.ReqAddLink
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.links.viewmodel.LinkViewModel
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

/**
 * Adds a link (title and address) to the batch "batchID" (ACTION_TYPE "ADD_FOR_SINGLE_BATCH") or,
 * with "ADD_FOR_MULTIPLE_BATCH", to the batches ticked in the list of the organisation's (role 2)
 * or the tutor's (role 3) batches.
 */
class AddLinkActivity : AppCompatActivity() {
    private val linkViewModel: LinkViewModel by inject()
    private val batchViewModel: BatchViewModel by inject()
    private val utils: Utils by inject()
    /**
     * Holds the batch ids in the same order as the list rows, so the checked state of row i maps
     * to batchIds[i]. show replaces the whole list.
     */
    private val batchIds = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_link)
        findViewById<TextView>(R.id.tvAdminToolbarHeading).setText(R.string.ah_add_link_title)
        findViewById<View>(R.id.btAdminToolbarBack).setOnClickListener { finish() }
        // Any ACTION_TYPE other than ADD_FOR_SINGLE_BATCH, including a missing one, takes the
        // multiple-batch path.
        val single = intent.getStringExtra("ACTION_TYPE") == "ADD_FOR_SINGLE_BATCH"
        val batches = findViewById<ListView>(R.id.lvLinkBatches)
        if (single) {
            batches.visibility = View.GONE
        } else {
            batchViewModel.getOrgBatches().observe(this) { resp ->
                val live = resp.batches.orEmpty().filterNotNull().filter { it.deletedAt.isNullOrBlank() }
                show(batches, live.map { it.name.orEmpty() }, live.map { it._id.orEmpty() })
            }
            batchViewModel.getFacultyBatches().observe(this) { list -> show(batches, list.map { it.name.orEmpty() }, list.map { it.id.orEmpty() }) }
            // Role 3 loads the tutor's batches. Any other role, with 2 as the default when none is
            // stored, loads all of the organisation's batches.
            if (Prefs.getInt("user_role", 2) == 3) batchViewModel.fetchFacultyBatches() else batchViewModel.fetchAllBatchesInOrg()
        }
        findViewById<Button>(R.id.btSaveLink).setOnClickListener {
            val title = findViewById<EditText>(R.id.etLinkTitle).text.toString().trim()
            val url = findViewById<EditText>(R.id.etLinkUrl).text.toString().trim()
            // In single mode the id comes from the batchID extra, or empty text if that extra is
            // missing. Otherwise the checked positions are mapped through batchIds: rows 0 and 2
            // checked gives batchIds[0] and batchIds[2].
            val ids = if (single) listOf(intent.getStringExtra("batchID").orEmpty())
            else (0 until batches.count).filter { batches.isItemChecked(it) }.map { batchIds[it] }
            when {
                // The title must be non-empty and the URL must match Patterns.WEB_URL. The checks
                // run in order, so only the first failure is shown, and the batch selection is
                // checked only after the fields pass.
                title.isEmpty() || !android.util.Patterns.WEB_URL.matcher(url).matches() -> utils.showError(getString(R.string.content_link_invalid))
                ids.isEmpty() -> utils.showError(getString(R.string.content_select_batch))
                else -> linkViewModel.addLink(ReqAddLink(title, url, ids, Prefs.getString("my_organization", "")))
            }
        }
        linkViewModel.addLinkSuccess().observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            finish()
        }
        linkViewModel.linksError().observe(this) { utils.showError(it) }
    }

    /**
     * Replaces the ids and the adapter together. A new adapter also clears the list's checked
     * items, so a later emission from either batch source discards earlier selections.
     */
    private fun show(list: ListView, names: List<String>, ids: List<String>) {
        batchIds.clear()
        batchIds.addAll(ids)
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, names)
    }
}
