package com.talnenia.connect.admin.model.main

/** Names the organisation whose admin figures are asked for. */
data class ReqAdminDashboardProgress(
    var orgId: String? = null
)
