/*
 * Shows one subject's chapters, with up to two recently studied chapter cards above them read from
 * the Hawk list that ChapterAdapter maintains. onCreate takes the title and subject id from the
 * intent, fills the recent cards and then requests the chapters. The observer builds a
 * ChapterAdapter of type "Chapter" on every emission and hides the loading views. The cards are
 * filled only in onCreate, so taps in the list show up there when the screen is next created.
 */
package com.talnenia.connect.ui.parent.practice.fullcourse

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alvalix.talnenia.R
import com.orhanobut.hawk.Hawk
import com.talnenia.connect.ui.parent.doubts.askdoubts.AskDoubtViewModel
import com.talnenia.connect.utils.ImageHelper
import com.talnenia.connect.utils.ToolbarHelper
import com.talnenia.connect.utils.Utils

import kotlinx.android.synthetic.main.activity_full_course.*

import org.koin.android.ext.android.inject

class FullCourseActivity : AppCompatActivity() {

    private lateinit var mAdapter : ChapterAdapter
    private val toolbarHelper : ToolbarHelper by inject()
    private val utils : Utils by inject()
    private val imageHelper : ImageHelper by inject()
    /**
     * Empty until onCreate copies it from the "_id" extra.
     */
    private var subjectId:String="";
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_full_course)

        // The "name" and "_id" extras are required; the !! operators throw if either is absent.
        toolbarHelper.setToolbarBackButton(this,intent.getStringExtra("name")!!, isSearchVisible = false)

        subjectId = intent.extras!!.getString("_id")!!
        // A fixed value, not taken from any data.
        item_practice_view_subject_pb_completed.setProgress(84);

        // Null when the key was never written.
        val studiedSubjects  = Hawk.get<List<String>>("recently_studied")

        if(studiedSubjects != null && studiedSubjects.isNotEmpty()){
            imageHelper.loadBannerImage(bannerImageview,
                "https://images.unsplash.com/photo-1502038971589-c21cc5121366?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=500&q=60")
            // The first card always shows the most recently tapped chapter.
            subjectName.text = studiedSubjects[0]
            try {
                // Throws when only one chapter is stored, which hides the second card
                if (!studiedSubjects[1].isNullOrEmpty()) {
                    subjectName2.text = studiedSubjects[1]
                    imageHelper.loadBannerImage(bannerImageview2,
                        "https://images.unsplash.com/photo-1527409335569-f0e5c91fa707?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&auto=format&fit=crop&w=500&q=60")
                }
            }catch (e: java.lang.Exception){
                e.printStackTrace()
                cardView2.visibility = View.GONE
            }
        }else{
            // With no history the recent strip is hidden and the heading is reworded.
            recent_heading.text = "Chapters"
            hsv.visibility = View.GONE
        }



        setUpRecyclerView(subjectId)
    }

    private fun setUpRecyclerView(subjectId : String) {

        // The request is made before observing, and the results arrive through the chapterList
        // LiveData.
        askDoubtViewModel.getChaptersInASubject(subjectId)
        // Observing with this activity as lifecycle owner stops updates once it is destroyed. Each
        // emission replaces the adapter and the layout manager.
        askDoubtViewModel.chapterList().observe(this@FullCourseActivity, Observer {

            mAdapter = ChapterAdapter(it, this@FullCourseActivity,"Chapter")
            chaptersRecyclerview.layoutManager = LinearLayoutManager(this@FullCourseActivity)
            chaptersRecyclerview.adapter = mAdapter
            progress.visibility = View.GONE
            false_layout.visibility = View.GONE
        })

    }

    /**
     * Declared after its use, yet set up at construction with the other properties and resolved
     * lazily on first access in setUpRecyclerView.
     */
    private val askDoubtViewModel : AskDoubtViewModel by inject()
}
