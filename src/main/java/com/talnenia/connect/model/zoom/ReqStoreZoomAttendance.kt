package com.talnenia.connect.model.zoom

/** A student's attendance at a Zoom class on a date. */
class ReqStoreZoomAttendance {
    var date: String? = null
    var orgId: String? = null
    var present: Boolean = false
    var zoomMeetingId: String? = null
}
