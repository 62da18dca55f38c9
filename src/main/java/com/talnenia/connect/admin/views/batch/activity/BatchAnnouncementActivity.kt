/*
 * Checks that both fields have text, stamps the current moment in UTC and sends the announcement
 * through the batch view model for the one batch in the extras. The screen finishes when the
 * announcement response arrives, and stays open with a long toast on error.
 */
package com.talnenia.connect.admin.views.batch.activity

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.model.event.ReqEventCreate
import com.talnenia.connect.admin.views.batch.viewmodel.BatchViewModel
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Posts an announcement (a title and a message) to the batch named in the extras, as of now. */
class BatchAnnouncementActivity : AppCompatActivity() {

    private val batchViewModel by inject<BatchViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_announcement)
        val title = findViewById<EditText>(R.id.etAnnounceTitle)
        val message = findViewById<EditText>(R.id.etAnnounceMessage)
        findViewById<View>(R.id.btnAnnounce).setOnClickListener {
            if (title.text.isBlank() || message.text.isBlank()) {
                Toast.makeText(this, getString(R.string.bm_enter_announcement), Toast.LENGTH_SHORT).show()
            } else {
                // The literal Z in the pattern is only correct because the formatter's zone is
                // forced to UTC. Locale.US keeps the digits ASCII whatever the device language is.
                val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                    .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())
                // The same instant is sent as both start and end. A missing batchID becomes an
                // empty id inside the list, not an empty list.
                batchViewModel.makeAnnouncement(ReqEventCreate(title.text.toString().trim(), message.text.toString().trim(),
                    now, now, listOf(intent.getStringExtra("batchID") ?: ""), Prefs.getString("my_organization", "")))
            }
        }
        batchViewModel.getAnnouncementResponse().observe(this) {
            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
            finish()
        }
        batchViewModel.batchError().observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_LONG).show()
        }
    }
}
