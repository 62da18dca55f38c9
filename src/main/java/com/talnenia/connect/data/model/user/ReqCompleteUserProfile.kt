package com.talnenia.connect.data.model.user

/** The details a user gives to complete their profile. */
data class ReqCompleteUserProfile(
    var name: String? = null,
    var email: String? = null,
    var state: String? = null,
    var city: String? = null,
    var address: String? = null,
    var orgId: String? = null
)
