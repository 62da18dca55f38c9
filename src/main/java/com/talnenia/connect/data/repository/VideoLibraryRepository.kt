/*
 * Forwards every call unchanged and keeps no state of its own. Offline-video lookups, deletes,
 * inserts and progress updates go to the local DAO. Section fetches and visit logging go to the
 * API, with the token read from Utils on each call.
 */
package com.talnenia.connect.data.repository

import androidx.lifecycle.LiveData
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.liveclasses.ReqVideoDetails
import com.talnenia.connect.persistance.dao.OfflineVideoDao
import com.talnenia.connect.persistance.model.OfflineVideo
import com.talnenia.connect.utils.Utils

/** Lecture videos: a class's sections, visits, and the ones stored on the device for offline viewing (local database). */
class VideoLibraryRepository(
    private val apiInterface: ApiInterface,
    private val offlineVideoDao: OfflineVideoDao,
    private val utils: Utils
) {

    /**
     * Nullable, so callers must handle a video that is not stored on the device.
     */
    fun getVideo(videoId: String): OfflineVideo? = offlineVideoDao.getVideo(videoId)

    /**
     * The two removeVideo overloads key on different ids: this one on the video id string, the
     * next on the row's own id taken from the object.
     */
    fun removeVideo(videoId: String) = offlineVideoDao.deleteByVideoId(videoId)

    fun removeVideo(video: OfflineVideo) = offlineVideoDao.deleteById(video.id)

    /**
     * These LiveData forms are for observing from the UI. The List forms below return a single
     * snapshot instead.
     */
    fun getCompletedVideos(): LiveData<List<OfflineVideo>> = offlineVideoDao.getCompletedVideos()

    fun getIncompleteVideos(): LiveData<List<OfflineVideo>> = offlineVideoDao.getIncompleteVideos()

    fun getCompletedVideoList(): List<OfflineVideo> = offlineVideoDao.getCompletedVideoList()

    fun getIncompleteVideoList(): List<OfflineVideo> = offlineVideoDao.getIncompleteVideoList()

    fun insert(video: OfflineVideo): Long = offlineVideoDao.insert(video)

    /**
     * [id] is the row id (Int), not the video id string that getVideo and the first removeVideo
     * take.
     */
    fun setProgress(id: Int, progress: Int) = offlineVideoDao.setProgress(id, progress)

    fun fetchVideoSections(body: ReqVideoDetails) = apiInterface.fetchVideoDetails(utils.getToken(), body)

    /** Logs that the student opened lecture [lectureId]. */
    fun logStudentVisit(lectureId: String, url: String) =
        apiInterface.logStudentVisit(utils.getToken(), hashMapOf("lectureId" to lectureId, "videoUrl" to url))
}
