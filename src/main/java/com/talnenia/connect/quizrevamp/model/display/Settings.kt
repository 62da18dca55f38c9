/*
 * Gson model of a quiz's settings, with each property bound to a JSON key by its annotation. Every
 * field is nullable and defaults to null, so a missing key leaves its field null rather than false
 * or zero.
 */
package com.talnenia.connect.quizrevamp.model.display

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key "public" is a Kotlin keyword, so it maps to jsonMemberPublic. releaseSolutionAt
 * stays a raw, unparsed string. limitSettings is untyped.
 */
data class Settings(
    @SerializedName("messageStudent")
    val messageStudent: Boolean? = null,
    @SerializedName("releaseSolutionAt")
    val releaseSolutionAt: String? = null,
    @SerializedName("public")
    val jsonMemberPublic: Boolean? = null,
    @SerializedName("autoResume")
    val autoResume: Boolean? = null,
    @SerializedName("solutionDownloadable")
    val solutionDownloadable: Boolean? = null,
    @SerializedName("messageParents")
    val messageParents: Boolean? = null,
    @SerializedName("attemptCount")
    val attemptCount: Int? = null,
    @SerializedName("allowShuffle")
    val allowShuffle: Boolean? = null,
    @SerializedName("limitSettings")
    val limitSettings: Any? = null,
    @SerializedName("questionDownloadable")
    val questionDownloadable: Boolean? = null
) : Serializable
