/*
 * Top-level attendance response read by Gson: a list of dated DataItem entries alongside overall
 * class totals and a percentage.
 */
package com.talnenia.parentmodule.model.attendance

import com.google.gson.annotations.SerializedName

data class RespFetchAllAttendance(
    @SerializedName("data") val data: List<DataItem>? = null,
    @SerializedName("totalClasses") val totalClasses: Int? = 0,
    @SerializedName("percentage") val percentage: Double? = 0.0,
    @SerializedName("totalAttendedClasses") val totalAttendedClasses: Int? = 0
)
