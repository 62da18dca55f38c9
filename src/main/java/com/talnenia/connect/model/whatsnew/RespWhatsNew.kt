package com.talnenia.connect.model.whatsnew

/** What each version of the app brought, newest first. */
data class RespWhatsNew(
    var data: List<Item>? = null
) {
    data class Item(
        var version: String? = null,
        var title: String? = null,
        var description: String? = null
    )
}
