/*
 * Searches students by name and shows the matches in a RecyclerView; CallRequestsActivity opens
 * this screen from its schedule-call button. Each keystroke sends the text to
 * AdminReportsViewModel, whose student list and loading-flag LiveData drive the list, the progress
 * bar and the empty-state view. A DismissEvent, received only between onStart and onStop, closes
 * this screen.
 */
package com.talnenia.connect.admin.views.parent.calls.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.parent.RespSearchStudentByName
import com.talnenia.connect.admin.views.parent.reports.adapter.StudentSearchAdapter
import com.talnenia.connect.admin.views.parent.reports.viewmodel.AdminReportsViewModel
import com.talnenia.connect.utils.events.DismissEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class CallStudentSearchActivity : AppCompatActivity() {
    private val reportsViewModel: AdminReportsViewModel by viewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_student_search)
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        findViewById<View>(R.id.admin_parent_toolbar).findViewById<ImageButton>(R.id.ibBack)
            .setOnClickListener {
                super.onBackPressed()
            }
        findViewById<View>(R.id.admin_parent_toolbar).findViewById<TextView>(R.id.tvHeading).text =
            getString(R.string.calls)

        val searchEditText: EditText = findViewById(R.id.etSearch)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The whole current text goes to the view model on every change. The hint label
                // shows only while the field is blank or whitespace: "  " shows it and "an" hides
                // it.
                reportsViewModel.setSearchText(s.toString())
                findViewById<TextView>(R.id.tvSearchLabel).visibility =
                    if (s.toString().isBlank()) View.VISIBLE else View.GONE
            }

            override fun afterTextChanged(s: Editable?) {}
        })

    }

    private fun setupObservers() {
        reportsViewModel.studentSearchList.observe(this) {
            setupStudentsRV(it ?: emptyList())
        }
        reportsViewModel.studentSearchListLoader.observe(this) {
            // The progress bar and the list never show together, so the list is hidden while a
            // search loads.
            findViewById<ProgressBar>(R.id.pbStudents).visibility =
                if (it) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvStudents).visibility =
                if (it) View.GONE else View.VISIBLE
        }
    }


    /**
     * The empty-state view appears only for an empty result from a non-blank query. An empty list
     * with an empty field keeps it hidden, while no matches for "zz" shows it. A new adapter is
     * built for each emission.
     */
    private fun setupStudentsRV(it: List<RespSearchStudentByName>) {
        findViewById<LinearLayout>(R.id.llNoItemError).visibility =
            if (it.isEmpty() && !findViewById<EditText>(R.id.etSearch).text.toString().isBlank()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rvStudents).adapter =
            StudentSearchAdapter(
                it, StudentSearchListeners(
                    it,
                    this
                )
            )
    }

    @Subscribe
    fun onDismissEvent(event: DismissEvent) {
        // Closes this screen through the default back handling. CallRequestsActivity, if it opened
        // this one, refetches its list in its own onResume.
        super.onBackPressed()
    }


    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events arrive only while the screen is started.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        reportsViewModel.disposeElements()
    }
}
