package com.talnenia.connect.admin.views.main.activity

import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R

/** Confirms that the request to change the settlement cycle was sent. */
class ChangedSettlementCycleSuccessActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_changed_settlement_cycle_success)
        findViewById<Button>(R.id.btnSettlementDone).setOnClickListener { finish() }
    }
}
