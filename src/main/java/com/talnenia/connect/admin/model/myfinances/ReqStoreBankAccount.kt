package com.talnenia.connect.admin.model.myfinances

/** The organisation's bank account that settlements are paid into. */
data class ReqStoreBankAccount(
    var orgId: String? = null,
    var accountNumber: String? = null,
    var accountType: String? = null,
    var ifsc: String? = null,
    var beneficiaryName: String? = null,
    var email: String? = null
)
