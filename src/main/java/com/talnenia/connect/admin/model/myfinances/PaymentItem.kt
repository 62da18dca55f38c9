package com.talnenia.connect.admin.model.myfinances

import java.io.Serializable

/** A product a payment was made for. */
data class PaymentItem(
    var title: String? = null
) : Serializable
