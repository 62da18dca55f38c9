package com.talnenia.connect.model.content

/** One stream of a video: its quality tag and its (encrypted) address. */
data class RespExtractUrlItem(val itag: Int? = null, val url: String? = null)
