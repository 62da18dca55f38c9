/*
 * Sets up the toolbar, a three-tab strip and a frame that shows one list fragment at a time. It
 * then starts both the student and the parent fetches on the view model it shares with those
 * fragments. Each tab change replaces the fragment in flPendingRequests. The fragments read their
 * lists from the same view model, so switching tabs shows data already fetched instead of asking
 * the server again. Every message the view model posts, for either kind of request, is shown here
 * as a toast.
 */
package com.talnenia.connect.admin.views.pendingrequest.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.talnenia.R
import com.google.android.material.tabs.TabLayout
import com.talnenia.connect.admin.views.pendingrequest.fragment.ParentPendingRequestsFragment
import com.talnenia.connect.admin.views.pendingrequest.fragment.ParentRejectedRequestsFragment
import com.talnenia.connect.admin.views.pendingrequest.fragment.StudentPendingRequestsFragment
import com.talnenia.connect.admin.views.pendingrequest.viewmodel.PendingRequestsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Students' requests to join, waiting for approval, and parents' pending and rejected ones: hosts the lists and loads them into the shared view model. */
class StudentPendingRequestsActivity : AppCompatActivity() {

    private val pendingViewModel by viewModel<PendingRequestsViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_pending_requests)
        findViewById<TextView>(R.id.tvAdminToolbarHeading).text = getString(R.string.ah_pending_requests_title)
        findViewById<View>(R.id.btAdminToolbarBack).setOnClickListener { finish() }
        // On recreation the fragment manager brings back the fragment it had, so the first list is
        // put in only on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.flPendingRequests, StudentPendingRequestsFragment.newInstance()).commit()
        }
        val tabs = findViewById<TabLayout>(R.id.tlRequests)
        tabs.addTab(tabs.newTab().setText(R.string.pr_tab_students))
        tabs.addTab(tabs.newTab().setText(R.string.pr_tab_pending_parents))
        tabs.addTab(tabs.newTab().setText(R.string.pr_tab_rejected_parents))
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // does not run it. The starting fragment comes from the transaction above.
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                supportFragmentManager.beginTransaction().replace(R.id.flPendingRequests,
                    when (tab.position) {
                        0 -> StudentPendingRequestsFragment.newInstance()
                        1 -> ParentPendingRequestsFragment()
                        else -> ParentRejectedRequestsFragment.newInstance()
                    }).commit()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            // Reselecting the shown tab does nothing, so the list is not rebuilt.
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        pendingViewModel.message.observe(this) { Toast.makeText(this, it, Toast.LENGTH_SHORT).show() }
        // Both lists are fetched on every onCreate, including after a rotation, since the fetch
        // methods do not check for an earlier result.
        pendingViewModel.fetchStudentPendingRequests()
        pendingViewModel.fetchParentPendingRequests()
    }
}
