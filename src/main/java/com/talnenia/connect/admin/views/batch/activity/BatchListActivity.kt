/*
 * Sets up the batches screen shell: a toolbar heading, a back control that leaves the screen, and
 * a card that opens BatchCreateActivity.
 */
package com.talnenia.connect.admin.views.batch.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.google.android.material.card.MaterialCardView

class BatchListActivity : AppCompatActivity() {

    private val tabTitles = listOf("Registered", "Deleted")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_batch_list)

        findViewById<View>(R.id.toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading).text =
            getString(R.string.batches)

        findViewById<LinearLayout>(R.id.btAdminToolbarBack).setOnClickListener { super.onBackPressed() }
        // Every tap starts a fresh BatchCreateActivity, and no result is awaited.
        findViewById<MaterialCardView>(R.id.cardView).setOnClickListener { startActivity(Intent(this, BatchCreateActivity::class.java)) }
    }

}
