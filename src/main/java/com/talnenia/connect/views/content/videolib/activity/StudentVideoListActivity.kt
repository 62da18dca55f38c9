/*
 * Lists a class's video sections and lets the student play or download each lecture. On start, the
 * class_id extra drives the view model to load the sections and the offline videos, and each
 * sections list it emits rebuilds the sub-folder adapter. Clicks from the adapters come back
 * through click. A click stores the section and the player type, which the logVisitResponse
 * observer reads later to build the player intent, so a visit response must follow a click. A
 * download goes from stream extraction to a view model download call, and the WorkManager id that
 * comes back is then observed to push progress into the video adapter.
 */
package com.talnenia.connect.views.content.videolib.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alvalix.talnenia.R
import com.alvalix.talnenia.databinding.ActivityStudentVideoListActivtiyBinding
import com.talnenia.connect.admin.utility.EventListeners
import com.talnenia.connect.model.liveclasses.LecturesItem
import com.talnenia.connect.model.liveclasses.RespVideoDetails
import com.talnenia.connect.persistance.model.OfflineVideo
import com.talnenia.connect.retrofit.ApiUtils
import com.talnenia.connect.utils.AlertDialogHelper
import com.talnenia.connect.views.content.FullScreenVideoActivity
import com.talnenia.connect.views.content.videolib.adapter.StudentSubFolderAdapter
import com.talnenia.connect.views.content.videolib.adapter.StudentVideoAdapter
import com.talnenia.connect.views.content.videolib.viewmodel.VideoListViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.UUID

class StudentVideoListActivity : AppCompatActivity(), EventListeners.VideoEventListener {

    private lateinit var binding: ActivityStudentVideoListActivtiyBinding
    private val videosViewModel by viewModel<VideoListViewModel>()
    private val alertDialogHelper by inject<AlertDialogHelper>()
    private var studentSubFolderAdapter: StudentSubFolderAdapter? = null
    /**
     * Taken from the sub-folder adapter on each click and null until the first one, so progress
     * updates before then are dropped by the safe calls.
     */
    private var studentVideoAdapter: StudentVideoAdapter? = null
    private var position = 0
    /**
     * Written by click and read later by the logVisitResponse observer, which relies on it still
     * pointing at the last clicked section.
     */
    private var sectionPosition = 0
    private var isJwPlayerVideo = false
    private var subFolderList: List<RespVideoDetails> = mutableListOf()
    /**
     * Worker UUIDs that already have an observer, so a repeated emission of the same id does not
     * attach a second WorkInfo observer.
     */
    private var currentlyObservedWorkers = HashSet<UUID>()

    private val workManager: WorkManager by lazy {
        WorkManager.getInstance(this@StudentVideoListActivity)
    }

    /**
     * Starts as an empty LiveData and is replaced only when a class_id extra is present; the
     * sub-folder adapter receives whichever instance is current when the sections arrive.
     */
    private var downloadedVideoList: LiveData<List<OfflineVideo>> = MutableLiveData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStudentVideoListActivtiyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(intent.extras?.getString("class_name"))
        // Without a class_id nothing is fetched, so no sections arrive and the list stays empty.
        intent.extras?.getString("class_id")?.let {
            videosViewModel.setClassId(it)
            videosViewModel.fetchVideoSections()
            downloadedVideoList = videosViewModel.fetchOfflineVideoByUserId()
        }
        downloadedVideoList.observe(this) {
        }

        intent.extras?.getString("class_name")
        videosViewModel.logVisitResponse.observe(this) {
            val intent = Intent(this, FullScreenVideoActivity::class.java)
            // JW Player lectures pass the response as media_id, and other lectures pass it as
            // videoId.
            if (isJwPlayerVideo) {
                intent.putExtra("media_id", it)
            } else {
                intent.putExtra("videoId", it)
            }
            // The section name and that section's full lecture list both go to the player.
            intent.putExtra("section_name", subFolderList[sectionPosition].name)
            intent.putParcelableArrayListExtra("lectureData", ArrayList(subFolderList[sectionPosition].lectures))
            intent.putExtra("class_id", this.intent.getStringExtra("class_id"))
            startActivityForResult(intent, 12)
        }

        videosViewModel._sectionsList.observe(this) {
            subFolderList = it as List<RespVideoDetails>
            setupRV(it)
        }

        videosViewModel.extractedStreams.observe(this) { extractedStream ->
            val streams = extractedStream.second
            // Only one or two streams are handled; zero streams, three or more, or a single stream
            // with a blank URL produce no action.
            if (streams.size == 1 && !streams.first().url.isNullOrBlank()) {
                // A single usable stream needs no quality choice
                videosViewModel.downloadVideo(extractedStream.first, streams.first().url!!)
            } else if (streams.size == 2) {
                // Index of the chosen quality; it starts at 0 to match the preselected first
                // entry, and picking the second entry sets it to 1.
                var checkedItem = 0
                val input = AlertDialog.Builder(this)
                input.setTitle("Select download quality")
                input.setSingleChoiceItems(
                    arrayOf(streams[0].itag, streams[1].itag),
                    0,
                    DialogInterface.OnClickListener { dialog, which ->
                        checkedItem = which
                    })
                input.setNegativeButton("Cancel") { dialog, which ->
                    dialog.dismiss()
                }
                input.setPositiveButton("Download") { dialog, which ->
                    dialog.dismiss()
                }
                input.show()
            }
        }


