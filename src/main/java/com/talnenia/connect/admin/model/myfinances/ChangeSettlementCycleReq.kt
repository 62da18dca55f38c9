package com.talnenia.connect.admin.model.myfinances

/** Opts in to (or out of, with a reason) the instant settlement cycle. */
data class ChangeSettlementCycleReq(
    var isOptIn: Boolean? = null,
    var optOutReason: OptOutReason? = null
)
