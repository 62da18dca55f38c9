package com.talnenia.connect.model.profile

/** The user's profile summary: personal data and how many batches they are in. */
data class RespFetchprofile(
    var personalData: PersonalData? = null,
    var batches: Int? = null
)
