package com.talnenia.connect.model.marketplace

/** The upcoming live classes of the courses the user bought. */
data class RespLiveClasses(
    var data: List<LiveData>? = null
)
