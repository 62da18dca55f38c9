/*
 * A form that creates an event. It reads the title, description, start and end fields, and
 * converts both times from device-local "yyyy-MM-dd HH:mm" to UTC ISO strings. Only after the
 * title, format and order checks pass does it send a ReqEventCreate through
 * BatchViewModel.makeAnnouncement. The response shows the server's message, or a default, and
 * closes the screen; an error shows a toast and keeps the form.
 */
package com.talnenia.connect.admin.views.events.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.event.ReqEventCreate
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import org.koin.android.ext.android.inject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Creates an event of the organisation: title, description and its local start and end times. */
class CreateAdminEventActivity : AppCompatActivity() {
    /**
     * BatchViewModel's announcement response and batchError streams carry this screen's result.
     */
    private val batchViewModel by inject<BatchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_admin_event)
        batchViewModel.getAnnouncementResponse().observe(this) {
            Toast.makeText(this, it.message ?: getString(R.string.store_event_created), Toast.LENGTH_SHORT).show()
            finish()
        }
        batchViewModel.batchError().observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }
        findViewById<android.view.View>(R.id.btCreateEvent).setOnClickListener { create() }
    }

    /**
     * Trimmed text of the EditText with the given id.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    /** "yyyy-MM-dd HH:mm" in the device's zone, as the UTC ISO time the server keeps. */
    private fun toUtc(local: String): String? = try {
        // Non-lenient parsing in the device's default zone, so a month of 13 or an hour of 25
        // throws instead of rolling over.
        val parse = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).apply { isLenient = false }
        // Formats in UTC: in a zone 5:30 ahead, a local 10:00 becomes 04:30, written with seconds,
        // ".000" and "Z".
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(parse.parse(local)!!)
    } catch (e: ParseException) {
        // Unparseable input gives null, which create reports as a time format error.
        null
    }

    private fun create() {
        val start = toUtc(text(R.id.etEventStart))
        val end = toUtc(text(R.id.etEventEnd))
        // Checks run in order: title, then both time formats, then time order; only the else
        // branch sends the request. The orgId comes from Prefs and is "" when unset.
        when {
            text(R.id.etEventTitle).isEmpty() -> Toast.makeText(this, R.string.store_event_title_needed, Toast.LENGTH_SHORT).show()
            start == null || end == null -> Toast.makeText(this, R.string.store_event_time_format, Toast.LENGTH_SHORT).show()
            // Plain string comparison works here because both values are UTC in the same
            // fixed-width pattern, so string order equals time order; an equal end is rejected
            // too.
            end <= start -> Toast.makeText(this, R.string.store_event_end_after_start, Toast.LENGTH_SHORT).show()
            else -> batchViewModel.makeAnnouncement(
                ReqEventCreate(
                    title = text(R.id.etEventTitle), description = text(R.id.etEventDescription),
                    scheduleStart = start, scheduleEnd = end, orgId = Prefs.getString("my_organization", "")
                )
            )
        }
    }
}
