/*
 * Shows a full-screen picker whose single RecyclerView switches between a horizontal strip of
 * lectures and a vertical list of sections. Lectures passed in under "lectureData" are shown
 * first, while the sections for "class_id" are requested through ContentViewModel and kept in
 * sectionList. Tapping a section requests its lectures, and the videoLecturesList observer swaps
 * them in and returns to the lecture strip. isSectionVisible records which adapter is showing.
 * Tapping a lecture finishes the activity with that position and the current lecture list.
 */
package com.talnenia.connect.views.content.videolib

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityRecommendationBinding
import com.talnenia.connect.admin.model.content.ReqLecturesList
import com.talnenia.connect.admin.model.content.RespLecturesList
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.admin.views.content.viewmodel.ContentViewModel
import com.talnenia.connect.model.liveclasses.ReqVideoDetails
import com.talnenia.connect.model.liveclasses.RespVideoDetails
import com.talnenia.connect.views.content.videolib.adapter.RecommendedVideoAdapter
import com.talnenia.connect.views.content.videolib.adapter.SectionAdapter
import org.koin.android.ext.android.inject

class RecommendationActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRecommendationBinding
    private lateinit var recommendedVideoRv: RecyclerView
    private val contentViewModel by inject<ContentViewModel>()
    /**
     * True while the RecyclerView holds a SectionAdapter. The selectSection button toggles it, and
     * every lecture emission resets it to false.
     */
    private var isSectionVisible: Boolean = false
    /**
     * Replaced whole on each videoDetails emission. An adapter already built keeps the old
     * reference, so showSectionRv must run again to show new data.
     */
    var sectionList: List<RespVideoDetails> = ArrayList()
    private var lectureList: ArrayList<RespLecturesList> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = ActivityRecommendationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recommendedVideoRv = findViewById(R.id.rv_recommended_video)
        findViewById<ImageView>(R.id.close).setOnClickListener {
            onBackPressed()
        }
        // With no "lectureData" extra, lectureList stays empty and no adapter is set until the
        // user toggles or lectures arrive.
        intent.extras?.let { bundle ->
            bundle.getParcelableArrayList<RespLecturesList>("lectureData")?.let { list ->
                lectureList = list
                initializeRecommendedVideoRv()
            }
        }
        // A missing class_id is sent as an empty string, together with the default sort and filter
        // of callFetchSectionsAPI.
        callFetchSectionsAPI(intent.extras?.getString("class_id") ?: "")
        // Each tap rebuilds the other adapter from scratch, so the scroll position is not kept
        // between the two views.
        binding.selectSection.setOnClickListener {
            if (isSectionVisible) {
                isSectionVisible = false
                initializeRecommendedVideoRv()
            } else {
                isSectionVisible = true
                showSectionRv()
            }
        }
        // Stored here, and redrawn at once when the sections are currently shown.
        contentViewModel.videoDetails().observe(this@RecommendationActivity) {
            it?.let {
                sectionList = it
                if (isSectionVisible) {
                    showSectionRv()
                }
            }
        }
        // Emits after a section tap. It hides the progress bar shown by that tap, replaces
        // lectureList and forces the lecture strip even if sections were showing.
        contentViewModel.videoLecturesList().observe(this@RecommendationActivity) {
            binding.progressBar.visibility = View.GONE
            it.isEmpty()
            it?.let { list ->
                lectureList = list as ArrayList<RespLecturesList>
                isSectionVisible = false
                initializeRecommendedVideoRv()
            }
        }
    }

    /**
     * Fire-and-forget: the result comes back only through the videoLecturesList observer set up in
     * onCreate.
     */
    private fun callFetchLecturesAPI(sectionId: String) {
        val body = ReqLecturesList(
            bundleID = sectionId
        )
        contentViewModel.fetchVideoLecturesList(body)
    }

    /**
     * Defaults sort sections by "created_at" with filter -1 unless a caller passes other values.
     */
    private fun callFetchSectionsAPI(
        classId: String,
        sortBy: String = "created_at",
        filter: Int = -1
    ) {
        val body = ReqVideoDetails(
            classId,
            sortBy,
            filter
        )
        contentViewModel.fetchVideoDetails(body)
    }

    private fun showSectionRv() {
        recommendedVideoRv.layoutManager = LinearLayoutManager(
            this@RecommendationActivity,
            LinearLayoutManager.VERTICAL,
            false
        )
        recommendedVideoRv.adapter =
            SectionAdapter(this, sectionList, object : EventListeners {
                // position indexes sectionList as it is at tap time. A section whose _id is null
                // sends no request.
                override fun click(position: Int) {
                    binding.progressBar.visibility = View.VISIBLE
                    sectionList[position]._id?.let {
                        callFetchLecturesAPI(it)
                    }
                }
            })
    }

    /**
     * Always builds a fresh adapter over the current lectureList, so it is safe to call after
     * lectureList is reassigned.
     */
    private fun initializeRecommendedVideoRv() {
        recommendedVideoRv.layoutManager =
            LinearLayoutManager(
                this@RecommendationActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        recommendedVideoRv.adapter =
            RecommendedVideoAdapter(this, lectureList, object : EventListeners {
                override fun click(position: Int) {
                    backToVideoScreen(position)
                }
            })
    }

    /**
     * The caller receives a copy of the whole list plus the index, e.g. tapping the third card
     * returns position 2, so it can look up the chosen lecture itself.
     */
    private fun backToVideoScreen(position: Int) {
        val intent = Intent()
        intent.putExtra("position", position)
        intent.putParcelableArrayListExtra("lectureData", ArrayList(lectureList))
        setResult(12345678, intent)
        finish()
    }
}
