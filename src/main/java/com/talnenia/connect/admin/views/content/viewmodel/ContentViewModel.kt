/*
 * Wraps each repository call in one pattern: a public method passes the call's Single and its
 * result stream to send. send raises contentLoader, runs the call on the io scheduler, and on the
 * main thread lowers contentLoader and posts either the result or an error text. Screens observe
 * the read-only getters. contentLoader is shared by every request, and contentError by all but the
 * YouTube lookup, so a screen sees loading and errors from other requests made on the same
 * instance. Requests still under way when disposeElements or onCleared runs are dropped, not
 * delivered.
 */
package com.talnenia.connect.admin.views.content.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.content.ReqContentFileDelete
import com.talnenia.connect.admin.model.content.ReqCreateFolder
import com.talnenia.connect.admin.model.content.ReqDocumentTransfer
import com.talnenia.connect.admin.model.content.ReqEditFileName
import com.talnenia.connect.admin.model.content.ReqFolderDelete
import com.talnenia.connect.admin.model.content.ReqLecturesList
import com.talnenia.connect.admin.model.content.ReqStoreFile
import com.talnenia.connect.admin.model.content.ReqVideoTransfer
import com.talnenia.connect.admin.model.content.RespContentsList
import com.talnenia.connect.admin.model.content.RespLecturesList
import com.talnenia.connect.admin.repository.AdminContentRepository
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.content.RespBatchWiseContent
import com.talnenia.connect.model.liveclasses.ReqVideoDetails
import com.talnenia.connect.model.liveclasses.RespVideoDetails
import com.talnenia.connect.utils.Constants
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import okhttp3.MultipartBody

/** The admin content library requests; each posts its result to its own stream, failures to contentError. */
class ContentViewModel(private val adminContentRepository: AdminContentRepository) : ViewModel() {

    private val editFileName = MutableLiveData<ResponseMessage>()
    private val storeFile = MutableLiveData<ResponseMessage>()
    private val uploadFile = MutableLiveData<UploadResponse>()
    private val linkMetaData = MutableLiveData<ResponseMessage>()
    /**
     * The default error stream of send, shared by every request except fetchYoutubeLink.
     */
    private val contentError = MutableLiveData<String>()
    private val contentsList = MutableLiveData<RespContentsList>()
    private val batchWiseContent = MutableLiveData<List<RespBatchWiseContent>>()
    private val deleteFolder = MutableLiveData<ResponseMessage>()
    private val deleteFile = MutableLiveData<ResponseMessage>()
    private val createFolder = MutableLiveData<ResponseMessage>()
    private val transferDocument = MutableLiveData<ResponseMessage>()
    /**
     * Nullable, so a null list may be posted; VideoSubFolderActivity reads null as no sections.
     */
    private val videoDetails = MutableLiveData<List<RespVideoDetails>?>()
    private val videoLectures = MutableLiveData<List<RespLecturesList>>()
    private val videoBatches = MutableLiveData<List<com.talnenia.connect.admin.model.content.RespFetchVideoBatch>>()
    private val deleteClass = MutableLiveData<ResponseMessage>()
    private val createClass = MutableLiveData<ResponseMessage>()
    private val updateClass = MutableLiveData<ResponseMessage>()
    /**
     * Every request raises it at start and lowers it at the end, whichever stream its result goes
     * to.
     */
    private val contentLoader = MutableLiveData<Boolean>()
    private val createSection = MutableLiveData<ResponseMessage?>()
    private val createLecture = MutableLiveData<ResponseMessage?>()
    private val youtube = MutableLiveData<com.google.gson.JsonObject>()
    private val youtubeError = MutableLiveData<String>()
    private val lectureLog = MutableLiveData<List<com.talnenia.connect.admin.model.content.RespFetchLectureLogNew>>()
    /**
     * Holds the observer of every request sent, so both disposeElements and onCleared can stop
     * them.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Each getter hands out its stream as read-only LiveData, so only this class posts to it; a
     * newly attached observer first gets the last value posted, if any.
     */
    fun editFileNameResponse(): LiveData<ResponseMessage> = editFileName

    fun storeFileResponse(): LiveData<ResponseMessage> = storeFile

    fun uploadedFileResponse(): LiveData<UploadResponse> = uploadFile

    fun fetchLinkMetaDataSuccess(): LiveData<ResponseMessage> = linkMetaData

    fun contentError(): LiveData<String> = contentError

    fun respContentListSuccess(): LiveData<RespContentsList> = contentsList

    fun batchWiseContent(): LiveData<List<RespBatchWiseContent>> = batchWiseContent

    fun deleteFolderResponse(): LiveData<ResponseMessage> = deleteFolder

    fun contentFileDeleteResponse(): LiveData<ResponseMessage> = deleteFile

    fun createFolderResponse(): LiveData<ResponseMessage> = createFolder

    fun transferDocumentSuccess(): LiveData<ResponseMessage> = transferDocument

    fun videoDetails(): LiveData<List<RespVideoDetails>?> = videoDetails

    fun videoLecturesList(): LiveData<List<RespLecturesList>> = videoLectures

    fun videoBatches(): LiveData<List<com.talnenia.connect.admin.model.content.RespFetchVideoBatch>> = videoBatches

    fun deleteClassResponse(): LiveData<ResponseMessage> = deleteClass

    fun createClassResponse(): LiveData<ResponseMessage> = createClass

    fun updateVideoClassResponse(): LiveData<ResponseMessage> = updateClass

    /** True while a request is under way. */
    fun contentLoader(): LiveData<Boolean> = contentLoader

    /**
     * The type is nullable to match the field, though send itself never posts null.
     */
    fun createSectionResponse(): LiveData<ResponseMessage?> = createSection

