package com.talnenia.connect.utils

import okhttp3.MultipartBody

/** A file ready to upload: its multipart [part], its [name], and (for pictures) a kind and its local [path]. */
class UploadBody @JvmOverloads constructor(
    val part: MultipartBody.Part,
    val name: String,
    val type: Int = 0,
    val path: String = ""
)
