/*
 * Shows the user's offline videos in two lists, finished downloads and downloads still running,
 * both fed by LiveData from the view model, and lets the user play, delete or stop them. Each
 * emission rebuilds that list's RecyclerView adapter and records whether the list is empty, and
 * the shared "no items" view appears only once both lists have reported empty. Running rows get
 * live percentages from WorkManager for every worker UUID the view model emits, and the last value
 * is cached per video id so that a rebuilt adapter keeps its bars. Storage usage is shown on
 * resume or after a permission grant, and a Gson map kept in Prefs under "offline_video" is pruned
 * when a video is deleted and blanked when all are deleted.
 */
package com.talnenia.connect.views.content.videolib.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.alvalix.talnenia.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.pixplicity.easyprefs.library.Prefs
import com.talnenia.connect.admin.utility.DualEventListeners
import com.talnenia.connect.firebase.NotificationBroadcastReceiver
import com.talnenia.connect.persistance.model.OfflineVideo
import com.talnenia.connect.utils.AlertDialogHelper
import com.talnenia.connect.utils.TextUtils
import com.talnenia.connect.utils.Utils
import com.talnenia.connect.views.content.FullScreenVideoActivity
import com.talnenia.connect.views.content.videolib.adapter.DownloadedVideosAdapter
import com.talnenia.connect.views.content.videolib.adapter.OngoingVideosAdapter
import com.talnenia.connect.views.content.videolib.viewmodel.DownloadedVideosViewModel
import kotlinx.android.synthetic.main.activity_downloaded_videos.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.lang.reflect.Type
import java.util.UUID

class DownloadedVideosActivity : AppCompatActivity() {
    private val videosViewModel by viewModel<DownloadedVideosViewModel>()
    private val utils by inject<Utils>()
    private val alertDialogHelper by inject<AlertDialogHelper>()
    /**
     * Lazy, so WorkManager is first fetched inside startObservingDownload, long after the activity
     * has a usable context.
     */
    private val workManager by lazy { WorkManager.getInstance(this) }
    /**
     * In-memory copy of the Prefs map, keyed by videoId; loadOfflineVideoMap replaces it only when
     * the stored JSON is non-empty, and otherwise the previous contents stay.
     */
    var offlineVideoMap: HashMap<String, OfflineVideo> = HashMap()
    /**
     * True while the rationale or settings dialog from onRequestPermissionsResult is up, so
     * onResume does not open the helper dialog on top of it; each button of those dialogs resets
     * it.
     */
    private var isPermissionDialogShowing = false
    /**
     * Replaced on every allIncompleteVideos emission, and startObservingDownload always pushes
     * progress into whichever instance is current.
     */
    private lateinit var ongoingVideosAdapter: OngoingVideosAdapter

