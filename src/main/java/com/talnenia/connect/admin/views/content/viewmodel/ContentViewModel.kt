package com.talnenia.connect.admin.views.content.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talnenia.connect.admin.model.content.ReqEditFileName
import com.talnenia.connect.admin.model.content.ReqStoreFile
import com.talnenia.connect.admin.repository.AdminContentRepository
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.model.ResponseMessage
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
    private val contentError = MutableLiveData<String>()
    private val compositeDisposable = CompositeDisposable()

    fun editFileNameResponse(): LiveData<ResponseMessage> = editFileName

    fun storeFileResponse(): LiveData<ResponseMessage> = storeFile

    fun uploadedFileResponse(): LiveData<UploadResponse> = uploadFile

    fun fetchLinkMetaDataSuccess(): LiveData<ResponseMessage> = linkMetaData

    fun contentError(): LiveData<String> = contentError

    fun editContentFileName(body: ReqEditFileName) {
        send(adminContentRepository.editContentFileName(body), editFileName)
    }

    fun addFile(body: ReqStoreFile) {
        send(adminContentRepository.addFile(body), storeFile)
    }

    fun uploadFileToServer(file: MultipartBody.Part, size: MultipartBody.Part) {
        send(adminContentRepository.uploadFileToServer(file, size), uploadFile)
    }

    private fun <T : Any> send(request: Single<T>, result: MutableLiveData<T>) {
        val observer = object : DisposableSingleObserver<T>() {
            override fun onSuccess(t: T) {
                result.postValue(t)
            }

            override fun onError(e: Throwable) {
                contentError.postValue(Constants.getErrorMessage(e))
            }
        }
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
        compositeDisposable.add(observer)
    }

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
