package com.talnenia.connect.views.content.videolib.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.talnenia.connect.data.repository.VideoLibraryRepository
import com.talnenia.connect.persistance.model.OfflineVideo
import java.io.File
import java.util.UUID

/**
 * The videos stored for offline viewing: finished ones, ones still downloading (with their download
 * workers), and removing them from the device.
 */
class DownloadedVideosViewModel(
    private val repository: VideoLibraryRepository,
    private val context: Context
) : ViewModel() {

    val allCompletedVideos: LiveData<List<OfflineVideo>> = repository.getCompletedVideos()
    val allIncompleteVideos: LiveData<List<OfflineVideo>> = repository.getIncompleteVideos()

    /** For each video still downloading: its id and the id of the worker downloading it. */
    val ongoingVideoDetails: LiveData<Pair<Int, UUID>> = MediatorLiveData<Pair<Int, UUID>>().apply {
        addSource(allIncompleteVideos) { videos ->
            videos.orEmpty().forEach { video ->
                workerId(video)?.let { value = Pair(video.id, it) }
            }
        }
    }

    private val workManager by lazy { WorkManager.getInstance(context) }

    fun fetchOfflineVideoByVideoId(videoId: String): OfflineVideo? = repository.getVideo(videoId)

    fun removeVideo(video: OfflineVideo) {
        deleteFile(video)
        repository.removeVideo(video)
    }

    fun removeAllCompletedVideos() {
        repository.getCompletedVideoList().forEach { removeVideo(it) }
    }

    /** Stops every download still running and removes what it had written. */
    fun removeAllIncompleteVideos() {
        repository.getIncompleteVideoList().forEach { video ->
            workerId(video)?.let { workManager.cancelWorkById(it) }
            removeVideo(video)
        }
    }

    private fun deleteFile(video: OfflineVideo) {
        video.uri?.let { File(it).delete() }
    }

    private fun workerId(video: OfflineVideo): UUID? =
        video.workerUUID?.let { runCatching { UUID.fromString(it) }.getOrNull() }
}
