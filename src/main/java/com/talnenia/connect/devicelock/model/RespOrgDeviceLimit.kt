package com.talnenia.connect.devicelock.model

/** How many web and mobile devices each user of the organisation may use, and whether the lock is on. */
data class RespOrgDeviceLimit(
    var deviceAllowed: DeviceAllowed? = null
) {
    data class DeviceAllowed(
        var web: Int? = null,
        var mobile: Int? = null,
        var lockOpted: Boolean? = null
    )
}
