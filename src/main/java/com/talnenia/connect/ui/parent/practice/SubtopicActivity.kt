/*
 * Loads the subtopics of the chapter whose id is in the intent, through the ask-doubt view model,
 * and lists them with ChapterAdapter. Errors from that view model are shown through utils. The
 * observers are attached before the load call so its result is delivered to them.
 */
package com.talnenia.connect.ui.parent.practice

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.talnenia.connect.ui.parent.doubts.askdoubts.AskDoubtViewModel
import com.talnenia.connect.ui.parent.practice.fullcourse.ChapterAdapter
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.homepage.SimpleScreenActivity
import org.koin.android.ext.android.inject

/** The subtopics (concepts) of a chapter (extra chapterId): read each one's material or practise it. */
class SubtopicActivity : SimpleScreenActivity(R.string.concepts, R.string.concepts_description) {

    private val askDoubtViewModel: AskDoubtViewModel by inject()
    private val utils: Utils by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        askDoubtViewModel.chapterList().observe(this) {
            findViewById<RecyclerView>(R.id.rvSimpleScreenItems).apply {
                layoutManager = LinearLayoutManager(context)
                // A new layout manager and adapter are set on every emission, so each new list
                // replaces the previous one whole.
                adapter = ChapterAdapter(it, this@SubtopicActivity, "Subtopic")
            }
        }
        askDoubtViewModel.askDoubtError.observe(this) { utils.showError(it) }
        askDoubtViewModel.getSubtopicsInAChapter(intent.getStringExtra("chapterId").orEmpty())
    }
}
