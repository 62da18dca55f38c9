package com.talnenia.parentmodule.model.call

/** The answer to a parent's call request or to accepting or rejecting a proposed call. */
data class RespParentScheduleCall(val message: String? = null)
