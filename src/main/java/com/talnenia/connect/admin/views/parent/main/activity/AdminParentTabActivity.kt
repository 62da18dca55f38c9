/*
 * Serves as the admin's entry page for the parent portal. Each button starts one screen, except
 * the announcement button, which shows a dialog fragment. Nothing is fetched here, because each
 * child screen loads its own data. Pressing back in any started screen returns to this page.
 */
package com.talnenia.connect.admin.views.parent.main.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.views.parent.bulkupload.activity.BulkUploadParentsActivity
import com.talnenia.connect.admin.views.parent.calls.activity.CallRequestsActivity
import com.talnenia.connect.admin.views.parent.features.activity.ParentFeaturesActivity
import com.talnenia.connect.admin.views.parent.main.fragment.CreateParentAnnouncementFragment
import com.talnenia.connect.admin.views.parent.messages.activity.MessageStudentSearchActivity
import com.talnenia.connect.admin.views.parent.messages.activity.ParentMessagesActivity

/** The parent portal's home for the admin: calls, messages and reports with parents, the parents, the features they get, announcements. */
class AdminParentTabActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_parent_tab)
        val toolbar = findViewById<View>(R.id.admin_parent_toolbar)
        toolbar.findViewById<View>(R.id.ibBack).setOnClickListener { onBackPressed() }
        toolbar.findViewById<TextView>(R.id.tvHeading).setText(R.string.ah_parent_portal_title)
        findViewById<View>(R.id.btnParentCalls).setOnClickListener {
            startActivity(Intent(this, CallRequestsActivity::class.java))
        }
        findViewById<View>(R.id.btnParentMessages).setOnClickListener {
            startActivity(Intent(this, ParentMessagesActivity::class.java))
        }
        // Reports are per student: the student search opens the chosen student's quizzes.
        findViewById<View>(R.id.btnParentReports).setOnClickListener {
            // for_reports is the extra StudentSearchListener reads, defaulting to false, to choose
            // the reports path, so the key must match there.
            startActivity(Intent(this, MessageStudentSearchActivity::class.java).putExtra("for_reports", true))
        }
        findViewById<View>(R.id.btnParents).setOnClickListener {
            startActivity(Intent(this, BulkUploadParentsActivity::class.java))
        }
        findViewById<View>(R.id.btnParentFeatures).setOnClickListener {
            startActivity(Intent(this, ParentFeaturesActivity::class.java))
        }
        findViewById<View>(R.id.btnParentAnnouncement).setOnClickListener {
            // The announcement is written in a fragment shown over this page rather than in a
            // screen of its own; the tag names it in the fragment manager.
            CreateParentAnnouncementFragment.newInstance().show(supportFragmentManager, "Announcement")
        }
    }
}
