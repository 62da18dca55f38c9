/*
 * Wraps the doubt endpoints of ApiInterface so that each call carries the token from Utils. The
 * file also adds a deliver extension that runs any Single on the IO scheduler and reports back on
 * the main thread. A caller builds a Single here, then passes it to deliver with a
 * CompositeDisposable and two callbacks.
 */
package com.talnenia.connect.data.repository

import com.talnenia.connect.data.model.analysis.Chapters
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
import com.talnenia.connect.model.doubts.Doubt
import com.talnenia.connect.utils.Utils
import io.reactivex.Single
import okhttp3.MultipartBody

/** Doubt (question and answer) calls of the student, each sent with the session token. */
class DoubtsRepository(
    private val apiInterface: ApiInterface,
    private val utils: Utils
) {
    fun getChaptersInASubject(subjectId: String): Single<List<Chapters>> =
        apiInterface.getChaptersInASubject(utils.getToken(), subjectId)

    fun getSubtopicsInAChapter(chapterId: String): Single<List<Chapters>> =
        apiInterface.getSubtopicsInAChapter(utils.getToken(), chapterId)

    /**
     * The organisation scope goes in a new one-entry body map built from utils.orgId.
     */
    fun fetchMyDoubts(): Single<List<Doubt>> =
        apiInterface.fetchMyDoubts(utils.getToken(), hashMapOf("orgId" to utils.orgId))

    /**
     * orgId is written into the caller's own map before sending. The map passed in is changed, and
     * any orgId already in it is replaced by utils.orgId.
     */
    fun askDoubt(map: HashMap<String, String>): Single<ResponseMessage> =
        apiInterface.askDoubt(utils.getToken(), map.apply { put("orgId", utils.orgId) })

    /**
     * Unlike askDoubt, this adds no orgId, so the map goes out as given.
     */
    fun postAnswerToDoubt(map: HashMap<String, String>): Single<ResponseMessage> =
        apiInterface.postAnswerToDoubt(utils.getToken(), map)

    fun uploadFileToServer(body: MultipartBody.Part): Single<UploadResponse> =
        apiInterface.uploadFileToServer(utils.getToken(), body)
}

/** Runs [this] off the main thread and hands its result, or its error message, to the main thread. */
fun <T : Any> Single<T>.deliver(
    disposables: io.reactivex.disposables.CompositeDisposable,
    onError: (String) -> Unit,
    onSuccess: (T) -> Unit
) {
    // The disposable is kept in disposables, so clearing that set stops a pending call and its
    // callbacks. A failure never reaches onSuccess; Constants.getErrorMessage turns it into text
    // for onError.
    disposables.add(subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(onSuccess) { onError(com.talnenia.connect.utils.Constants.getErrorMessage(it)) })
}
