package com.talnenia.connect.admin.repository

import com.talnenia.connect.admin.model.content.ReqEditFileName
import com.talnenia.connect.admin.model.content.ReqStoreFile
import com.talnenia.connect.data.model.analysis.UploadResponse
import com.talnenia.connect.data.remote.ApiInterface
import com.talnenia.connect.model.ResponseMessage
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

    fun uploadFileToServer(file: MultipartBody.Part, size: MultipartBody.Part): Single<UploadResponse> {
        return apiInterface.uploadContentFile(utils.getToken(), file, size)
    }
}
