package com.talnenia.connect.model.marketplace

/** A live class of a purchased course: a Zoom meeting, a hosted meeting, or a plain link. */
data class LiveData(
    var cid: String? = null,
    var description: String? = null,
    var hosted_meeting: Boolean? = null,
    var is_zoom: Boolean? = null,
    var jitsi_id: String? = null,
    var room_name: String? = null,
    var start_time: String? = null,
    var title: String? = null,
    var url: String? = null,
    var zoom_email: String? = null,
    var zoom_id: String? = null,
    var zoom_meeting_id: String? = null,
    var zoom_password: String? = null
)