    /**
     * Null means that list has not emitted yet, and setIsNoItemVisible treats null as not empty.
     */
    private var _isCompleteVideoEmpty: Boolean? = null
    private var _isIncompleteVideoEmpty: Boolean? = null
    /**
     * Worker UUIDs that already have a WorkInfo observer, so a repeated ongoingVideoDetails
     * emission for the same worker does not add a second one.
     */
    private var currentlyObservedWorkers = hashSetOf<UUID>()
    private var ongoingVideosList: List<OfflineVideo> = emptyList()
    /**
     * Last known percentage keyed by OfflineVideo.id, the same Int that arrives as work.first; it
     * outlives each adapter rebuild.
     */
    private var cachedOngoingProgress = HashMap<Int, Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before setupUI, because the synthetic view references
        // resolve against it.
        setContentView(R.layout.activity_downloaded_videos)
        setupUI()
        setupObservers()
    }

    private fun setupUI() {
        ibBack.setOnClickListener { super.onBackPressed() }
        tvHeading.text = getString(R.string.downloaded_videos)

        // Stopping every download only asks the view model to drop incomplete videos; the Prefs
        // map is left as it is.
        btnCancelAll.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Are you Sure you want to stop the download?")
                .setNegativeButton("continue") { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton("stop download") { dialog, _ ->
                    videosViewModel.removeAllIncompleteVideos()
                    dialog.dismiss()
                }
                .show().getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(resources.getColor(R.color.colorRed))
        }

        btnDeleteAll.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("Are you Sure you want to delete all videos?")
                .setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }
                .setPositiveButton("Delete") { dialog, _ ->
                    videosViewModel.removeAllCompletedVideos()
                    // Blanks the whole Prefs map, matching the removal of every completed row.
                    clearAllDownloadedVideoMap()
                    dialog.dismiss()
                }.show().getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(resources.getColor(R.color.colorRed))
        }
    }

    private fun setupObservers() {
        videosViewModel.allCompletedVideos.observe(this) {
            setupCompletedRV(it ?: emptyList())
            setIsNoItemVisible(isCompleteEmpty = it.isEmpty())
        }
        videosViewModel.allIncompleteVideos.observe(this) {
            // Each fresh list is reconciled with the cache: a cached value overrides the stored
            // one, otherwise the stored progress (or 0) seeds the cache. Example: id 5 is stored
            // at 20 but a worker reported 63, so the row shows 63.
            ongoingVideosList = it ?: emptyList()

            ongoingVideosList.forEach { e ->
                if (cachedOngoingProgress.containsKey(e.id)) {
                    e.downloadProgress = cachedOngoingProgress[e.id]
                } else {
                    cachedOngoingProgress[e.id] = e.downloadProgress ?: 0
                }
            }

            setupOngoingRV(ongoingVideosList)
            setIsNoItemVisible(isIncompleteEmpty = ongoingVideosList.isEmpty())
        }
        // The pair holds the video's Int id first and the worker UUID second.
        videosViewModel.ongoingVideoDetails.observe(this) {
            if (!currentlyObservedWorkers.contains(it.second)) {
                currentlyObservedWorkers.add(it.second)
                startObservingDownload(it)
            }
        }
    }

    private fun setupOngoingRV(list: List<OfflineVideo>) {
        llOngoingContainer.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE

        // The listener closes over this exact list, so pos indexes the same snapshot the adapter
        // was built from.
        ongoingVideosAdapter = OngoingVideosAdapter(list, object : DualEventListeners {
            override fun click(pos: Int, flag: Int) {
                val clickedVideo = list[pos]
                when (flag) {
                    // Flag 1 only shows a snackbar, because the video cannot be played until it
                    // finishes.
                    1 -> {
                        utils.showSnack(
                            "Please wait for the video to be completed",
                            root_view
                        )
                    }
                    2 -> {
                        AlertDialog.Builder(this@DownloadedVideosActivity)
                            .setTitle("Are you Sure you want to stop the download?")
                            .setNegativeButton("continue") { dialog, _ ->
                                dialog.dismiss()
                            }
                            .setPositiveButton("stop download") { dialog, _ ->
                                // Ask the notification receiver to cancel the stored download
                                videosViewModel.fetchOfflineVideoByVideoId(clickedVideo.videoId!!)
                                    ?.run {
                                        // The record is looked up again by videoId; if found, its
                                        // workerUUID, uri and videoId go out as extras, and if the
                                        // lookup gives null nothing is sent but the dialog still
                                        // closes.
                                        val intent = Intent(
                                            this@DownloadedVideosActivity,
                                            NotificationBroadcastReceiver::class.java
                                        )
                                        intent.action = "call_cancel_download"
                                        intent.putExtra("worker_uuid", this.workerUUID)
                                        intent.putExtra("file_uri", this.uri)
                                        intent.putExtra("video_id", this.videoId)
                                        // The intent names NotificationBroadcastReceiver by class,
                                        // so only that receiver gets it.
                                        sendBroadcast(intent)
                                    }
                                dialog.dismiss()
                            }
                            .show().getButton(AlertDialog.BUTTON_POSITIVE)
                            .setTextColor(resources.getColor(R.color.colorRed))
                    }
                }
            }
        })
        rvOngoingVideos.adapter = ongoingVideosAdapter
    }

    private fun setupCompletedRV(list: List<OfflineVideo>) {
        llCompletedContainer.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
        val adapter = DownloadedVideosAdapter(
            object : DualEventListeners {
                override fun click(pos: Int, flag: Int) {
                    // Every tap checks permission first; without it the helper dialog is shown and
                    // neither playing nor deleting happens.
                    if (utils.checkPermission()) {
                        when (flag) {
                            1 -> {
                                val intent = Intent(
                                    this@DownloadedVideosActivity,
                                    FullScreenVideoActivity::class.java
                                )
                                intent.putExtra("is_downloaded", true)

                                // videoId deliberately carries the offline uri as well
                                intent.putExtra(
                                    "videoId",
                                    list[pos].uri
                                )
                                intent.putExtra(
                                    "offline_uri",
                                    list[pos].uri
                                )
                                // Both flags are fixed for this screen, since every row here is an
                                // already downloaded dashboard video.
                                intent.putExtra("isDashBoardVideo", true)
                                intent.putExtra("hideDescription", true)
                                startActivity(intent)
                            }
                            2 -> {
                                AlertDialog.Builder(this@DownloadedVideosActivity)
                                    .setTitle("Are you Sure you want to delete this video?")
                                    .setNegativeButton("Cancel") { dialog, _ ->
                                        dialog.dismiss()
                                    }
                                    .setPositiveButton("Delete") { dialog, _ ->
                                        videosViewModel.removeVideo(list[pos])
                                        list[pos].videoId?.let {
                                            removeVideoId(it)
                                        }
                                        dialog.dismiss()
                                    }.show().getButton(AlertDialog.BUTTON_POSITIVE)
                                    .setTextColor(resources.getColor(R.color.colorRed))
                            }
                        }
                    } else {
                        alertDialogHelper.showDialog(this@DownloadedVideosActivity)
                    }
                }
            }
        )
        // The same list is submitted and captured by the click handlers, so both refer to one
        // snapshot.
        adapter.submitList(list)
        rvDownloadedVideos.adapter = adapter
    }

    /**
     * Only the RUNNING state updates anything; other states are ignored, so the bar stays at its
     * last value until the incomplete list emits again.
     */
    private fun startObservingDownload(work: Pair<Int, UUID>) {
        // Using the Work Manager instance to get the work status
        workManager.getWorkInfoByIdLiveData(work.second).observe(this) { workInfo ->
            if (workInfo != null) {
                // The "Progress" key is read with a default of 0 when the worker has not published
                // it.
                val downloadProgress = workInfo.progress.getInt("Progress", 0)
                when (workInfo.state) {
                    WorkInfo.State.RUNNING -> {
                        ongoingVideosAdapter.setProgress(
                            work.first,
                            downloadProgress
                        )
                        // Cached so that the next allIncompleteVideos rebuild starts the row at
                        // this percentage rather than the stored one.
                        cachedOngoingProgress[work.first] = downloadProgress
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Merges partial updates from the two observers. Example: complete=true with incomplete still
     * null gives GONE; once incomplete=true arrives as well, the view turns VISIBLE.
     */
    private fun setIsNoItemVisible(isCompleteEmpty: Boolean? = null, isIncompleteEmpty: Boolean? = null) {
        if (isCompleteEmpty != null) {
            _isCompleteVideoEmpty = isCompleteEmpty
        }
        if (isIncompleteEmpty != null) {
            _isIncompleteVideoEmpty =  isIncompleteEmpty
        }
        // Visible only when both lists have reported empty.
        llNoItemError.visibility = if (_isCompleteVideoEmpty != true || _isIncompleteVideoEmpty != true) View.GONE else View.VISIBLE
    }

    private fun getStorageInformation() {
        val appStorageInfo = File(this.filesDir.absolutePath);
        val total = appStorageInfo.getTotalSpace();
        val available = appStorageInfo.getFreeSpace();
        // Figures are for the partition holding filesDir. Example: total 64 GB and free 16 GB give
        // used 48 GB, so the bar reads 75.
        val used = total - available;
        pbStorage.progress = ((used * 100) / total).toInt()
        tvTotalSpace.text = TextUtils.getFileSize(total)
        // Relies on getFileSize returning the number and its unit separated by one space, split
        // here into value and unit.
        tvUsedSpace.text = TextUtils.getFileSize(used).split(" ")[0]
        tvUsedUnit.text = "${TextUtils.getFileSize(used).split(" ")[1]} used"
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Android can deliver empty arrays when the request is interrupted, and only the first
        // entry is examined.
        if (permissions.isEmpty() || grantResults.isEmpty()) return
        if (permissions[0] == Manifest.permission.WRITE_EXTERNAL_STORAGE && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getStorageInformation()
        } else {
            isPermissionDialogShowing = true
            val builder = AlertDialog.Builder(this)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // A true rationale means the user may still be asked directly, so OK asks again;
                // false after a denial is handled by sending the user to system settings.
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    builder.setTitle("Permission Required")
                        .setMessage("Storage permission is required to access downloaded videos")
                        .setPositiveButton("OK") { _, _ ->
                            ActivityCompat.requestPermissions(
                                this,
                                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                                77
                            )
                            isPermissionDialogShowing = false
                        }
                        .setNegativeButton("CANCEL") { _, _ ->
                            utils.showSnack(
                                "Storage permission is required to access downloaded videos",
                                root_view
                            )
                            isPermissionDialogShowing = false
                            // Declining leaves the screen, since nothing here works without
                            // storage access.
                            super.onBackPressed()
                        }
                        .show()
                } else {
                    builder.setTitle("Permission Required")
                        .setMessage("Click OK to grant storage permission from settings")
                        .setPositiveButton("OK") { _, _ ->
                            val intent =
                                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                    // A "package" URI with this app's name opens its own details
                                    // page in Settings.
                                    data = Uri.fromParts("package", packageName, null)
                                }
                            startActivity(intent)
                            isPermissionDialogShowing = false
                        }
                        .setNegativeButton("CANCEL") { _, _ ->
                            utils.showSnack(
                                "Storage permission is required " +
                                        "to access downloaded videos", root_view
                            )
                            isPermissionDialogShowing = false
                            super.onBackPressed()
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Also runs after returning from Settings, so a permission granted there refreshes the storage
     * figures right away.
     */
    override fun onResume() {
        super.onResume()
        if (utils.checkPermission())
            getStorageInformation()
        else if (!isPermissionDialogShowing)
            alertDialogHelper.showDialog(this)
    }

    /**
     * Reloads from Prefs first so the removal applies to the latest stored map, and writes back
     * only when the key was present.
     */
    private fun removeVideoId(videoId: String) {
        loadOfflineVideoMap()
        if (offlineVideoMap.containsKey(videoId)) {
            offlineVideoMap.remove(videoId)
            storeOfflineVideoHashMap(offlineVideoMap)
        }
    }

    /**
     * A missing or empty string skips parsing, leaving offlineVideoMap as it was.
     */
    private fun loadOfflineVideoMap(): Unit {
        val gson = Gson()
        val json: String? = Prefs.getString("offline_video", "")
        if (!json.isNullOrEmpty()) {
            val type: Type = object : TypeToken<HashMap<String, OfflineVideo>>() {}.type
            offlineVideoMap = gson.fromJson<HashMap<String, OfflineVideo>>(json, type)
        }
    }

    /**
     * Serialises the whole map and overwrites the key; complex-key serialisation makes Gson write
     * keys as JSON values rather than through toString.
     */
    private fun storeOfflineVideoHashMap(offlineVideoMap: HashMap<String, OfflineVideo>): Unit {
        val gson: Gson = GsonBuilder().enableComplexMapKeySerialization()
            .setPrettyPrinting().create()
        val type = object : TypeToken<HashMap<String, OfflineVideo>?>() {}.type
        val json: String = gson.toJson(offlineVideoMap, type)
        Prefs.putString("offline_video", json)
    }

    /**
     * An empty string is what loadOfflineVideoMap treats as no stored data.
     */
    private fun clearAllDownloadedVideoMap(): Unit {
        Prefs.putString("offline_video", "")
    }
}
