/*
 * Displays a parent's details taken from the launching intent's extras and fetches nothing itself.
 * setupUI sets the toolbar title and back button, then copies the name, phone, email, occupation
 * and a relation code into text views.
 */
package com.talnenia.parentmodule.ui.profile.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R

class ParentProfileInfoActivity : ParentModuleBaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_profile_info)
        setupUI()
    }

    private fun setupUI() {
        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack)
            .setOnClickListener { super.onBackPressed() }
        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading).text =
            getString(R.string.parent_information)
        // Any missing string extra is shown as a dash.
        val name = intent.getStringExtra("name") ?: "-"
        val phone = intent.getStringExtra("phone") ?: "-"
        val email = intent.getStringExtra("email") ?: "-"
        val occupation = intent.getStringExtra("occupation") ?: "-"
        // The relation code maps 1 to Father, 2 to Mother and 3 to Guardian; a missing extra
        // defaults to 1, and any other value, such as 0 or 4, also shows Father.
        val relation: String = when (intent.getIntExtra("relation", 1)) {
            1 -> "Father"
            2 -> "Mother"
            3 -> "Guardian"
            else -> "Father"
        }

        findViewById<TextView>(R.id.tvName).text = name
        findViewById<TextView>(R.id.tvPhone).text = phone
        findViewById<TextView>(R.id.tvEmail).text = email
        findViewById<TextView>(R.id.tvOccupation).text = occupation
        findViewById<TextView>(R.id.tvRelation).text = relation
    }
}
