package com.talnenia.connect.model.selfonboarding

/** An institute code and a batch code to check before registering. */
data class ReqCodeValidity(
    var orgCode: String? = null,
    var batchCode: String? = null
)
