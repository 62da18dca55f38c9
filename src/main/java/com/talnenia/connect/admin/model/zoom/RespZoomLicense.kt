package com.talnenia.connect.admin.model.zoom

/** One of the organisation's Zoom accounts (licences) and whether a meeting is using it now. */
data class RespZoomLicense(
    var email: String? = null,
    var active: Boolean? = null
)
