/*
 * Shows a student search screen: each edit to the search field is handed to the reports view
 * model, and the screen is redrawn from what that model publishes. The observers registered in
 * onCreate rebuild the list for every new result list. They also swap a progress bar with the list
 * while the loader flag is true. When the activity is destroyed, disposeElements is called on the
 * model.
 */
package com.talnenia.connect.admin.views.parent.messages.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.parent.RespSearchStudentByName
import com.talnenia.connect.admin.views.parent.reports.adapter.StudentSearchAdapter
import com.talnenia.connect.admin.views.parent.reports.viewmodel.AdminReportsViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class MessageStudentSearchActivity : AppCompatActivity() {

    /**
     * Koin's viewModel delegate resolves this lazily, so it is first created when setupUI or
     * setupObservers reads it, and it is scoped to this activity.
     */
    private val reportsViewModel: AdminReportsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_student_search)
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        findViewById<View>(R.id.admin_parent_toolbar).findViewById<ImageButton>(R.id.ibBack).setOnClickListener { super.onBackPressed() }
        findViewById<View>(R.id.admin_parent_toolbar).findViewById<TextView>(R.id.tvHeading).text = "Select Student"

        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // onTextChanged receives the whole current text rather than only the edit, so typing
            // "b" after "a" sends "ab" and the view model always gets the full query.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                reportsViewModel.setSearchText(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setupObservers() {
        // A null emission is treated as no results, so the empty-state view is shown instead of
        // the previous list staying on screen.
        reportsViewModel.studentSearchList.observe(this) { list -> setupRV(list ?: emptyList()) }
        // While loading is true the progress bar shows and the list is gone, and false reverses
        // this; llNoItemError is set only in setupRV, so it keeps whatever the last result list
        // left it as.
        reportsViewModel.studentSearchListLoader.observe(this) { loading ->
            findViewById<View>(R.id.pbSearch).visibility = if (loading) View.VISIBLE else View.GONE
            findViewById<View>(R.id.rvStudents).visibility = if (loading) View.GONE else View.VISIBLE
        }
    }

    private fun setupRV(list: List<RespSearchStudentByName>) {
        findViewById<View>(R.id.llNoItemError).visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        // A new adapter is built for each emission, and the listener receives the same list the
        // adapter shows.
        findViewById<RecyclerView>(R.id.rvStudents).adapter = StudentSearchAdapter(list, StudentSearchListener(list, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        reportsViewModel.disposeElements()
    }
}
