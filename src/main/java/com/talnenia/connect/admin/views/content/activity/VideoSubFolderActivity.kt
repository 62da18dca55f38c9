/*
 * Drives everything through one ContentViewModel as a chain. onResume fetches the sections; their
 * arrival rebuilds the spinner and picks one; the pick stores sectionId and fetches that section's
 * lectures; their arrival rebuilds the list. sectionId is the state shared by the spinner, the
 * add-lecture button and the re-pick after each reload. A tap on a lecture fetches its view log,
 * which is shown in a dialog, and errors from any request go to utils.showError.
 */
package com.talnenia.connect.admin.views.content.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.model.content.ReqLecturesList
import com.talnenia.connect.admin.model.content.RespLecturesList
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.content.adapter.VideoLectureAdapter
import com.talnenia.connect.admin.views.content.adapter.VideoLectureLogAdapter
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.model.liveclasses.ReqVideoDetails
import com.talnenia.connect.model.liveclasses.RespVideoDetails
import com.talnenia.connect.utils.Utils
import org.koin.android.ext.android.inject

/**
 * A video class for staff ("class_id", "class_name"): pick one of its sections and see its
 * lectures, add a section, add a lecture to the picked section, see who watched a lecture.
 * Staff rows show no download button, so the download actions (DualEventListeners) stay unused.
 */
class VideoSubFolderActivity : AppCompatActivity(), DualEventListeners {
    private val contentViewModel: ContentViewModel by inject()
    private val utils: Utils by inject()
    var classId = ""
    /**
     * Same order as the spinner's entries, so a spinner position indexes straight into it.
     */
    private var sections: List<RespVideoDetails> = emptyList()
    /**
     * Blank until a section is picked; while it is blank the add-lecture button only shows an
     * error.
     */
    private var sectionId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_sub_folder)
        classId = intent.getStringExtra("class_id").orEmpty()
        findViewById<View>(R.id.admin_toolbar).findViewById<TextView>(R.id.tvAdminToolbarHeading).text = intent.getStringExtra("class_name")
        findViewById<View>(R.id.admin_toolbar).setOnClickListener { onBackPressed() }
        findViewById<View>(R.id.btAddSection).setOnClickListener {
            startActivity(Intent(this, AddVideoSectionActivity::class.java).putExtra("class_id", classId))
        }
        findViewById<View>(R.id.btAddVideo).setOnClickListener {
            if (sectionId.isBlank()) utils.showError(getString(R.string.video_select_section))
            else startActivity(Intent(this, AddVideoActivity::class.java).putExtra("class_id", classId).putExtra("section_id", sectionId))
        }
        val spinner = findViewById<Spinner>(R.id.spVideoSections)
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A section without _id leaves sectionId blank, which blocks adding a lecture.
                sectionId = sections[position]._id.orEmpty()
                contentViewModel.fetchVideoLecturesList(ReqLecturesList(sectionId))
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
        // Example: for sections A, B, C with B picked before, the index is 1; if B is gone,
        // indexOfFirst gives -1, which is coerced to 0, so A is picked. With no sections the
        // spinner has nothing to pick, so the lecture list is cleared here instead.
        contentViewModel.videoDetails().observe(this) { list ->
            sections = list.orEmpty()
            spinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, sections.map { it.name.orEmpty() })
            // The section picked before stays picked when the sections come back.
            if (sections.isEmpty()) showLectures(emptyList())
            else spinner.setSelection(sections.indexOfFirst { it._id == sectionId }.coerceAtLeast(0))
        }
        contentViewModel.videoLecturesList().observe(this) { showLectures(it) }
        // Each log answer opens a new dialog holding a fresh RecyclerView; an empty log shows the
        // no-views message in place of rows.
        contentViewModel.lectureLog().observe(this) { log ->
            AlertDialog.Builder(this).setTitle(R.string.video_views)
                .setView(RecyclerView(this).apply {
                    layoutManager = LinearLayoutManager(this@VideoSubFolderActivity)
                    adapter = VideoLectureLogAdapter(log, this@VideoSubFolderActivity)
                })
                .setMessage(if (log.isEmpty()) getString(R.string.video_no_views) else null)
                .setPositiveButton(android.R.string.ok, null).show()
        }
        contentViewModel.contentError().observe(this) { utils.showError(it) }
    }

    /**
     * onResume also runs after onCreate, so this is the first load too.
     */
    override fun onResume() {
        super.onResume()
        // Fetched again on return from adding a section or a lecture.
        contentViewModel.fetchVideoDetails(ReqVideoDetails(classId))
    }

    /**
     * Builds a new adapter on each call rather than updating the old one; the adapter gets a
     * mutable copy, while clicks index the list passed in here.
     */
    private fun showLectures(lectures: List<RespLecturesList>) {
        findViewById<View>(R.id.tvNoLectures).visibility = if (lectures.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rvVideoLectures).apply {
            layoutManager = LinearLayoutManager(this@VideoSubFolderActivity)
            adapter = VideoLectureAdapter(this@VideoSubFolderActivity, lectures.toMutableList(), null, true, utils, object : EventListeners {
                override fun click(pos: Int) {
                    // A lecture with no id is ignored.
                    lectures[pos].id?.let { contentViewModel.fetchLectureLog(it) }
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears rather than disposes, so the view model can still take requests afterwards.
        contentViewModel.disposeElements()
    }
}
