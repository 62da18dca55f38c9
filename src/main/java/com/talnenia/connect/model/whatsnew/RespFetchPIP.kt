package com.talnenia.connect.model.whatsnew

/** A promotional pop-up the organisation shows on the home screen: text, an image and an optional link. */
data class RespFetchPIP(
    var message: String? = null,
    var data: Data? = null
) {
    data class Data(
        var id: String? = null,
        var title: String? = null,
        var description: String? = null,
        var imageUrl: String? = null,
        var ctaText: String? = null,
        var redirectUrl: String? = null
    )
}
