package com.talnenia.connect.model.marketplace

/** The upcoming live classes of the courses the user bought. */
data class RespLiveClasses(
    val data: List<LiveData>? = null
)
