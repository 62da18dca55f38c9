/*
 * Models a batch with its fees, logo, start time and admission settings, read from JSON by Gson.
 */
package com.talnenia.connect.model.selfonboarding

import com.google.gson.annotations.SerializedName

/**
 * Only isSelected is mutable and defaults to false, so it can be toggled after construction; id
 * reads the JSON key _id and isFreeBatch reads is_freeBatch.
 */
data class Batch(
    @SerializedName("feesAmount")
    val feesAmount: Double,
    @SerializedName("_id")
    val id: String,
    @SerializedName("is_freeBatch")
    val isFreeBatch: Boolean,
    @SerializedName("logo")
    val logo: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("startedAt")
    val startedAt: String,
    @SerializedName("admissionSettings")
    val admissionSettings: AdmissionSettings,
    var isSelected: Boolean = false
)
