/*
 * Collects a topic, start time, duration, description, recurring flag, batches and a Zoom licence,
 * checks them, and sends one create request through AdminLiveClassViewModel. The batch list is
 * loaded from BatchViewModel on open. The licence list is fetched each time the licence field is
 * tapped and offered in ZoomLicenseDialog; picking one fills licenseEmail. A create answer shows
 * its message and finishes the activity, while failures show an error and keep the form.
 */
package com.talnenia.connect.admin.views.golive.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.attendance.BatchesItem
import com.talnenia.connect.admin.model.zoom.ReqCreateZoomMeeting
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import com.talnenia.connect.admin.views.golive.viewmodel.AdminLiveClassViewModel
import com.talnenia.connect.admin.views.zoom.fragment.ZoomLicenseDialog
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Go Live: schedules a Zoom class for the chosen batches on one of the organisation's Zoom
 * licences; the batches' students then find it among their live classes.
 */
class ZoomLectureCreateActivity : AppCompatActivity() {

    private val liveClassViewModel: AdminLiveClassViewModel by inject()
    private val batchViewModel: BatchViewModel by inject()
    private val utils: Utils by inject()
    /**
     * Holds the batches in list-row order, so a checked row's index is the batch's index here.
     */
    private var batches: List<BatchesItem> = emptyList()
    /**
     * Stays empty until a licence is picked from the dialog, and create refuses to send while it
     * is empty.
     */
    private var licenseEmail = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zoom_lecture_create)
        findViewById<TextView>(R.id.tvAdminToolbarHeading).text = getString(R.string.live_go_live)
        findViewById<android.view.View>(R.id.btAdminToolbarBack).setOnClickListener { onBackPressed() }
        val lvBatches = findViewById<ListView>(R.id.lvBatches)
        batchViewModel.getOrgBatches().observe(this) {
            // Null entries and batches with a deletedAt value are dropped before display.
            batches = it.batches.orEmpty().filterNotNull().filter { b -> b.deletedAt == null }
            lvBatches.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, batches.map { b -> b.name })
        }
        batchViewModel.batchError().observe(this) { utils.showError(it) }
        liveClassViewModel.licenses.observe(this) { list ->
            val emails = ArrayList(list.map { it.email.orEmpty() })
            // An empty licence list only shows an error. Otherwise the dialog opens each time a
            // list arrives.
            if (emails.isEmpty()) utils.showError(getString(R.string.live_no_license))
            else ZoomLicenseDialog().showDialog(this, emails, object : EventListeners {
                override fun getZoomidEvent(pos: Int) {
                    // pos indexes emails, which keeps the order of the received licence list.
                    licenseEmail = emails[pos]
                    findViewById<TextView>(R.id.tvLicense).text = licenseEmail
                }
            })
        }
        liveClassViewModel.createResponse.observe(this) {
            // Falls back to live_scheduled when the answer carries no message, then the activity
            // closes.
            utils.showMessage(it.message ?: getString(R.string.live_scheduled))
            finish()
        }
        liveClassViewModel.createError.observe(this) { utils.showError(it) }
        // Each tap fetches the licences anew. The answer, not the tap, opens the dialog.
        findViewById<TextView>(R.id.tvLicense).setOnClickListener { liveClassViewModel.fetchZoomLicenses() }
        findViewById<android.view.View>(R.id.btnCreateLiveClass).setOnClickListener { create(lvBatches) }
        // Started last, once every observer is in place.
        batchViewModel.fetchAllBatchesInOrg()
    }

    private fun create(lvBatches: ListView) {
        val topic = findViewById<EditText>(R.id.etTopic).text.toString().trim()
        // A start that does not match yyyy-MM-dd HH:mm becomes null and is caught below as
        // live_enter_start. SimpleDateFormat is lenient by default, so an out-of-range field such
        // as minute 75 rolls over into the next hour rather than failing.
        val start = try {
            SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(findViewById<EditText>(R.id.etStartsAt).text.toString().trim())
        } catch (e: java.text.ParseException) {
            null
        }
        // Checked rows whose batch has no _id are dropped, so checking only such batches counts as
        // choosing none.
        val chosen = batches.indices.filter { lvBatches.isItemChecked(it) }.mapNotNull { batches[it]._id }
        // Only the first failing check is reported, in this order: topic, start, batches, licence.
        val error = when {
            topic.isEmpty() -> R.string.live_enter_topic
            start == null -> R.string.live_enter_start
            chosen.isEmpty() -> R.string.live_choose_batch
            licenseEmail.isEmpty() -> R.string.live_choose_license
            else -> null
        }
        // showError returns Unit, so this leaves create without sending.
        if (error != null) return utils.showError(getString(error))
        // The start is read in the device's time zone and sent in UTC. For example, 10:00 typed on
        // a device five and a half hours ahead of UTC goes out as 04:30 with the Z suffix.
        val iso = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        // A duration that is not a whole number, blank included, becomes 60. start!! holds because
        // a null start already stopped create above.
        liveClassViewModel.createLiveClass(ReqCreateZoomMeeting(utils.orgId, topic,
            findViewById<EditText>(R.id.etDescription).text.toString().trim(), iso.format(start!!),
            findViewById<EditText>(R.id.etDuration).text.toString().toIntOrNull() ?: 60, chosen, licenseEmail,
            findViewById<CheckBox>(R.id.cbRecurring).isChecked))
    }
}
