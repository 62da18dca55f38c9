package com.talnenia.connect.admin.views.feesrevamp.model

/** Moves the due date of a batch's pending or defaulter instalments ([type]), reminding [daysBefore] days ahead. */
class ReqExtendPayment {
    var batchId: String? = null
    var type: String? = null
    var paymentDate: String = ""
    var daysBefore: List<String> = listOf()
}
