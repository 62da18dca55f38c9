package com.talnenia.connect.admin.model.main

/** How far the organisation's admin has set the app up: the steps done out of all. */
data class RespAdminDashboardProgress(
    var completedSteps: Int? = null,
    var totalSteps: Int? = null
)
