/*
 * Shows a static screen with a toolbar and the fin_bank_holiday_notes string array as bulleted
 * paragraphs.
 */
package com.talnenia.connect.admin.views.main.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.NewToolbarBinding

/** The notes on how weekends and bank holidays delay settlements. */
class BankHolidayActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_holiday)
        // Binds the included toolbar layout so that its heading can be set and its back button
        // closes the screen.
        val toolbar = NewToolbarBinding.bind(findViewById(R.id.adminToolbar))
        toolbar.tvToolbarHeading.setText(R.string.ah_bank_holiday_title)
        toolbar.btToolbarBack.setOnClickListener { finish() }
        // Puts a bullet before each note and a blank line between notes; notes A and B give "• A",
        // a blank line, then "• B".
        findViewById<TextView>(R.id.tvBankHolidayNotes).text =
            resources.getStringArray(R.array.fin_bank_holiday_notes).joinToString("\n\n") { "• $it" }
    }
}
