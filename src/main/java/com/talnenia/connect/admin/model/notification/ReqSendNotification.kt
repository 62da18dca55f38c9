package com.talnenia.connect.admin.model.notification

/**
 * A notification to send to the students of the chosen batches or courses (productType "batch" or
 * "course"), now or at scheduleAt (ISO-8601 UTC); requestId names the scheduled one it replaces,
 * templateId the template it updates; saveAsTemplate keeps its content as a template.
 */
data class ReqSendNotification(
    val orgId: String,
    val productType: String,
    val productIds: List<String>,
    val dataObject: NotificationData,
    val scheduleAt: String?,
    val requestId: String?,
    val templateId: String?,
    val saveAsTemplate: Boolean
)