        videosViewModel.extractedStreamsError.observe(this) {
            ApiUtils.utils.showSnack(it, binding.clRoot)
        }


        videosViewModel.latestDownloadUUID.observe(this) {
            // The pair holds the lecture id first and the worker UUID second.
            if (!currentlyObservedWorkers.contains(it.second)) {
                currentlyObservedWorkers.add(it.second)
                startObservingDownload(it)
            }
        }


    }

    private fun startObservingDownload(work: Pair<String, UUID>) {
        // Each WorkInfo update maps the worker's state onto the progress bar of the matching
        // lecture, for as long as the activity lives.
        workManager.getWorkInfoByIdLiveData(work.second).observe(this) { workInfo ->
            if (workInfo != null) {
                val progress = workInfo.progress.getInt("Progress", 0)
                var lectureItem = LecturesItem()
                // Scans every section for a lecture whose _id equals the lecture id. Sections
                // without a match leave lectureItem unchanged, so the last match wins, and an id
                // that matches nothing leaves the empty LecturesItem.
                subFolderList.forEach {
                    it.lectures?.let { it1 ->
                        lectureItem = it1.firstOrNull { lecture ->
                            lecture._id == work.first
                        } ?: return@forEach
                    }
                }

                // Stopped states reset the bar to 0 and mark it as not downloading.
                if (workInfo.state == WorkInfo.State.BLOCKED || workInfo.state == WorkInfo.State.CANCELLED || workInfo.state == WorkInfo.State.FAILED) {
                    Log.e("MyTAG", "Work Stopped")
                    studentVideoAdapter?.setProgress(lectureItem, 0, false)
                    val s: String? = workInfo.outputData.getString("Reason")
                    // Handle more workManager status here ^
                    if (s != null) {
                        // Only these two reasons are shown to the user; any other reason is only
                        // logged.
                        if (s == "Server Error" || s == "Insufficient Space") {
                            ApiUtils.utils.showSnack(s, findViewById<ConstraintLayout>(R.id.clRoot))
                        }
                        Log.e("MyTAG", s)
                    }
                } else if (workInfo.state == WorkInfo.State.SUCCEEDED) {
                    studentVideoAdapter?.setProgress(lectureItem, 100, false)

                } else {
                    // Every other state reports the worker's Progress value as in progress, with 0
                    // as the default. For example, Progress 40 while running gives
                    // setProgress(item, 40, true).
                    studentVideoAdapter?.setProgress(lectureItem, progress, true)
                }
            }
        }
    }

    private fun setupRV(list: List<RespVideoDetails>) {
        // Rebuilt each time the sections list emits, and given the offline-video LiveData.
        studentSubFolderAdapter = StudentSubFolderAdapter(this@StudentVideoListActivity, list, downloadedVideoList)
        binding.rvSubfolder.layoutManager = LinearLayoutManager(this@StudentVideoListActivity)
        binding.rvSubfolder.adapter = studentSubFolderAdapter
    }

    override fun click(sectionPosition: Int, lecturePosition: Int, flag: Int) {
        studentVideoAdapter = studentSubFolderAdapter?.getVideoAdapterInstance()
        this.position = lecturePosition
        this.sectionPosition = sectionPosition
        // Assumes the section has a lectures list that contains this index; a null list throws.
        val lecture = subFolderList[sectionPosition].lectures?.get(lecturePosition)!!
        isJwPlayerVideo = (lecture.type == "jwplayer")
        // Flag 1 plays the lecture, flag 2 downloads it.
        if (flag == 2) {
            videosViewModel.extractStreams(lecture)
        } else if (flag == 1) {
            // Downloaded lectures play the local copy without logging a visit, but only if the
            // permission check passes; otherwise a dialog is shown. If no offline record matches
            // the id, nothing opens.
            if (lecture.isDownloaded) {
                if (ApiUtils.utils.checkPermission()) {
                    videosViewModel.fetchOfflineVideoByVideoId(lecture._id!!)?.let {
                        val intent = Intent(this, FullScreenVideoActivity::class.java)
                        intent.putExtra("is_downloaded", true)
                        // Both videoId and offline_uri carry the local uri.
                        intent.putExtra("videoId", it.uri)
                        intent.putExtra("offline_uri", it.uri)
                        intent.putExtra("media_id", lecture.mediaId)
                        intent.putExtra("section_name", subFolderList[sectionPosition].name)
                        intent.putParcelableArrayListExtra(
                            "lectureData",
                            ArrayList(subFolderList[sectionPosition].lectures)
                        )
                        startActivity(intent)
                    }
                } else {
                    alertDialogHelper.showDialog(this@StudentVideoListActivity)
                }
            } else {
                // Online playback first logs the visit, and the player opens later from the
                // logVisitResponse observer. A missing id or URL is sent as an empty string.
                if (isJwPlayerVideo){
                    videosViewModel.logStudentVisit(lecture._id ?: "", lecture.mediaId ?: "")
                } else {
                    videosViewModel.logStudentVisit(lecture._id ?: "", lecture.videoUrl ?: "")
                }
            }
        }
    }

    private fun setupToolbar(tbTitle: String?) {
        binding.adminToolbar.tvAdminToolbarHeading.text = tbTitle
        // The toolbar control calls the superclass back handling directly.
        binding.adminToolbar.cdAdminToolbar.setOnClickListener {
            super.onBackPressed()
        }
    }
}
