package com.talnenia.marketplace.ui.jitsi

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R

/** A course's hosted meeting room (extra meetingId), named by class name from the live-class lists. */
class MeetingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            setPadding(48, 48, 48, 48)
            text = getString(R.string.live_meeting_room, intent.getStringExtra("meetingId").orEmpty())
        })
    }
}
