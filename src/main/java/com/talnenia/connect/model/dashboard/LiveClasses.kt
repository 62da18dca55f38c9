package com.talnenia.connect.model.dashboard

/** A live class as the lists show it: a course's class (isCourse) or an institute's Zoom class. */
data class LiveClasses(
    val cid: String?,
    val description: String?,
    val hosted_meeting: Boolean?,
    val is_zoom: Boolean?,
    val jitsi_id: String?,
    val room_name: String?,
    val start_time: String?,
    val title: String?,
    val url: String?,
    val zoom_email: String?,
    val zoom_id: String?,
    val zoom_meeting_id: String? = null,
    val zoom_password: String?,
    val host_id: String?,
    val zoomId: String?,
    val topic: String?,
    val joinUrl: String?,
    val endsAt: String?,
    val password: String?,
    val recurring: Boolean,
    val isCourse: Boolean
)
