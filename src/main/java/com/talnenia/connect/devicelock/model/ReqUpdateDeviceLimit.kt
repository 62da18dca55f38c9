package com.talnenia.connect.devicelock.model

/** New device limits of the organisation. */
data class ReqUpdateDeviceLimit(
    var orgId: String? = null,
    var web: Int? = null,
    var mobile: Int? = null,
    var lockOpted: Boolean? = null
)
