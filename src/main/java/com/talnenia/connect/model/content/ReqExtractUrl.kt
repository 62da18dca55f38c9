package com.talnenia.connect.model.content

/** A video link whose direct stream addresses are asked for. */
class ReqExtractUrl {
    var link: String? = null
}
