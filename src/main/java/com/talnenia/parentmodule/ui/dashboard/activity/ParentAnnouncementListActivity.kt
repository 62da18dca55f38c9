/*
 * Lists the institute's announcements to parents, using the dashboard's view model for the fetch.
 * onCreate attaches observers for the list, the loader and the error, then asks for the
 * announcements. onDestroy has the view model dispose its requests.
 */
package com.talnenia.parentmodule.ui.dashboard.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.utils.Utils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.ui.dashboard.adapter.ParentAnnouncementAdapter
import com.talnenia.parentmodule.ui.dashboard.viewmodel.ParentDashboardViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/** All the institute's announcements to parents, newest first. */
class ParentAnnouncementListActivity : ParentModuleBaseActivity() {
    private val dashboardViewModel: ParentDashboardViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_announcement_list)
        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading).text = getString(R.string.announcements)
        dashboardViewModel.announcements.observe(this) {
            // A response without announcements is treated as an empty list, which shows the
            // no-items view.
            val list = it.announcements ?: emptyList()
            findViewById<View>(R.id.llNoItemError).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            // Passes false as the second argument, where the dashboard passes true to the same
            // adapter. A new adapter is built for every emission.
            findViewById<RecyclerView>(R.id.rvAnnouncements).adapter = ParentAnnouncementAdapter(list, false)
        }
        dashboardViewModel.announcementsLoader.observe(this) {
            findViewById<View>(R.id.pbAnnouncements).visibility = if (it) View.VISIBLE else View.GONE
        }
        // Errors from the fetch arrive as text and are shown through Utils.
        dashboardViewModel.announcementsError.observe(this) { utils.showError(it) }
        dashboardViewModel.fetchAnnouncements()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also runs when rotation destroys the activity; the next onCreate then calls
        // fetchAnnouncements again.
        dashboardViewModel.disposeElements()
    }
}
