package com.talnenia.connect.admin.model.main

import com.google.gson.annotations.SerializedName

/** A payment the tutor owes the platform, with its reminder and due dates. */
data class RespTutorPayment(
    @SerializedName("_id")
    var id: String? = null,
    var amount: Double? = null,
    var description: String? = null,
    var reminderDate: String? = null,
    var paymentDate: String? = null
)
