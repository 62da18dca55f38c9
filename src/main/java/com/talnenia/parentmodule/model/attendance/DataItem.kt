/*
 * One dated attendance entry read by Gson from JSON, pairing its online and offline records; each
 * part may be null.
 */
package com.talnenia.parentmodule.model.attendance

import com.google.gson.annotations.SerializedName

data class DataItem(
    @SerializedName("date") val date: String? = null,
    @SerializedName("onlineAttendance") val onlineAttendance: OnlineAttendance? = null,
    @SerializedName("offlineAttendance") val offlineAttendance: OfflineAttendance? = null
)
