package com.talnenia.connect.admin.model.zoom

/** A live class to schedule: its topic, start (ISO-8601 UTC), length, batches and Zoom licence. */
data class ReqCreateZoomMeeting(
    var orgId: String,
    var topic: String,
    var description: String,
    var startsAt: String,
    var duration: Int,
    var batches: List<String>,
    var licenseEmail: String,
    var recurring: Boolean
)
