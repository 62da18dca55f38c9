/*
 * Shows a class's video library as a list and lets the student play, download, delete or cancel
 * the download of each lecture. onCreate reads the class id from the intent and asks the view
 * model for sections, and LiveData observers then drive the screen: each new merged list rebuilds
 * the adapter, while other streams show the loader, errors, the player or a quality choice.
 * Download work ids coming from the view model are each observed once through WorkManager, and
 * their state is pushed into the adapter rows. mergedVideoList is shared by the list observer, the
 * click handler and the download observers, so all of them always see the latest list.
 */
package com.talnenia.connect.views.content.videolib.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alvalix.talnenia.R
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.firebase.NotificationBroadcastReceiver
import com.talnenia.connect.model.liveclasses.LecturesItem
import com.talnenia.connect.utils.AlertDialogHelper
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.content.FullScreenVideoActivity
import com.talnenia.connect.views.content.videolib.adapter.MergedVideoAdapter
import com.talnenia.connect.views.content.videolib.viewmodel.VideoListViewModel
import com.talnenia.connect.views.homepage.BaseActivity
import java.util.UUID
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VideoListActivity: BaseActivity() {

    private val videosViewModel : VideoListViewModel by viewModel()
    private lateinit var mergedVideoAdapter : MergedVideoAdapter

    private val utils : Utils by inject()
    private val alertDialogHelper : AlertDialogHelper by inject()

    private val workManager : WorkManager by lazy {
        WorkManager.getInstance(this)
    }

    /**
     * Set on the first list emission; onResume uses it to skip the progress sync until a list
     * exists.
     */
    private var isInitialised = false
    /**
     * Typed Any? because the adapter takes a mixed list; clicks cast rows to LecturesItem and
     * download observers search it by _id.
     */
    private var mergedVideoList = listOf<Any?>()
    /**
     * Work ids already observed, so a repeated latestDownloadUUID emission does not add a second
     * WorkManager observer that would apply every update twice.
     */
    private val currentlyObservedWorkers = hashSetOf<UUID>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_list)

        setupUI()
        setupObservers()

        // Without a cid extra nothing is fetched, and the loader and list keep their initial
        // state.
        intent.getStringExtra("cid")?.let { cid ->
            videosViewModel.setClassId(cid)
            videosViewModel.fetchVideoSections()
        }

        // Runs after setupUI, so a cName extra replaces the default video library heading.
        intent.getStringExtra("cName")?.let { title ->
            findViewById<TextView>(R.id.tvHeading).text = title
        }
    }

    private fun setupUI() {
        findViewById<TextView>(R.id.tvHeading).text = getString(R.string.video_library)
        findViewById<ImageButton>(R.id.ibBack).setOnClickListener {
            super.onBackPressed()
        }

        findViewById<ImageButton>(R.id.ibDownloaded).setOnClickListener {
            startActivity(Intent(this, DownloadedVideosActivity::class.java))
        }

        findViewById<ImageButton>(R.id.ibSort).setOnClickListener {
            // sortOrder -1 preselects index 0 (Ascending), and any other value preselects index 1
            // (Descending); picking an option writes -1 or 1 back to the view model.
            val selectedIndex = if (videosViewModel.sortOrder == -1) 0 else 1
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.sort_by_date))
                .setSingleChoiceItems(arrayOf("Ascending","Descending"),selectedIndex) { dialog, which ->
                    when(which){
                        0 -> videosViewModel.sortOrder = -1
                        1 -> videosViewModel.sortOrder = 1
                    }
                    dialog.dismiss()
                }.show()
        }

    }

    private fun setupObservers() {
        // Every emission swaps the whole list and builds a new adapter instead of updating the old
        // one; a null list becomes empty and shows the no-items view.
        videosViewModel.mergedVideoList.observe(this) { mergedList ->
            isInitialised = true
            mergedVideoList = mergedList ?: listOf()
            setupMergedRV()
        }

        videosViewModel.sectionsListLoader.observe(this) { isLoading ->
            findViewById<ProgressBar>(R.id.pbVideos).visibility = if (isLoading) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.rvSections).visibility = if (isLoading) View.GONE else View.VISIBLE
        }

        videosViewModel.sectionsListError.observe(this) { error ->
            utils.showError(error)
        }

        // For a lecture that is not downloaded, the player is opened only here, after the visit
        // log returns the video id.
        videosViewModel.logVisitResponse.observe(this) { videoId ->
            val intent = Intent(this, FullScreenVideoActivity::class.java)
            intent.putExtra("videoId", videoId)
            startActivity(intent)
        }
        videosViewModel.logVisitError.observe(this) { error ->
            utils.showSnack(error, findViewById<ConstraintLayout>(R.id.clRoot))
        }

        // The pair holds the extracted URL and its streams. One stream with a non-blank url
        // downloads at once, and exactly two streams offer a choice labelled by itag. Any other
        // count, or a single stream without a url, does nothing.
        videosViewModel.extractedStreams.observe(this){(extractedURL, streams) ->
            if (streams.size == 1 && !streams.first().url.isNullOrBlank()){
                videosViewModel.downloadVideo(extractedURL, streams.first().url!!)
            }else if (streams.size == 2){
                // Index 0 is only preselected; the download starts on a tap, and a chosen stream
                // with a null url just closes the dialog.
                AlertDialog.Builder(this)
                    .setTitle("Select download quality")
                    .setSingleChoiceItems(arrayOf(streams[0].itag, streams[1].itag),0){dialog, which ->
                        streams[which].url?.let { videosViewModel.downloadVideo(extractedURL, it) }
                        dialog.dismiss()
                    }.show()
            }
        }

        videosViewModel.extractedStreamsError.observe(this){
            utils.showSnack(it, findViewById<ConstraintLayout>(R.id.clRoot))
        }

        // The pair holds the video id and the WorkManager id of its download job.
        videosViewModel.latestDownloadUUID.observe(this){(videoId, uuid) ->
            if (!currentlyObservedWorkers.contains(uuid)) {
                currentlyObservedWorkers.add(uuid)
                startObservingDownload(videoId to uuid)
            }
        }
    }

    private fun setupMergedRV(){
        findViewById<LinearLayout>(R.id.llNoItemError).visibility = if (mergedVideoList.isEmpty()) View.VISIBLE else View.GONE
        mergedVideoAdapter = MergedVideoAdapter(mergedVideoList, object : DualEventListeners {
            override fun click(pos: Int, flag: Int) {
                // Assumes clicks come only from lecture rows; another item type at pos throws
                // ClassCastException.
                val currentItem = mergedVideoList[pos] as LecturesItem
                // 1 plays the video, 2 downloads it, 3 deletes the local copy, 4 cancels a
                // running download.
                when (flag) {
                    // A downloaded video plays from its stored uri with is_downloaded set, and
                    // nothing happens if no offline record is found. Otherwise the visit is
                    // logged, with a null id or url passed as an empty string, and
                    // logVisitResponse opens the player.
                    1 -> {
                        if (currentItem.isDownloaded){
                            if (utils.checkPermission()){
                                videosViewModel.fetchOfflineVideoByVideoId(currentItem._id!!)?.let {
                                    val intent = Intent(this@VideoListActivity,FullScreenVideoActivity::class.java).apply {
                                        putExtra("is_downloaded", true)
                                        putExtra("videoId", it.uri)
                                    }
                                    startActivity(intent)
                                }
                            }else{
                                alertDialogHelper.showDialog(this@VideoListActivity)
                            }

                        }else{
                            videosViewModel.logStudentVisit(currentItem._id?:"", currentItem.videoUrl?:"")
                        }
                    }
                    2 -> {
                        if (!utils.checkPermission()) {
                            alertDialogHelper.showDialog(this@VideoListActivity)
                        } else {
                            // Results come back through the extractedStreams or
                            // extractedStreamsError observers.
                            videosViewModel.extractStreams(currentItem)
                        }
                    }
                    3 -> {
                        if (utils.checkPermission()) {
                            videosViewModel.removeVideo(currentItem._id!!)
                            // The row is reset to 0 without waiting for any later list update.
                            mergedVideoAdapter.setProgress(currentItem, 0, false)
                        } else {
                            alertDialogHelper.showDialog(this@VideoListActivity)
                        }
                    }
                    // Cancelling is delegated to NotificationBroadcastReceiver through the worker
                    // id, file uri and video id. When the work then reports CANCELLED,
                    // startObservingDownload resets the row.
                    4 -> {
                        if (utils.checkPermission()) {
                            videosViewModel.fetchOfflineVideoByVideoId(currentItem._id!!)?.let { offlineVideo ->
                                Intent(this@VideoListActivity, NotificationBroadcastReceiver::class.java).apply {
                                    action = "call_cancel_download"
                                    putExtra("worker_uuid", offlineVideo.workerUUID)
                                    putExtra("file_uri", offlineVideo.uri)
                                    putExtra("video_id", offlineVideo.videoId)
                                }.let {
                                    sendBroadcast(it)
                                }
                            }
                        } else {
                            alertDialogHelper.showDialog(this@VideoListActivity)
                        }
                    }
                }
            }
        })
        // Replacing the adapter drops row state held only by the old adapter; onResume's
        // setProgressToLectures is the call that resyncs progress.
        findViewById<RecyclerView>(R.id.rvSections).adapter = mergedVideoAdapter

    }

    private fun startObservingDownload(work: Pair<String, UUID>) {
        // Bound to this activity's lifecycle, so it stops when the activity is destroyed, and no
        // WorkManager id is registered twice.
        workManager.getWorkInfoByIdLiveData(work.second).observe(this) {
            if (it == null) return@observe
            val progress = it.progress.getInt("Progress", 0)
            // Looked up again on every update, so it follows list replacements; the result is null
            // when the lecture is not in the current list.
            val item = mergedVideoList.firstOrNull { listItem -> listItem is LecturesItem && listItem._id == work.first } as LecturesItem?
            when {
                // BLOCKED is handled like a stopped job, and the row is reset to 0 with no
                // progress shown.
                it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.FAILED -> {
                    Log.e("MyTAG", "Work Stopped")
                    if (item != null) {
                        mergedVideoAdapter.setProgress(item, 0, false)
                    }
                    val reason = it.outputData.getString("Reason")
                    if (reason != null) {
                        // Only these two reasons reach the user; any other reason is logged.
                        if (reason == "Server Error" || reason == "Insufficient Space") {
                            utils.showSnack(reason, findViewById<ConstraintLayout>(R.id.clRoot))
                        }
                        Log.e("MyTAG", reason)
                    }
                }
                // A finished job shows 100 even if its last reported progress was lower.
                it.state == WorkInfo.State.SUCCEEDED -> {
                    if (item != null) {
                        mergedVideoAdapter.setProgress(item, 100, false)
                    }
                }
                else -> {
                    // This branch covers ENQUEUED and RUNNING; a job that has not yet published a
                    // "Progress" value shows 0.
                    if (item != null) {
                        mergedVideoAdapter.setProgress(item, progress, true)
                    }
                    Log.d("MyTAG", "Progress of ${item?.name} : $progress")
                }
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A request that was interrupted delivers empty arrays and is ignored.
        if (permissions.isEmpty() || grantResults.isEmpty()) {
            return
        }
        // Only the first result is checked; a granted storage permission needs no further action.
        if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            return
        }

        // A denial on API 23+ either opens the app settings, when the rationale is no longer
        // offered (the system will not ask again), or explains the need and asks again with
        // request code 77. Below API 23 nothing is shown.
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Permission denied, show a message or take appropriate action
            val alertDialog = AlertDialog.Builder(this)
            // Check if user denied permission earlier, if yes then show settings page
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    alertDialog.setTitle("Permission Required")
                        .setMessage("Click OK to grant storage permission from settings")
                        .setPositiveButton("OK") { dialog, which ->
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                data = Uri.fromParts("package", packageName, null)
                            }
                            startActivity(intent)
                        }
                        .setNegativeButton("CANCEL") { dialog, which ->
                            utils.showSnack("Storage permission is required to download videos", findViewById<ConstraintLayout>(R.id.clRoot))
                        }
                        .show()
                } else {
                    alertDialog.setTitle("Permission Required")
                        .setMessage("Storage permission is required to download videos")
                        .setPositiveButton("OK") { dialog, which ->
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                77
                            )
                        }
                        .setNegativeButton("CANCEL") { dialog, which ->
                            utils.showSnack("Storage permission is required to download videos", findViewById<ConstraintLayout>(R.id.clRoot))
                        }
                        .show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // When the user returns, for example from the downloaded videos screen, the view model
        // recomputes row progress for the current list.
        if (isInitialised) {
            videosViewModel.setProgressToLectures(mergedVideoList)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after the superclass teardown, once per destroy of this activity.
        videosViewModel.disposeElements()
    }
}
