/*
 * Lists the organisation's doubts under a subject spinner and an unanswered checkbox, and lets
 * staff answer one. onCreate wires three injected view models: the filter model fills the spinner,
 * the doubts model fills the list through showDoubts, and the answer model reports each posted
 * answer. Every spinner pick, checkbox change and posted answer goes through reload, which reads
 * both controls and asks for the doubts again. Tapping a row opens answer, which posts the typed
 * text for that doubt.
 */
package com.talnenia.connect.admin.views.doubts

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.model.doubts.Doubt
import com.talnenia.connect.ui.parent.doubts.answerdoubt.BigImageActivity
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.HomeTabRowsAdapter
import org.koin.android.ext.android.inject

/** Students' doubts for the faculty: filter them by subject and answer state, and answer one. */
class AdminDoubtsActivity : AppCompatActivity() {

    /**
     * Its doubts and doubtsError streams carry what reload asks for.
     */
    private val adminDoubtsViewModel: AdminDoubtsViewModel by inject()
    private val filterViewModel: FilterFragmentViewModel by inject()
    private val answerViewModel: AdminAnswerViewModel by inject()
    private val toolbarHelper: ToolbarHelper by inject()
    private val utils: Utils by inject()
    /**
     * Set in onCreate before any listener can fire, because reload reads both this and the
     * checkbox.
     */
    private lateinit var subjects: Spinner
    private lateinit var unanswered: CheckBox

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_doubts)
        toolbarHelper.setToolbarBackButton(this, getString(R.string.ah_doubts_title))
        subjects = findViewById(R.id.spDoubtSubject)
        unanswered = findViewById(R.id.cbUnanswered)
        findViewById<RecyclerView>(R.id.rvAdminDoubts).layoutManager = LinearLayoutManager(this)
        filterViewModel.subjects.observe(this) {
            // Entry 0 is the "all subjects" label, so spinner positions are one ahead of the
            // subject list, and reload treats position 0 as no subject filter.
            subjects.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, listOf(getString(R.string.all_subjects)) + it)
        }
        // Any selection refetches with the current filters; onNothingSelected leaves the list as
        // it is.
        subjects.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = reload()
            override fun onNothingSelected(parent: AdapterView<*>?) = Unit
        }
        unanswered.setOnCheckedChangeListener { _, _ -> reload() }
        adminDoubtsViewModel.doubts.observe(this) { showDoubts(it) }
        adminDoubtsViewModel.doubtsError.observe(this) { utils.showError(it) }
        // A null server message falls back to the generic posted text, and the reload then shows
        // the doubt's new answer count.
        answerViewModel.answerResponse.observe(this) {
            utils.showMessage(it ?: getString(R.string.answer_posted))
            reload()
        }
        answerViewModel.answerError.observe(this) { utils.showError(it) }
        // Subjects are fetched once. The first reload below runs while the spinner may have no
        // adapter yet; its position is then not above 0, so that load asks for all subjects.
        filterViewModel.fetchSubjects()
        reload()
    }

    private fun reload() {
        // With subjects Maths and Physics, position 2 sends "Physics" and position 0 sends "", as
        // does an unset position.
        val subject = if (subjects.selectedItemPosition > 0) subjects.selectedItem as String else ""
        adminDoubtsViewModel.fetchDoubts(subject, if (unanswered.isChecked) "unanswered" else "all")
    }

    private fun showDoubts(doubts: List<Doubt>) {
        // The no-doubts text shows only for an empty list; the list still gets a new, empty
        // adapter.
        findViewById<View>(R.id.tvNoDoubts).visibility = if (doubts.isEmpty()) View.VISIBLE else View.GONE
        // Each row is a pair of the question and a line with asker, subject and either "not
        // answered yet" or a plural count, such as the quantity string for 2 with 2 answers. The
        // tap index i points into the same doubts list the rows were built from, so positions
        // match.
        findViewById<RecyclerView>(R.id.rvAdminDoubts).adapter = HomeTabRowsAdapter(doubts.map {
            it.question.orEmpty() to getString(R.string.admin_doubt_line, it.userName.orEmpty(), it.subject.orEmpty(),
                if (it.answers.isEmpty()) getString(R.string.not_answered_yet) else resources.getQuantityString(R.plurals.answer_count, it.answers.size, it.answers.size))
        }) { i -> answer(doubts[i]) }
    }

    private fun answer(doubt: Doubt) {
        val text = EditText(this).apply {
            id = android.R.id.edit
            setHint(R.string.type_your_answer)
        }
        // Submit posts only non-blank text, trimmed; the outcome comes back through answerResponse
        // or answerError, which onCreate observes. Cancel only closes the dialog.
        AlertDialog.Builder(this).setTitle(doubt.question).setView(text)
            .setPositiveButton(R.string.submit_answer) { _, _ ->
                if (text.text.isNotBlank()) answerViewModel.postAnswer(doubt.id, text.text.toString().trim())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .apply {
                // the student's picture, opened as the content screens open images
                if (!doubt.image.isNullOrBlank()) setNeutralButton(R.string.view_picture) { _, _ ->
                    startActivity(Intent(this@AdminDoubtsActivity, BigImageActivity::class.java).putExtra("imgurl", doubt.image))
                }
            }.show()
    }
}
