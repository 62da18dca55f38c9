package com.talnenia.connect.admin.model.myfinances

/** Where to download a payments statement. */
data class RespPaymentsReport(
    var link: String? = null
)
