package com.talnenia.connect.model.selfonboarding

/** A batch matching an institute code and batch code pair. */
data class RespCodeValidity(
    val batchId: String? = null,
    val orgId: String? = null
)
