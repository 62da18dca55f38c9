/*
 * Shows a parent the list of homework, with a loading indicator, an empty or error state, and a
 * way to open the submissions for one homework. On creation it asks the view model to fetch all
 * homework and then observes three of its LiveData streams: the loader flag, the homework list and
 * the error message. Each list that arrives builds a new adapter, and a tap on a row opens the
 * submissions dialog for that homework's id. The view model's disposeElements is called when the
 * activity is destroyed.
 */
package com.talnenia.parentmodule.ui.homework.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.utils.ViewUtils
import com.talnenia.parentmodule.ParentModuleBaseActivity
import com.talnenia.parentmodule.R
import com.talnenia.parentmodule.model.homework.RespFetchAllHomework
import com.talnenia.parentmodule.ui.homework.adapter.ParentHomeworkListAdapter
import com.talnenia.parentmodule.ui.homework.fragment.ParentHomeworkSubmissionsFragment
import com.talnenia.parentmodule.ui.homework.viewmodel.ParentHomeworkViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ParentHomeworkListActivity : ParentModuleBaseActivity() {

    private val homeworkViewModel: ParentHomeworkViewModel by viewModel()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_parent_homework_list)

        // The fetch starts before the observers are registered; LiveData hands its latest value to
        // a new active observer, so a result that is already posted still reaches the screen.
        homeworkViewModel.fetchAllHomework()

        findViewById<View>(R.id.parent_toolbar).findViewById<ImageButton>(R.id.ibBack).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.parent_toolbar).findViewById<TextView>(R.id.tvHeading).text = getString(com.alvalix.talnenia.R.string.homework)

        setupObservers()
    }

    private fun setupObservers() {
        homeworkViewModel.allHomeworkList.observe(this, { list ->
            setupHomeworkRV(list)
        })

        // The progress bar and the RecyclerView toggle in opposition, so only one of them is
        // visible at a time.
        homeworkViewModel.fetchHomeworksLoader.observe(this, { loading ->
            findViewById<ProgressBar>(R.id.pb).visibility = if (loading) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvHomeworks).visibility =
                if (loading) View.GONE else View.VISIBLE
        })

        // Only the no-item layout and the error message are changed here; the loader and the list
        // visibility are left as they are.
        homeworkViewModel.fetchHomeworksError.observe(this, { error ->
            ViewUtils.show(findViewById<LinearLayout>(R.id.llNoItemError))
            utils.showError(error)
        })
    }

    private fun setupHomeworkRV(list: List<RespFetchAllHomework>) {
        // An empty list shows the no-item layout, and a non-empty one hides it again, which clears
        // an error view left by an earlier failed load.
        findViewById<LinearLayout>(R.id.llNoItemError).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // The listener captures the same list that backs the adapter, so a clicked position
        // indexes the homework that was bound at that row.
        findViewById<RecyclerView>(R.id.rvHomeworks).adapter = ParentHomeworkListAdapter(list, object : EventListeners {
            override fun click(pos: Int) {
                // Clicks only come from rows with at least one submission of the student.
                val homeworkId = list[pos]._id ?: ""
                val submissionsFragment = ParentHomeworkSubmissionsFragment.newInstance(homeworkId)
                // The dialog is added to supportFragmentManager under the tag "Submissions".
                submissionsFragment.show(supportFragmentManager, "Submissions")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        homeworkViewModel.disposeElements()
    }

}
