/*
 * Receives compressed image files from an Rx stream and hands each one to AddProductsActivity for
 * upload as a multipart part.
 */
package com.talnenia.connect.admin.views.store.activity

import android.graphics.BitmapFactory

import io.reactivex.observers.DisposableObserver

import java.io.File
import java.util.UUID

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ImageUploadObserver(private val activity: AddProductsActivity) : DisposableObserver<File>() {
    override fun onNext(compressedFile: File) {
        BitmapFactory.decodeFile(compressedFile.absolutePath)
        // Each file becomes one form part named "file" with a fresh random UUID name ending in
        // ".jpg". Its body is whatever saveBitmapToFile returns for that file.
        activity.uploadFileToServer(
            MultipartBody.Part.createFormData(
                "file",
                UUID.randomUUID().toString() + ".jpg",
                RequestBody.create(
                    MediaType.parse("image/*"),
                    activity.saveBitmapToFile(compressedFile)
                )
            )
        )
    }

    override fun onError(e: Throwable) {
        // An error only prints the stack trace, so that image is never uploaded.
        e.printStackTrace()
    }

    override fun onComplete() {}

}
