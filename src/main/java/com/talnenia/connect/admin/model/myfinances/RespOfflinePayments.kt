package com.talnenia.connect.admin.model.myfinances

/** A page of offline payments. */
data class RespOfflinePayments(
    var meta: Meta? = null,
    val offlinePayments: List<OfflinePayment>? = null
)
