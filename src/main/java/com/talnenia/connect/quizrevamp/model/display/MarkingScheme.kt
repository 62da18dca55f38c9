/*
 * Gson model for a marking-scheme payload whose two values are left untyped, so callers must
 * inspect their runtime type.
 */
package com.talnenia.connect.quizrevamp.model.display

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both fields are Any?, so Java serialization succeeds only if their values are serializable.
 */
data class MarkingScheme(
    @SerializedName("markingScheme")
    val markingScheme: Any? = null,
    @SerializedName("questionTypes")
    val questionTypes: Any? = null
) : Serializable
