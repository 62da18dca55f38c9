package com.talnenia.connect.admin.model.notification

/** A notification the user received. */
data class RespReceivedNotification(
    var _id: String? = null,
    var title: String? = null,
    var text: String? = null,
    var imageBanner: String? = null,
    var createdAt: String? = null
)
