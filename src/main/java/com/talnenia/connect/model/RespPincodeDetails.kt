package com.talnenia.connect.model

/** The city and state of an Indian PIN code. */
data class RespPincodeDetails(
    var city: String? = null,
    var state: String? = null
)
