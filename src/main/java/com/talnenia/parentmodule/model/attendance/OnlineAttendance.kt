/*
 * Online class counts for one entry, read by Gson; unlike the offline record, its percentage may
 * be fractional.
 */
package com.talnenia.parentmodule.model.attendance

import com.google.gson.annotations.SerializedName

data class OnlineAttendance(
    @SerializedName("totalClasses") val totalClasses: Int? = 0,
    @SerializedName("attendedClasses") val attendedClasses: Int? = 0,
    @SerializedName("percentage") val percentage: Double? = 0.0
)
