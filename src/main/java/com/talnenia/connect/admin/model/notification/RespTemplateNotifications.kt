package com.talnenia.connect.admin.model.notification

/** A saved notification template. */
data class RespTemplateNotifications(
    var _id: String? = null,
    var notificationObject: NotificationData? = null
)
