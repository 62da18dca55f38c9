package com.talnenia.connect.model.content

/** A video class (folder) of a batch. */
data class RespFetchVideos(var _id: String? = null, var name: String? = null, var description: String? = null)
