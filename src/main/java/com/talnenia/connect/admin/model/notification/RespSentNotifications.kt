package com.talnenia.connect.admin.model.notification

/** A sent notification and how many deliveries succeeded and failed. */
data class RespSentNotifications(
    var scheduleAt: String? = null,
    var success: Int? = null,
    var failed: Int? = null,
    var dataObject: NotificationData? = null
)
