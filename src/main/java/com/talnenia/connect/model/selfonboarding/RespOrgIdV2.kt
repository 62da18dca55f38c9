package com.talnenia.connect.model.selfonboarding

import com.google.gson.annotations.SerializedName

/** The institute's public payment page details. */
data class RespOrgIdV2(
    @SerializedName("_id")
    val id: String? = null,
    val name: String? = null,
    val tagline: String? = null,
    val prefix: String? = null,
    val location: Location? = null
)