    fun createLectureResponse(): LiveData<ResponseMessage?> = createLecture

    /** The YouTube Data API's answer for a video: its items' snippet and contentDetails. */
    fun youtubeResp(): LiveData<com.google.gson.JsonObject> = youtube

    fun youtubeError(): LiveData<String> = youtubeError

    /** Who opened a lecture, and how often. */
    fun lectureLog(): LiveData<List<com.talnenia.connect.admin.model.content.RespFetchLectureLogNew>> = lectureLog

    /**
     * Like every request method, this returns at once; the answer arrives on editFileNameResponse.
     */
    fun editContentFileName(body: ReqEditFileName) {
        send(adminContentRepository.editContentFileName(body), editFileName)
    }

    fun addFile(body: ReqStoreFile) {
        send(adminContentRepository.addFile(body), storeFile)
    }

    /**
     * Sends the file and its size as two multipart parts built by the caller.
     */
    fun uploadFileToServer(file: MultipartBody.Part, size: MultipartBody.Part) {
        send(adminContentRepository.uploadFileToServer(file, size), uploadFile)
    }

    /** [params]: batchId (top level) or folderId, with sortBy and filter (1 ascending, -1 descending). */
    fun fetchContentsList(params: HashMap<String, Any>) {
        send(adminContentRepository.fetchContentsList(params), contentsList)
    }

    fun deleteFolder(body: ReqFolderDelete) {
        send(adminContentRepository.deleteFolder(body), deleteFolder)
    }

    fun deleteContentFile(body: ReqContentFileDelete) {
        send(adminContentRepository.deleteContentFile(body), deleteFile)
    }

    /** Creates a folder, or renames one when [body] names its folderId. */
    fun createFolder(body: ReqCreateFolder) {
        send(adminContentRepository.createFolder(body), createFolder)
    }

    fun transferDocument(body: ReqDocumentTransfer) {
        send(adminContentRepository.transferDocument(body), transferDocument)
    }

    /**
     * Posts to the same stream as transferDocument, so observers of transferDocumentSuccess
     * receive both kinds of answer.
     */
    fun transferVideo(body: ReqVideoTransfer) {
        send(adminContentRepository.transferVideo(body), transferDocument)
    }

    fun fetchVideoDetails(body: ReqVideoDetails) {
        // Its answer goes to videoDetails, whose nullable type accepts this non-null list through
        // send's in T.
        send(adminContentRepository.fetchVideoDetails(body), videoDetails)
    }

    fun fetchVideoLecturesList(body: ReqLecturesList) {
        send(adminContentRepository.fetchVideoLecturesList(body), videoLectures)
    }

    fun fetchVideoBatches(body: com.talnenia.connect.admin.model.content.ReqFetchVideoBatch) {
        send(adminContentRepository.fetchVideoBatches(body), videoBatches)
    }

    fun deleteVideoClass(body: com.talnenia.connect.admin.model.content.ReqDeleteClass) {
        send(adminContentRepository.deleteVideoClass(body), deleteClass)
    }

    fun addVideoClass(body: com.talnenia.connect.admin.model.content.ReqCreateVideoClass) {
        send(adminContentRepository.addVideoClass(body), createClass)
    }

    fun updateVideoClass(body: com.talnenia.connect.admin.model.content.ReqUpdateVideoClass) {
        send(adminContentRepository.updateVideoClass(body), updateClass)
    }

    fun addVideoSection(body: com.talnenia.connect.admin.model.content.ReqCreateVideoSection) {
        send(adminContentRepository.addVideoSection(body), createSection)
    }

    fun addVideoLecture(body: com.talnenia.connect.admin.model.content.ReqAddLecture) {
        send(adminContentRepository.addVideoLecture(body), createLecture)
    }

    /**
     * Takes a bare lecture id, not a request body.
     */
    fun fetchLectureLog(lectureId: String) {
        send(adminContentRepository.fetchLectureLog(lectureId), lectureLog)
    }

    fun fetchYoutubeLink(url: String) {
        // Errors go to youtubeError, not contentError, so a failed lookup stays apart from other
        // failures.
        send(adminContentRepository.fetchYoutubeLink(url), youtube, youtubeError)
    }

    /**
     * in T lets a result stream of a supertype take T, such as a nullable list stream taking a
     * non-null list. T : Any matches RxJava, whose Single never emits null. The default error
     * stream is contentError.
     */
    private fun <T : Any> send(request: Single<T>, result: MutableLiveData<in T>, error: MutableLiveData<String> = contentError) {
        // Set directly, not posted, so the loader is raised before the request starts; setValue
        // throws off the main thread, so send must be called on it.
        contentLoader.value = true
        val observer = object : DisposableSingleObserver<T>() {
            override fun onSuccess(t: T) {
                // Uses postValue even though this already runs on the main thread; LiveData hands
                // only the last of several quick posts to observers.
                contentLoader.postValue(false)
                result.postValue(t)
            }

            override fun onError(e: Throwable) {
                contentLoader.postValue(false)
                // The Throwable is turned into display text by Constants.getErrorMessage.
                error.postValue(Constants.getErrorMessage(e))
            }
        }
        // The call runs on the io scheduler; observeOn moves the callbacks to the main thread.
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        // Added after subscribing; clearing the composite disposes this observer, so a later
        // answer is not posted.
        compositeDisposable.add(observer)
    }

    /** Drops the requests under way; their answers are no longer delivered. */
    fun disposeElements() {
        // clear keeps the composite usable, so requests sent afterwards are tracked and delivered
        // as usual.
        compositeDisposable.clear()
    }

    override fun onCleared() {
        // dispose, unlike clear, also disposes any observer added later, since the view model is
        // finished.
        compositeDisposable.dispose()
        super.onCleared()
    }
}
