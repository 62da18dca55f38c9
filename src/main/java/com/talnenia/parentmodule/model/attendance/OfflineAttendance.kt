/*
 * Offline class counts and percentage for one entry, read by Gson; absent keys keep their zero
 * defaults.
 */
package com.talnenia.parentmodule.model.attendance

import com.google.gson.annotations.SerializedName

data class OfflineAttendance(
    @SerializedName("totalClasses") val totalClasses: Int? = 0,
    @SerializedName("attendedClasses") val attendedClasses: Int? = 0,
    @SerializedName("percentage") val percentage: Int? = 0
)
