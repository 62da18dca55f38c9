package com.talnenia.connect.model.dashboard

import com.google.gson.annotations.SerializedName

/** A quiz that opens soon. */
data class UpcomingItem(
    @SerializedName("_id")
    var id: String? = null,
    var name: String? = null,
    var startDate: String? = null
)
