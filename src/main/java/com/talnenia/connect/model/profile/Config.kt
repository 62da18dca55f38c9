/*
 * Holds numeric limits, prices and flags read from JSON by Gson, with each property bound to its
 * JSON key through @SerializedName.
 */
package com.talnenia.connect.model.profile

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON stays null, and
 * callers must not read null as zero or false.
 */
data class Config(
    @SerializedName("batchesAllowed")
    val batchesAllowed: Int? = null,
    @SerializedName("isZoomLicenseProvided")
    val isZoomLicenseProvided: Boolean? = null,
    @SerializedName("zoomHostLicense")
    val zoomHostLicense: Int? = null,
    @SerializedName("livelecturePricePerMin")
    val livelecturePricePerMin: Int? = null,
    @SerializedName("zoomUserLimit")
    val zoomUserLimit: Int? = null,
    @SerializedName("quizzesAllowed")
    val quizzesAllowed: Int? = null,
    @SerializedName("questionsAllowed")
    val questionsAllowed: Int? = null,
    @SerializedName("streamingType")
    val streamingType: String? = null,
    @SerializedName("recommendStore")
    val recommendStore: Boolean? = null,
    @SerializedName("productPrice")
    val productPrice: Double? = null,
    @SerializedName("studentsAllowed")
    val studentsAllowed: Int? = null
)
