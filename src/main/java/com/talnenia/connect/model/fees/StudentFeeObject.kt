package com.talnenia.connect.model.fees

/** The fee instalment a payment is for. */
data class StudentFeeObject(val studentFeeId: String)
