/*
 * Holds one analytics event record. Gson maps each property to the JSON key of the same name, and
 * a request batch is made of a list of these records.
 */
package com.talnenia.connect.model.segment

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Every field is nullable and defaults to null, so any field can be left unset; properties and
 * traits hold only string values.
 */
data class BatchItem(
    @SerializedName("event")
    var event: String? = null,
    @SerializedName("type")
    var type: String? = null,
    @SerializedName("userId")
    var userId: String? = null,
    @SerializedName("properties")
    var properties: HashMap<String, String>? = null,
    @SerializedName("traits")
    var traits: HashMap<String, String>? = null,
    @SerializedName("timestamp")
    var timestamp: String? = null
)
