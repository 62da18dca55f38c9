package com.talnenia.connect.model.fees

/** Asks for the signed-in student's fee instalments in an organisation. */
data class ReqStudentFees(
    var orgId: String? = null
)
