/*
 * Forwards the admin content library's calls to ApiInterface and adds the session token from Utils
 * to each one except fetchYoutubeLink, which sends only a URL. No org id is added here, so any
 * call that needs one must carry it inside the caller's body or parameter map. Most methods let
 * Kotlin infer their return type from ApiInterface, so a change there changes them too.
 */
package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.content.ReqContentFileDelete
import com.talnenia.connect.admin.model.content.ReqCreateFolder
import com.talnenia.connect.admin.model.content.ReqDocumentTransfer
import com.talnenia.connect.admin.model.content.ReqEditFileName
import com.talnenia.connect.admin.model.content.ReqFolderDelete
import com.talnenia.connect.admin.model.content.ReqLecturesList
import com.talnenia.connect.admin.model.content.ReqStoreFile
import com.talnenia.connect.admin.model.content.ReqVideoTransfer
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.liveclasses.ReqVideoDetails
import com.talnenia.connect.utils.Utils
import io.reactivex.Single
import okhttp3.MultipartBody

/** The admin content library calls, each with the session's token. */
class AdminContentRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {
    fun editContentFileName(body: ReqEditFileName): Single<ResponseMessage> {
        return apiInterface.editContentFileName(utils.getToken(), body)
    }

    fun addFile(body: ReqStoreFile): Single<ResponseMessage> {
        return apiInterface.storeFile(utils.getToken(), body)
    }

    /**
     * The file and its size go as two separate multipart parts, and the caller builds both.
     */
    fun uploadFileToServer(file: MultipartBody.Part, size: MultipartBody.Part): Single<UploadResponse> {
        return apiInterface.uploadContentFile(utils.getToken(), file, size)
    }

    /**
     * The parameter map is sent as given, so filters and paging are wholly the caller's choice.
     */
    fun fetchContentsList(params: HashMap<String, Any>) = apiInterface.fetchContentsList(utils.getToken(), params)

    /**
     * This method and the forwarders after it pass their request bodies through unchanged and add
     * only the token.
     */
    fun deleteFolder(body: ReqFolderDelete) = apiInterface.deleteFolder(utils.getToken(), body)

    fun deleteContentFile(body: ReqContentFileDelete) = apiInterface.deleteContentFile(utils.getToken(), body)

    fun createFolder(body: ReqCreateFolder) = apiInterface.createFolder(utils.getToken(), body)

    fun transferDocument(body: ReqDocumentTransfer) = apiInterface.transferDocument(utils.getToken(), body)

    fun transferVideo(body: ReqVideoTransfer) = apiInterface.transferVideo(utils.getToken(), body)

    fun fetchVideoDetails(body: ReqVideoDetails) = apiInterface.fetchVideoDetails(utils.getToken(), body)

    fun fetchVideoLecturesList(body: ReqLecturesList) = apiInterface.fetchVideoLecturesList(utils.getToken(), body)

    fun fetchVideoBatches(body: com.talnenia.connect.admin.model.content.ReqFetchVideoBatch) = apiInterface.fetchVideoBatches(utils.getToken(), body)

    fun deleteVideoClass(body: com.talnenia.connect.admin.model.content.ReqDeleteClass) = apiInterface.deleteVideoClass(utils.getToken(), body)

    fun addVideoClass(body: com.talnenia.connect.admin.model.content.ReqCreateVideoClass) = apiInterface.addVideoClass(utils.getToken(), body)

    fun updateVideoClass(body: com.talnenia.connect.admin.model.content.ReqUpdateVideoClass) = apiInterface.updateVideoClass(utils.getToken(), body)

    fun addVideoSection(body: com.talnenia.connect.admin.model.content.ReqCreateVideoSection) = apiInterface.addVideoSection(utils.getToken(), body)

    fun addVideoLecture(body: com.talnenia.connect.admin.model.content.ReqAddLecture) = apiInterface.addVideoLecture(utils.getToken(), body)

    /**
     * The single id is wrapped in a one-entry map under the key lectureId; for example, abc
     * becomes {lectureId=abc}.
     */
    fun fetchLectureLog(lectureId: String) = apiInterface.fetchLectureLog(utils.getToken(), hashMapOf("lectureId" to lectureId))

    /** The youtube.api.url setting, when given, takes the place of the YouTube Data API host in [url]. */
    fun fetchYoutubeLink(url: String) = apiInterface.fetchYoutubeLink(
        url.replace(YOUTUBE_API, System.getProperty("youtube.api.url") ?: YOUTUBE_API))

    private companion object {
        // The constant ends in a slash and every occurrence is replaced, so an override must also
        // end in a slash. With host-b/ set, this host followed by youtube/v3/videos becomes
        // host-b/youtube/v3/videos. With the property unset, the host is replaced by itself and
        // the URL is unchanged.
        const val YOUTUBE_API = "https://www.googleapis.com/"
    }
}
