/*
 * Gson maps the JSON keys web and mobile to nullable Int values that default to null.
 */
package com.talnenia.connect.model.selfonboarding

import com.google.gson.annotations.SerializedName

data class DeviceAllowed(
    @SerializedName("web")
    val web: Int? = null,
    @SerializedName("mobile")
    val mobile: Int? = null
)
