/*
 * Describes a batch's admission and instalment terms, each field mapped by Gson to its same-named
 * JSON key.
 */
package com.talnenia.connect.model.selfonboarding

import com.google.gson.annotations.SerializedName

/**
 * No field has a default or a nullable type, so every value must be passed when constructing; the
 * count and frequencies are strings.
 */
data class AdmissionSettings(
    @SerializedName("isAdmissionOpen")
    val isAdmissionOpen: Boolean,
    @SerializedName("takeInstalment")
    val takeInstalment: Boolean,
    @SerializedName("paymentMode")
    val paymentMode: String,
    @SerializedName("instalmentCount")
    val instalmentCount: String,
    @SerializedName("frequency")
    val frequency: String,
    @SerializedName("frequencyType")
    val frequencyType: String
)
