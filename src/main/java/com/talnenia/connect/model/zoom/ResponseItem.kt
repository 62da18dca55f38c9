package com.talnenia.connect.model.zoom

/** A Zoom class the institute scheduled for its batches. */
data class ResponseItem(
    var _id: String? = null,
    var topic: String? = null,
    var description: String? = null,
    var startsAt: String? = null,
    var endsAt: String? = null,
    var joinUrl: String? = null,
    var meetingNumber: String? = null,
    var password: String? = null,
    var recurring: Boolean? = null
)
