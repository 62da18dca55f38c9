/*
 * Wraps a list of BatchItem records, together with sentAt and timestamp strings, into one
 * Gson-mapped request body.
 */
package com.talnenia.connect.model.segment

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ReqSegmentData(

    @SerializedName("batch")
    var batch: ArrayList<BatchItem>? = null,
    @SerializedName("sentAt")
    var sentAt: String? = null,
    @SerializedName("timestamp")
    var timestamp: String? = null
)
