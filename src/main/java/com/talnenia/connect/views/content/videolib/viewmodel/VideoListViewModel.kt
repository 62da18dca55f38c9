package com.talnenia.connect.views.content.videolib.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.talnenia.connect.data.repository.VideoLibraryRepository
import com.talnenia.connect.model.liveclasses.LecturesItem
import com.talnenia.connect.model.liveclasses.ReqVideoDetails
import com.talnenia.connect.model.liveclasses.RespVideoDetails
import com.talnenia.connect.persistance.model.OfflineVideo
import com.talnenia.connect.utils.Constants
import com.talnenia.connect.views.content.videolib.worker.VideoDownloadWorker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID

/** A stream a lecture can be downloaded from: its format tag and address. */
data class VideoStream(val itag: String, val url: String?)

/**
 * The sections and lectures of one video class, opening a lecture (its visit is logged first), and
 * downloading lectures for offline viewing through [VideoDownloadWorker].
 */
class VideoListViewModel(
    private val repository: VideoLibraryRepository,
    private val context: Context
) : ViewModel() {

    private var classId = ""
    private val disposables = CompositeDisposable()
    private val workManager by lazy { WorkManager.getInstance(context) }

    val _sectionsList = MutableLiveData<List<RespVideoDetails>>()
    /** The sections, each followed by its lectures. */
    val mergedVideoList = MutableLiveData<List<Any?>?>()
    val sectionsListLoader = MutableLiveData<Boolean>()
    val sectionsListError = MutableLiveData<String>()
    /** The address (or JW Player media id) of the lecture to play, once its visit is logged. */
    val logVisitResponse = MutableLiveData<String>()
    val logVisitError = MutableLiveData<String>()
    /** A lecture's id and the streams it can be downloaded from. */
    val extractedStreams = MutableLiveData<Pair<String, List<VideoStream>>>()
    val extractedStreamsError = MutableLiveData<String>()
    /** A lecture's id and the id of the work downloading it. */
    val latestDownloadUUID = MutableLiveData<Pair<String, UUID>>()

    /** 1 lists the oldest first, -1 the newest; a change reloads the sections. */
    var sortOrder = 1
        set(value) {
            field = value
            if (classId.isNotEmpty()) fetchVideoSections()
        }

    fun setClassId(id: String) {
        classId = id
    }

    fun fetchVideoSections() {
        sectionsListLoader.value = true
        disposables.add(repository.fetchVideoSections(ReqVideoDetails(classId, "created_at", sortOrder))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ sections ->
                sectionsListLoader.value = false
                sections.forEach { section -> section.lectures?.let { setProgressToLectures(it) } }
                _sectionsList.value = sections
                mergedVideoList.value = sections.flatMap { listOf(it) + it.lectures.orEmpty() }
            }, {
                sectionsListLoader.value = false
                sectionsListError.value = Constants.getErrorMessage(it)
            }))
    }

    /** Marks each lecture of [list] that is stored on the device as downloaded. */
    fun setProgressToLectures(list: List<Any?>) {
        list.filterIsInstance<LecturesItem>().forEach { lecture ->
            lecture.isDownloaded = lecture._id?.let { repository.getVideo(it) }?.downloadProgress == 100
        }
    }

    fun fetchOfflineVideoByUserId(): LiveData<List<OfflineVideo>> = repository.getCompletedVideos()

    fun fetchOfflineVideoByVideoId(videoId: String): OfflineVideo? = repository.getVideo(videoId)

    fun logStudentVisit(lectureId: String, url: String) {
        disposables.add(repository.logStudentVisit(lectureId, url)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logVisitResponse.value = url }, { logVisitError.value = Constants.getErrorMessage(it) }))
    }

    /** A video file lecture has one stream, its own address; other lectures can't be downloaded. */
    fun extractStreams(lecture: LecturesItem) {
        val url = lecture.videoUrl
        if (lecture.type == "jwplayer" || url.isNullOrBlank() || !url.startsWith("http")) {
            extractedStreamsError.value = "This lecture can't be downloaded"
        } else {
            extractedStreams.value = Pair(lecture._id.orEmpty(), listOf(VideoStream("mp4", url)))
        }
    }

    /** Starts downloading lecture [videoId] from [url] into the app's video folder. */
    fun downloadVideo(videoId: String, url: String) {
        val dir = File(context.getExternalFilesDir(null) ?: context.filesDir, "videos").apply { mkdirs() }
        val request = OneTimeWorkRequest.Builder(VideoDownloadWorker::class.java)
            .setInputData(Data.Builder().putString("url", url).putString("video_id", videoId)
                .putString("path", File(dir, "$videoId.mp4").path).build())
            .build()
        workManager.enqueue(request)
        latestDownloadUUID.value = Pair(videoId, request.id)
    }

    fun removeVideo(videoId: String) {
        repository.getVideo(videoId)?.let { video ->
            video.uri?.let { File(it).delete() }
            repository.removeVideo(video)
        }
    }

    fun disposeElements() = disposables.clear()
}
