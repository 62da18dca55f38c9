package com.talnenia.connect.admin.model.myfinances

/** Amounts collected per product line in one period of the transaction graph. */
data class GraphDetailsItem(
    var date: String = "",
    var bucket: String = "",
    var fees: Double = 0.0,
    var store: Double = 0.0,
    var crossSell: Double = 0.0,
    var qr: Double = 0.0
)
