package com.talnenia.connect.admin.model.myfinances

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** A payment collected outside the app (cash, cheque, ...) and logged by the admin. */
data class OfflinePayment(
    @SerializedName("_id")
    var id: String? = null,
    var name: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var amount: Double? = null,
    var category: String? = null,
    var paymentMode: String? = null,
    var product: String? = null,
    var date: String? = null
) : Serializable
