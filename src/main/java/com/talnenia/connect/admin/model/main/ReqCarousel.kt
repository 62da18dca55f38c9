package com.talnenia.connect.admin.model.main

/** Asks for the carousel banners of an organisation, for a role and platform. */
data class ReqCarousel(
    var role: Int? = null,
    var orgId: String? = null,
    var platform: String? = null,
    var type: String? = null
)
