package com.talnenia.connect.model.marketplace

/** A store package's kind ("webinar" or a course) and what it holds. */
data class RespPackage(
    var data: Data? = null
) {
    data class Data(
        var type: String? = null,
        var summary: Summary? = null
    )
}
