package com.talnenia.connect.admin.model.fees

/** Unpaid instalments due from today on ([pending]) and past their due date ([defaulters]). */
data class RespPendingFees(
    var pending: List<PendingItem> = ArrayList(),
    var defaulters: List<PendingItem> = ArrayList()
)
