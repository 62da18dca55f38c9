package com.talnenia.connect.model.marketplace

/** The Zoom SDK keys for joining a meeting. */
data class RespZoomTokens(
    val data: Data? = null
) {
    data class Data(
        val tokenKey: String? = null,
        val tokenSecret: String? = null
    )
}
