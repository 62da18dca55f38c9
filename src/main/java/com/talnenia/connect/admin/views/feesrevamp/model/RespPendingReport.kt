package com.talnenia.connect.admin.views.feesrevamp.model

/** Where the pending fee report can be downloaded. */
data class RespPendingReport(var link: String? = null)
