package com.talnenia.connect.admin.model.myfinances

/** A page of settlements. */
data class RespSettlementDetails(
    var meta: Meta? = null,
    val settlements: List<Settlement>? = null
)
