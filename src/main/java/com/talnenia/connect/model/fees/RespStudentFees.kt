package com.talnenia.connect.model.fees

import com.google.gson.annotations.SerializedName

/** One fee instalment of the student, with its reminder and due dates. */
data class RespStudentFees(
    @SerializedName("_id")
    var id: String? = null,
    var amount: Double? = null,
    var description: String? = null,
    var reminderDate: String? = null,
    var paymentDate: String? = null,
    var isStudentPayable: Boolean? = null
)
